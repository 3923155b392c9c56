/*
 * Declares the typed view holder for the row_content_item layout. It exposes an
 * AspectRatioImageView and a markdown TextView, and keeps the bindable ContentItem in mItem. Every
 * inflate overload goes through ViewDataBinding.inflateInternal with R.layout.row_content_item,
 * and the bind overloads wrap a view that is already inflated. Overloads that take no component
 * use DataBindingUtil.getDefaultComponent(). Subclasses implement setItem to store the item and
 * request a view update.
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
import com.elvetec.backend.model.ContentItem;
import com.elvetec.views.AspectRatioImageView;

/**
 * Abstract so that the concrete binding decides which item fields reach the views.
 */
@SuppressWarnings("unchecked")
public abstract class RowContentItemBinding extends ViewDataBinding {
  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final TextView markdownText;

  /**
   * Content item currently shown; it is null until setItem is given a value.
   */
  @Bindable
  protected ContentItem mItem;

  /**
   * Called by the concrete binding after the views are located; both references are final and
   * never replaced.
   */
  protected RowContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioImageView image, TextView markdownText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.markdownText = markdownText;
  }

  /**
   * Implementations store the item and request a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable ContentItem item);

  @Nullable
  public ContentItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot follow LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static RowContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowContentItemBinding>inflateInternal(inflater, R.layout.row_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowContentItemBinding>inflateInternal(inflater, R.layout.row_content_item, null, false, component);
  }

  @NonNull
  public static RowContentItemBinding bind(@NonNull View view) {
    // Wraps a view inflated from row_content_item; the overload below casts the result to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowContentItemBinding)bind(component, view, R.layout.row_content_item);
  }
}
