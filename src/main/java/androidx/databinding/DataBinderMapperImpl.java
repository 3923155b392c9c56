// Stands where the data binding compiler's generated DataBinderMapperImpl would be.
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates in its static initializer. It delegates to the app's mapper,
 * which in turn pulls in the base adapters library's mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elvetec.DataBinderMapperImpl());
  }
}
