/*
 * Holds typed references to the views of the act_course_detail layout and a nullable Course
 * variable, item, whose values fill the screen. Static inflate methods build the view tree from
 * R.layout.act_course_detail, and bind methods attach a binding to a view tree already inflated
 * from it. The one- and three-argument forms pass DataBindingUtil's default component to the
 * deprecated forms that take the component as Object. setItem is left to subclasses, and getItem
 * returns whatever mItem currently holds, possibly null. All view fields are final and set once in
 * the constructor.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetec.R;
import com.elvetec.backend.model.Course;
import com.elvetec.views.CustomErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActCourseDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final RelativeLayout containerLayoutParent;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView courseInfoLabel;

    @NonNull
    public final TextView courseSubtitle;

    @NonNull
    public final TextView courseTitle;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final ProgressBar progressLoader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final Toolbar toolBar;

    /**
     * Read by the subclass's binding pass; declared Bindable so changes can be announced under
     * BR.item.
     */
    @Bindable
    protected Course mItem;

    /**
     * Hands _localFieldCount to ViewDataBinding, then stores each already-cast view; the
     * references stay fixed for the binding's lifetime.
     */
    protected ActCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
        RelativeLayout containerLayout, RelativeLayout containerLayoutParent,
        CoordinatorLayout coordinatorLayout, TextView courseInfoLabel, TextView courseSubtitle,
        TextView courseTitle, CustomErrorView errorView, ImageView image, TextView previewText,
        TextView priceLabel, ProgressBar progressLoader, RecyclerView recyclerView,
        TextView statusLabel, LinearLayout textLayout, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.containerLayout = containerLayout;
        this.containerLayoutParent = containerLayoutParent;
        this.coordinatorLayout = coordinatorLayout;
        this.courseInfoLabel = courseInfoLabel;
        this.courseSubtitle = courseSubtitle;
        this.courseTitle = courseTitle;
        this.errorView = errorView;
        this.image = image;
        this.previewText = previewText;
        this.priceLabel = priceLabel;
        this.progressLoader = progressLoader;
        this.recyclerView = recyclerView;
        this.statusLabel = statusLabel;
        this.textLayout = textLayout;
        this.toolBar = toolBar;
    }

    public abstract void setItem(@Nullable Course item);

    @Nullable
    public Course getItem() {
        return mItem;
    }

    @NonNull
    public static ActCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, only when attachToRoot is true, becomes the parent of
        // the inflated tree; the cast assumes act_course_detail is mapped to this binding type.
        return ViewDataBinding.<ActCourseDetailBinding>inflateInternal(inflater, R.layout.act_course_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the returned root view to a hierarchy
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false means no parent layout params are applied to the
        // inflated root.
        return ViewDataBinding.<ActCourseDetailBinding>inflateInternal(inflater, R.layout.act_course_detail, null, false, component);
    }

    @NonNull
    public static ActCourseDetailBinding bind(@NonNull View view) {
        // view must be the root of an act_course_detail layout for the cast in the two-argument
        // bind to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for an existing view tree rather than inflating a new one.
        return (ActCourseDetailBinding)bind(component, view, R.layout.act_course_detail);
    }
}
