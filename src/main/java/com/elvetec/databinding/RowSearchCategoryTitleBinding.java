/*
 * Declares the view holder for a category title row, with one text view and a plain String as its
 * item. Static inflate and bind methods create it from R.layout.row_search_category_title, and a
 * subclass provides setItem.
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

public abstract class RowSearchCategoryTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;
    /**
     * Title string shown, null until setItem; observers see changes as BR.item.
     */
    @Bindable
    protected String mItem;

    /**
     * Stores the single text view found in the inflated layout.
     */
    protected RowSearchCategoryTitleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    /**
     * Implementations store the string and schedule the text update.
     */
    public abstract void setItem(@Nullable String item);

    @Nullable
    public String getItem() {
        return mItem;
    }

    /**
     * Uses the default component; with attachToRoot false the caller adds the view to root.
     */
    @NonNull
    public static RowSearchCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_search_category_title, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent; the caller places binding.getRoot().
     */
    @NonNull
    public static RowSearchCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<RowSearchCategoryTitleBinding>inflateInternal(inflater, R.layout.row_search_category_title, null, false, component);
    }

    /**
     * Binds to an existing view of R.layout.row_search_category_title and casts the result to this
     * type.
     */
    @NonNull
    public static RowSearchCategoryTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchCategoryTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSearchCategoryTitleBinding)bind(component, view, R.layout.row_search_category_title);
    }
}
