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
import com.elvetec.helpers.SectionHeader;

/**
 * Base binding for row_section_header: the section title and its optional button, bound to a
 * SectionHeader.
 */
@SuppressWarnings("unchecked")
public abstract class RowSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView text;

  /**
   * The row's header. Null is allowed and hides the button.
   */
  @Bindable
  protected SectionHeader mItem;

  protected RowSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.text = text;
  }

  /**
   * The concrete binding stores the item and schedules a rebind.
   */
  public abstract void setItem(@Nullable SectionHeader item);

  @Nullable
  public SectionHeader getItem() {
    return mItem;
  }

  @NonNull
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSectionHeaderBinding>inflateInternal(inflater, R.layout.row_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSectionHeaderBinding>inflateInternal(inflater, R.layout.row_section_header, null, false, component);
  }

  @NonNull
  public static RowSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_section_header layout.
    return (RowSectionHeaderBinding)bind(component, view, R.layout.row_section_header);
  }
}
