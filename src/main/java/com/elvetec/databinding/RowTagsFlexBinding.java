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
import com.elvetec.helpers.TagsItem;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Base binding for row_tags_flex: the flexbox, also the root, that TagsDelegate fills with row_tag
 * chips. Nothing is bound from the item.
 */
@SuppressWarnings("unchecked")
public abstract class RowTagsFlexBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexBox;

  /**
   * The tags shown. No view reads it: the delegate inflates the chips itself.
   */
  @Bindable
  protected TagsItem mItem;

  protected RowTagsFlexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexBox = flexBox;
  }

  /**
   * The concrete binding stores the item and schedules a rebind.
   */
  public abstract void setItem(@Nullable TagsItem item);

  @Nullable
  public TagsItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowTagsFlexBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RowTagsFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowTagsFlexBinding>inflateInternal(inflater, R.layout.row_tags_flex, root, attachToRoot, component);
  }

  @NonNull
  public static RowTagsFlexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowTagsFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowTagsFlexBinding>inflateInternal(inflater, R.layout.row_tags_flex, null, false, component);
  }

  @NonNull
  public static RowTagsFlexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowTagsFlexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_tags_flex layout.
    return (RowTagsFlexBinding)bind(component, view, R.layout.row_tags_flex);
  }
}
