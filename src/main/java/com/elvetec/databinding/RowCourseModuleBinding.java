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
import com.elvetec.backend.model.CourseModule;

/**
 * Base binding for row_course_module: a module's title and duration, bound to a CourseModule.
 */
@SuppressWarnings("unchecked")
public abstract class RowCourseModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView title;

  /**
   * The row's module. Null is allowed.
   */
  @Bindable
  protected CourseModule mItem;

  protected RowCourseModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView duration, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.title = title;
  }

  /**
   * The concrete binding stores the item and schedules a rebind.
   */
  public abstract void setItem(@Nullable CourseModule item);

  @Nullable
  public CourseModule getItem() {
    return mItem;
  }

  @NonNull
  public static RowCourseModuleBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RowCourseModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowCourseModuleBinding>inflateInternal(inflater, R.layout.row_course_module, root, attachToRoot, component);
  }

  @NonNull
  public static RowCourseModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCourseModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowCourseModuleBinding>inflateInternal(inflater, R.layout.row_course_module, null, false, component);
  }

  @NonNull
  public static RowCourseModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static RowCourseModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_course_module layout.
    return (RowCourseModuleBinding)bind(component, view, R.layout.row_course_module);
  }
}
