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

/**
 * Base binding for row_spacing: an empty view whose height, in px, is the item.
 */
@SuppressWarnings("unchecked")
public abstract class RowSpacingBinding extends ViewDataBinding {
  /**
   * The height in px. Null makes the view wrap its content.
   */
  @Bindable
  protected Float mItem;

  protected RowSpacingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding stores the item and schedules a rebind.
   */
  public abstract void setItem(@Nullable Float item);

  @Nullable
  public Float getItem() {
    return mItem;
  }

  @NonNull
  public static RowSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static RowSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSpacingBinding>inflateInternal(inflater, R.layout.row_spacing, root, attachToRoot, component);
  }

  @NonNull
  public static RowSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSpacingBinding>inflateInternal(inflater, R.layout.row_spacing, null, false, component);
  }

  @NonNull
  public static RowSpacingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowSpacingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_spacing layout.
    return (RowSpacingBinding)bind(component, view, R.layout.row_spacing);
  }
}
