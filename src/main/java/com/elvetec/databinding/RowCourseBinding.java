/*
 * Declares the typed view holder for the row_course layout. It keeps final references to the card,
 * the illustration image, its container, the loader and the title, plus the bindable Course in
 * mItem. Every inflate overload funnels into ViewDataBinding.inflateInternal with
 * R.layout.row_course, and the bind overloads wrap a view that is already inflated. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Subclasses implement setItem to
 * store the course and schedule the view update.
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
import com.elvetec.backend.model.Course;
import com.elvetec.views.AspectRatioImageView;

/**
 * Abstract so that a concrete binding decides how the course's fields reach the views; this class
 * only holds references and the item.
 */
@SuppressWarnings("unchecked")
public abstract class RowCourseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AspectRatioImageView illustrationImage;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView title;

  /**
   * Course currently shown; it is null until setItem is given a value, and getItem returns it as
   * stored.
   */
  @Bindable
  protected Course mItem;

  /**
   * Called by the concrete binding once the views are located; each argument fills one final field
   * and is never replaced.
   */
  protected RowCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AspectRatioImageView illustrationImage, FrameLayout imageContainer,
      ProgressBar loader, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.illustrationImage = illustrationImage;
    this.imageContainer = imageContainer;
    this.loader = loader;
    this.title = title;
  }

  /**
   * Implementations store the course and request a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable Course item);

  @Nullable
  public Course getItem() {
    return mItem;
  }

  @NonNull
  public static RowCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowCourseBinding>inflateInternal(inflater, R.layout.row_course, root, attachToRoot, component);
  }

  @NonNull
  public static RowCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowCourseBinding>inflateInternal(inflater, R.layout.row_course, null, false, component);
  }

  @NonNull
  public static RowCourseBinding bind(@NonNull View view) {
    // Wraps a view inflated from row_course; the overload below casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowCourseBinding)bind(component, view, R.layout.row_course);
  }
}
