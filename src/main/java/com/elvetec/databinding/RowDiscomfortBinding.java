package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.Discomfort;

/**
 * Base binding for row_discomfort: the wrapper, which is the root, and the title, bound to a
 * Discomfort.
 */
@SuppressWarnings("unchecked")
public abstract class RowDiscomfortBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * The row's discomfort. Null is allowed.
   */
  @Bindable
  protected Discomfort mItem;

  protected RowDiscomfortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.wrapper = wrapper;
  }

  /**
   * The concrete binding stores the item and schedules a rebind.
   */
  public abstract void setItem(@Nullable Discomfort item);

  @Nullable
  public Discomfort getItem() {
    return mItem;
  }

  @NonNull
  public static RowDiscomfortBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RowDiscomfortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowDiscomfortBinding>inflateInternal(inflater, R.layout.row_discomfort, root, attachToRoot, component);
  }

  @NonNull
  public static RowDiscomfortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowDiscomfortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowDiscomfortBinding>inflateInternal(inflater, R.layout.row_discomfort, null, false, component);
  }

  @NonNull
  public static RowDiscomfortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowDiscomfortBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_discomfort layout.
    return (RowDiscomfortBinding)bind(component, view, R.layout.row_discomfort);
  }
}
