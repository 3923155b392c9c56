/*
 * Declares the view holder for a category row in search: a wrapper layout and its text, plus the
 * Category shown. Static inflate and bind methods build it from R.layout.row_search_category, and
 * a subclass implements setItem.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.Category;

public abstract class RowSearchCategoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;
    @NonNull
    public final LinearLayout wrapper;
    /**
     * Category shown, null until setItem; observers see changes as BR.item.
     */
    @Bindable
    protected Category mItem;

    /**
     * Only keeps the two views found in the inflated layout.
     */
    protected RowSearchCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView text, LinearLayout wrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.wrapper = wrapper;
    }

    /**
     * Implementations store the category and schedule a rebind; null clears the text.
     */
    public abstract void setItem(@Nullable Category item);

    @Nullable
    public Category getItem() {
        return mItem;
    }

    /**
     * Uses the default binding component; when attachToRoot is false the caller adds the view to
     * root.
     */
    @NonNull
    public static RowSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_search_category, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static RowSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<RowSearchCategoryBinding>inflateInternal(inflater, R.layout.row_search_category, null, false, component);
    }

    /**
     * Binds to an existing view from R.layout.row_search_category and casts the result to this
     * type.
     */
    @NonNull
    public static RowSearchCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSearchCategoryBinding)bind(component, view, R.layout.row_search_category);
    }
}
