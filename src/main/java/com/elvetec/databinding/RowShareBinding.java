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

/**
 * Base binding for row_share: the share button under an article. The item is the article id, which
 * no view shows.
 */
@SuppressWarnings("unchecked")
public abstract class RowShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView shareButton;

  /**
   * The article id. No view reads it.
   */
  @Bindable
  protected Integer mItem;

  protected RowShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
  }

  /**
   * The concrete binding stores the item and schedules a rebind.
   */
  public abstract void setItem(@Nullable Integer item);

  @Nullable
  public Integer getItem() {
    return mItem;
  }

  @NonNull
  public static RowShareBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowShareBinding>inflateInternal(inflater, R.layout.row_share, root, attachToRoot, component);
  }

  @NonNull
  public static RowShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowShareBinding>inflateInternal(inflater, R.layout.row_share, null, false, component);
  }

  @NonNull
  public static RowShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_share layout.
    return (RowShareBinding)bind(component, view, R.layout.row_share);
  }
}
