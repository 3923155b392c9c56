/*
 * Declares the typed button reference and the ActionOption slot for the row_action layout, plus
 * static factories that inflate that layout or wrap an existing view. The factories pass the
 * layout id to ViewDataBinding, which returns the concrete binding. That subclass implements
 * setItem, and getItem returns whatever it stored in mItem.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.helpers.ActionOption;

public abstract class RowActionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView button;
    @Bindable
    protected ActionOption mItem;

    protected RowActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    /**
     * The concrete binding assigns the option to mItem.
     */
    public abstract void setItem(@Nullable ActionOption Item);

    @Nullable
    public ActionOption getItem() {
        return mItem;
    }

    @NonNull
    public static RowActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates row_action and returns its binding; root is the parent only when attachToRoot
        // is true, and otherwise just supplies layout parameters.
        return ViewDataBinding.<RowActionBinding>inflateInternal(inflater, R.layout.row_action, root, attachToRoot, component);
    }

    @NonNull
    public static RowActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the row comes back detached, ready for a caller to add it to a
        // container.
        return ViewDataBinding.<RowActionBinding>inflateInternal(inflater, R.layout.row_action, null, false, component);
    }

    public static RowActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowActionBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from row_action instead of creating new views.
        return (RowActionBinding)bind(component, view, R.layout.row_action);
    }
}
