/*
 * Holds typed references to the views of the act_categories layout and one nullable Boolean
 * variable, item, that decides what the layout shows. The static inflate methods create the view
 * tree from R.layout.act_categories and return its binding, while the bind methods wrap a view
 * tree that was already inflated from that layout. The one- and three-argument forms pass
 * DataBindingUtil's default component on to the deprecated forms that take it as Object.
 * Subclasses implement setItem; getItem returns whatever mItem holds, which may be null. Every
 * view field is final and set once by the constructor.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetec.R;
import com.elvetec.views.CustomErrorView;
import com.google.android.material.button.MaterialButton;

public abstract class ActCategoriesBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout categoriesLayout;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final MaterialButton next;

    @NonNull
    public final FrameLayout nextButtonLayout;

    @NonNull
    public final ProgressBar progressActive;

    @NonNull
    public final ProgressBar progressLoader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout recyclerViewLayout;

    @NonNull
    public final TextView skip;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Marked Bindable so setItem implementations can announce changes under BR.item; null is a
     * legal value.
     */
    @Bindable
    protected Boolean mItem;

    /**
     * _localFieldCount goes straight to ViewDataBinding and counts the observable fields the
     * binding watches; the view arguments arrive already cast, in the order the fields are
     * declared.
     */
    protected ActCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout categoriesLayout, CustomErrorView errorView, MaterialButton next,
        FrameLayout nextButtonLayout, ProgressBar progressActive, ProgressBar progressLoader,
        RecyclerView recyclerView, FrameLayout recyclerViewLayout, TextView skip, TextView subtitle,
        TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoriesLayout = categoriesLayout;
        this.errorView = errorView;
        this.next = next;
        this.nextButtonLayout = nextButtonLayout;
        this.progressActive = progressActive;
        this.progressLoader = progressLoader;
        this.recyclerView = recyclerView;
        this.recyclerViewLayout = recyclerViewLayout;
        this.skip = skip;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
    }

    public abstract void setItem(@Nullable Boolean item);

    @Nullable
    public Boolean getItem() {
        return mItem;
    }

    @NonNull
    public static ActCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, only when attachToRoot is true, also becomes the parent
        // of the inflated tree; the cast assumes the library maps act_categories to this binding
        // type.
        return ViewDataBinding.<ActCategoriesBinding>inflateInternal(inflater, R.layout.act_categories, root, attachToRoot, component);
    }

    @NonNull
    public static ActCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root view to
        // a hierarchy itself.
        return ViewDataBinding.<ActCategoriesBinding>inflateInternal(inflater, R.layout.act_categories, null, false, component);
    }

    @NonNull
    public static ActCategoriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an act_categories layout.
        return (ActCategoriesBinding)bind(component, view, R.layout.act_categories);
    }
}
