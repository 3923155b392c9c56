/*
 * Declares the typed view holder for the row_article layout. It keeps final references to two text
 * views, the card, the favorite button and its container, and the loading indicator, plus the
 * bindable Article held in mItem. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.row_article, and the bind overloads wrap a view that is already inflated.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent(). A subclass must
 * implement setItem, which stores the article and schedules the views to be refreshed.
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
import com.elvetec.backend.model.Article;

/**
 * Abstract so that the concrete binding decides how the article's fields reach the views; this
 * class only owns the view references and the item slot.
 */
@SuppressWarnings("unchecked")
public abstract class RowArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final FrameLayout favoriteButtonContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Article currently shown by the row; it is null until setItem is called with a value, and
   * getItem returns it unchanged.
   */
  @Bindable
  protected Article mItem;

  /**
   * Called by the concrete binding after it has located the layout's views; each view argument
   * becomes one of the final fields and is never reassigned.
   */
  protected RowArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleTitle, CardView cardView, TextView categoryTitle, ImageView favoriteButton,
      FrameLayout favoriteButtonContainer, ProgressBar loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleTitle = articleTitle;
    this.cardView = cardView;
    this.categoryTitle = categoryTitle;
    this.favoriteButton = favoriteButton;
    this.favoriteButtonContainer = favoriteButtonContainer;
    this.loadingIndicator = loadingIndicator;
  }

  /**
   * Implementations store the article and request a rebind; null is accepted and leaves the views
   * at their empty defaults.
   */
  public abstract void setItem(@Nullable Article item);

  @Nullable
  public Article getItem() {
    return mItem;
  }

  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies the default binding component; root and attachToRoot keep
    // their usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowArticleBinding>inflateInternal(inflater, R.layout.row_article, root, attachToRoot, component);
  }

  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowArticleBinding>inflateInternal(inflater, R.layout.row_article, null, false, component);
  }

  @NonNull
  public static RowArticleBinding bind(@NonNull View view) {
    // Wraps a view that was inflated from row_article; the cast in the overload below relies on
    // that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowArticleBinding)bind(component, view, R.layout.row_article);
  }
}
