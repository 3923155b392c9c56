/*
 * Declares the typed view holder for the row_primary_button layout. It exposes a single
 * MaterialButton and holds the ActionOption the row stands for. Every inflate and bind factory
 * routes through ViewDataBinding with R.layout.row_primary_button, using the default binding
 * component unless one is passed in. setItem is abstract, and getItem returns whatever was last
 * stored in mItem, or null.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.helpers.ActionOption;
import com.google.android.material.button.MaterialButton;

public abstract class RowPrimaryButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton purchaseButton;

  /**
   * Option attached to the row; nothing in this class reads it apart from getItem.
   */
  @Bindable
  protected ActionOption mItem;

  protected RowPrimaryButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton purchaseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseButton = purchaseButton;
  }

  public abstract void setItem(@Nullable ActionOption item);

  @Nullable
  public ActionOption getItem() {
    return mItem;
  }

  @NonNull
  public static RowPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowPrimaryButtonBinding>inflateInternal(inflater, R.layout.row_primary_button, parent, attachToParent, component);
  }

  /**
   * Parent-less inflation: the button row gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static RowPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowPrimaryButtonBinding>inflateInternal(inflater, R.layout.row_primary_button, null, false, component);
  }

  public static RowPrimaryButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a row_primary_button inflation.
   */
  @Deprecated
  public static RowPrimaryButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowPrimaryButtonBinding)bind(component, view, R.layout.row_primary_button);
  }
}
