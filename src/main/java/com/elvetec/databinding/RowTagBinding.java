package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.Tag;

/**
 * Base binding for row_tag: one tag chip, its frame and its title, bound to a Tag.
 */
@SuppressWarnings("unchecked")
public abstract class RowTagBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tagView;

  @NonNull
  public final TextView title;

  /**
   * The chip's tag. Null is allowed.
   */
  @Bindable
  protected Tag mItem;

  protected RowTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tagView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagView = tagView;
    this.title = title;
  }

  /**
   * The concrete binding stores the item and schedules a rebind.
   */
  public abstract void setItem(@Nullable Tag item);

  @Nullable
  public Tag getItem() {
    return mItem;
  }

  @NonNull
  public static RowTagBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowTagBinding>inflateInternal(inflater, R.layout.row_tag, root, attachToRoot, component);
  }

  @NonNull
  public static RowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowTagBinding>inflateInternal(inflater, R.layout.row_tag, null, false, component);
  }

  @NonNull
  public static RowTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_tag layout.
    return (RowTagBinding)bind(component, view, R.layout.row_tag);
  }
}
