/*
 * Declares the typed view holder for the row_new_item layout. It exposes a card, an aspect-ratio
 * image with its container, a progress bar and a title, plus the NewItem the row displays. The
 * static inflate overloads all end in inflateInternal with R.layout.row_new_item, and the bind
 * overloads wrap a view already inflated from that layout. setItem is left abstract, so the
 * concrete subclass decides how the item reaches the views.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.NewItem;
import com.elvetec.views.AspectRatioImageView;

public abstract class RowNewItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView title;

  /**
   * Last item handed to the row, or null; getItem returns it as is.
   */
  @Bindable
  protected NewItem mItem;

  protected RowNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AspectRatioImageView image, FrameLayout imageContainer,
      ProgressBar loader, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.loader = loader;
    this.title = title;
  }

  public abstract void setItem(@Nullable NewItem item);

  @Nullable
  public NewItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowNewItemBinding>inflateInternal(inflater, R.layout.row_new_item, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the row gets no parent layout params and is not attached.
   */
  @NonNull
  public static RowNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowNewItemBinding>inflateInternal(inflater, R.layout.row_new_item, null, false, component);
  }

  public static RowNewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component instead of the default one. The view must come from
   * row_new_item.
   */
  @Deprecated
  public static RowNewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowNewItemBinding)bind(component, view, R.layout.row_new_item);
  }
}
