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
 * Base binding for row_course_description: one TextView, also the root, that shows a course's
 * description as markdown.
 */
@SuppressWarnings("unchecked")
public abstract class RowCourseDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView markdownText;

  /**
   * The markdown text. Null is allowed and leaves the text unchanged.
   */
  @Bindable
  protected String mItem;

  protected RowCourseDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView markdownText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markdownText = markdownText;
  }

  /**
   * The concrete binding stores the item and schedules a rebind.
   */
  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static RowCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RowCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowCourseDescriptionBinding>inflateInternal(inflater, R.layout.row_course_description, root, attachToRoot, component);
  }

  @NonNull
  public static RowCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowCourseDescriptionBinding>inflateInternal(inflater, R.layout.row_course_description, null, false, component);
  }

  @NonNull
  public static RowCourseDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCourseDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_course_description layout.
    return (RowCourseDescriptionBinding)bind(component, view, R.layout.row_course_description);
  }
}
