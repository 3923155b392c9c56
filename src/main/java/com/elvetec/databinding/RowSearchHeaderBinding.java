/*
 * Declares the typed view fields and the SearchHeader item for the row_search_header layout, and
 * provides static factories that inflate that layout or bind to a view already made from it. Each
 * factory that takes no component forwards to its deprecated overload with DataBindingUtil's
 * default component, and that overload hands the work to ViewDataBinding. The concrete subclass
 * passes the five looked-up views to the protected constructor and implements setItem. getItem
 * only returns the stored field.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.ui.search.SearchHeader;

public abstract class RowSearchHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconClear;
    @NonNull
    public final ProgressBar iconLoading;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatEditText searchQueryEdit;
    @NonNull
    public final TextView text;
    @Bindable
    protected SearchHeader mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The view arguments
     * arrive already found in the inflated layout.
     */
    protected RowSearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView iconClear, ProgressBar iconLoading, ImageView imageView,
                                     AppCompatEditText searchQueryEdit, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconClear = iconClear;
        this.iconLoading = iconLoading;
        this.imageView = imageView;
        this.searchQueryEdit = searchQueryEdit;
        this.text = text;
    }

    @NonNull
    public static RowSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default component and otherwise behaves like the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the inflated row. The row is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<RowSearchHeaderBinding>inflateInternal(inflater, R.layout.row_search_header, root, attachToRoot, component);
    }

    @NonNull
    public static RowSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<RowSearchHeaderBinding>inflateInternal(inflater, R.layout.row_search_header, null, false, component);
    }

    public static RowSearchHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSearchHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated. The cast holds only if the view was built from
        // row_search_header.
        return (RowSearchHeaderBinding) bind(component, view, R.layout.row_search_header);
    }

    /**
     * Implemented in the subclass, which also marks the binding dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable SearchHeader Item);

    @Nullable
    public SearchHeader getItem() {
        return mItem;
    }
}
