/*
 * Gives typed access to the row_text layout: its TextView as a public field and a bindable
 * TextItem, plus static factories that inflate or bind that layout and cast the result to this
 * type. Each overload without a component passes the default binding component to the deprecated
 * overload that takes one. RowTextBindingImpl supplies setItem, which stores the item that getItem
 * returns.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.helpers.TextItem;

public abstract class RowTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Null until setItem stores an item; getItem returns this field as is.
   */
  @Bindable
  protected TextItem mItem;

  protected RowTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setItem(@Nullable TextItem item);

  @Nullable
  public TextItem getItem() {
    return mItem;
  }

  /**
   * The root, if given, supplies layout parameters, and the row is added to it only when
   * attachToRoot is true.
   */
  @NonNull
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowTextBinding>inflateInternal(inflater, R.layout.row_text, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row is inflated without parent layout parameters and the caller
   * must add getRoot() to a container itself.
   */
  @NonNull
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowTextBinding>inflateInternal(inflater, R.layout.row_text, null, false, component);
  }

  @NonNull
  public static RowTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowTextBinding)bind(component, view, R.layout.row_text);
  }
}
