/*
 * Declares the binding for the row_favorites_header layout: two tab labels, a corner view, and a
 * bindable FavoritesHeader as the item. The static inflate and bind methods all resolve
 * R.layout.row_favorites_header through ViewDataBinding and substitute
 * DataBindingUtil.getDefaultComponent() when no component is given. setItem is abstract; the
 * subclass stores the header and refreshes the tab colors, so a caller inflates the row and then
 * sets the item.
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
import com.elvetec.helpers.FavoritesHeader;

@SuppressWarnings("unchecked")
public abstract class RowFavoritesHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView tabArticles;

  @NonNull
  public final TextView tabQuotesAndTips;

  @NonNull
  public final View topCornersView;

  /**
   * Last header passed to setItem; it is null until then, and getItem returns it as is.
   */
  @Bindable
  protected FavoritesHeader mItem;

  /**
   * Stores the view references resolved by the subclass; the argument order fixes which slot
   * becomes which field.
   */
  protected RowFavoritesHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tabArticles, TextView tabQuotesAndTips, View topCornersView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabArticles = tabArticles;
    this.tabQuotesAndTips = tabQuotesAndTips;
    this.topCornersView = topCornersView;
  }

  public abstract void setItem(@Nullable FavoritesHeader item);

  @Nullable
  public FavoritesHeader getItem() {
    return mItem;
  }

  @NonNull
  public static RowFavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root immediately; with false, root only supplies the
    // layout params and the row is left unattached.
    return ViewDataBinding.<RowFavoritesHeaderBinding>inflateInternal(inflater, R.layout.row_favorites_header, root, attachToRoot, component);
  }

  @NonNull
  public static RowFavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form has no parent, so the row's root layout params are not resolved against any
    // container.
    return ViewDataBinding.<RowFavoritesHeaderBinding>inflateInternal(inflater, R.layout.row_favorites_header, null, false, component);
  }

  public static RowFavoritesHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFavoritesHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a row view that is already inflated; the layout id selects this binding type for it.
    return (RowFavoritesHeaderBinding)bind(component, view, R.layout.row_favorites_header);
  }
}
