/*
 * Declares the typed handle for the row_favorite layout: four public view references, the bindable
 * Article item, and static factories that either inflate the layout or attach to a view that
 * already exists. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.row_favorite. The variants without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setItem and the rebinding
 * logic, so callers inflate or bind first and then set the item to fill the views.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.Article;

@SuppressWarnings("unchecked")
public abstract class RowFavoriteBinding extends ViewDataBinding {

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final FrameLayout favoriteButtonContainer;

  @NonNull
  public final LinearLayout favoriteButtonLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Holds the last Article handed to setItem; it stays null until the subclass sets it, and
   * getItem returns it unchanged.
   */
  @Bindable
  protected Article mItem;

  /**
   * The view arguments arrive already resolved from the inflated tree and are only stored here, so
   * the subclass must pass them in exactly this order.
   */
  protected RowFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView favoriteButton, FrameLayout favoriteButtonContainer,
      LinearLayout favoriteButtonLayout, ProgressBar loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteButton = favoriteButton;
    this.favoriteButtonContainer = favoriteButtonContainer;
    this.favoriteButtonLayout = favoriteButtonLayout;
    this.loadingIndicator = loadingIndicator;
  }

  public abstract void setItem(@Nullable Article item);

  @Nullable
  public Article getItem() {
    return mItem;
  }

  @NonNull
  public static RowFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root straight away; with false, root is
    // used only to build the row's layout params.
    return ViewDataBinding.<RowFavoriteBinding>inflateInternal(inflater, R.layout.row_favorite, root, attachToRoot, component);
  }

  @NonNull
  public static RowFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's root layout params are not resolved against any
    // container.
    return ViewDataBinding.<RowFavoriteBinding>inflateInternal(inflater, R.layout.row_favorite, null, false, component);
  }

  public static RowFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a row view that already exists; the layout id tells the data binding library which
    // binding type to build for it.
    return (RowFavoriteBinding)bind(component, view, R.layout.row_favorite);
  }
}
