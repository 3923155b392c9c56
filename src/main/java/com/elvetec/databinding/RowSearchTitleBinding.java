/*
 * Declares the SearchQueryTitle item for the row_search_title layout and provides static factories
 * that inflate that layout or bind to an existing view. Each factory without a component forwards
 * to its deprecated overload with the default component, and that overload calls ViewDataBinding.
 * The subclass implements setItem, and getItem returns the stored field.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.ui.search.SearchQueryTitle;

public abstract class RowSearchTitleBinding extends ViewDataBinding {
    @Bindable
    protected SearchQueryTitle mItem;

    /**
     * No view fields are passed here. The layout's only bound view, its root TextView, is held
     * privately by the subclass.
     */
    protected RowSearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static RowSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.row_search_title. root gives layout parameters, and attachToRoot
        // decides whether the row is added to root.
        return ViewDataBinding.<RowSearchTitleBinding>inflateInternal(inflater, R.layout.row_search_title, root, attachToRoot, component);
    }

    @NonNull
    public static RowSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller adds the root view itself.
        return ViewDataBinding.<RowSearchTitleBinding>inflateInternal(inflater, R.layout.row_search_title, null, false, component);
    }

    public static RowSearchTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSearchTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from row_search_title.
        return (RowSearchTitleBinding) bind(component, view, R.layout.row_search_title);
    }

    public abstract void setItem(@Nullable SearchQueryTitle Item);

    @Nullable
    public SearchQueryTitle getItem() {
        return mItem;
    }
}
