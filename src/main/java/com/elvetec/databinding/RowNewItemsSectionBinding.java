/*
 * Declares the typed view holder for the row_new_items_section layout and stores the
 * SectionNewItems model for the row. Its one exposed view is the newItemsWrapper linear layout, a
 * public final field that callers reach directly after inflation. Inflate and bind factories pass
 * the row_new_items_section layout id to ViewDataBinding, using the default component unless one
 * is given. setItem is abstract.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.helpers.SectionNewItems;

public abstract class RowNewItemsSectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout newItemsWrapper;

  /**
   * Section model last set on the row, or null before setItem is called.
   */
  @Bindable
  protected SectionNewItems mItem;

  protected RowNewItemsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout newItemsWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newItemsWrapper = newItemsWrapper;
  }

  public abstract void setItem(@Nullable SectionNewItems item);

  @Nullable
  public SectionNewItems getItem() {
    return mItem;
  }

  /**
   * attachToParent true adds the inflated section to parent; false uses parent only for layout
   * params.
   */
  @NonNull
  public static RowNewItemsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNewItemsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowNewItemsSectionBinding>inflateInternal(inflater, R.layout.row_new_items_section, parent, attachToParent, component);
  }

  @NonNull
  public static RowNewItemsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNewItemsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowNewItemsSectionBinding>inflateInternal(inflater, R.layout.row_new_items_section, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout using the default component.
   */
  public static RowNewItemsSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNewItemsSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowNewItemsSectionBinding)bind(component, view, R.layout.row_new_items_section);
  }
}
