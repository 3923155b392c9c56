// Stands where the data binding compiler's generated DataBindingComponent would be.
package androidx.databinding;

/**
 * Empty, because no binding adapter in this app is an instance method: every adapter is static, so
 * the component carries nothing.
 */
public interface DataBindingComponent {
}
