/*
 * Declares the typed view holder for the row_category layout. It keeps final references to the
 * card, the check button, the illustration image, its container, the loader and the title, plus
 * the bindable Category in mItem. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.row_category, and the bind overloads wrap a view
 * that is already inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses implement setItem to store the category and
 * schedule the view update.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.Category;
import com.elvetec.views.AspectRatioImageView;

/**
 * Abstract so that the concrete binding decides how the category's fields reach the views; this
 * class only holds view references and the item.
 */
@SuppressWarnings("unchecked")
public abstract class RowCategoryBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checkButton;

  @NonNull
  public final AspectRatioImageView illustrationImage;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView title;

  /**
   * Category currently shown; it is null until setItem is given a value, and getItem returns it as
   * stored.
   */
  @Bindable
  protected Category mItem;

  /**
   * Called by the concrete binding once it has located the views; each argument is stored in a
   * final field and never replaced.
   */
  protected RowCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView checkButton, AspectRatioImageView illustrationImage,
      FrameLayout imageContainer, ProgressBar loader, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkButton = checkButton;
    this.illustrationImage = illustrationImage;
    this.imageContainer = imageContainer;
    this.loader = loader;
    this.title = title;
  }

  /**
   * Implementations store the category and request a rebind; null is accepted and clears the bound
   * values.
   */
  public abstract void setItem(@Nullable Category item);

  @Nullable
  public Category getItem() {
    return mItem;
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot behave as they do for
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowCategoryBinding>inflateInternal(inflater, R.layout.row_category, root, attachToRoot, component);
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowCategoryBinding>inflateInternal(inflater, R.layout.row_category, null, false, component);
  }

  @NonNull
  public static RowCategoryBinding bind(@NonNull View view) {
    // Wraps a view inflated from row_category; the overload below casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowCategoryBinding)bind(component, view, R.layout.row_category);
  }
}
