/*
 * Declares the Topic item for the row_search_topic layout and provides static factories that
 * inflate that layout or bind to an existing view. Overloads without a component pass the default
 * component on to their deprecated forms, which call ViewDataBinding. The subclass implements
 * setItem, and getItem returns the stored field.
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
import com.elvetec.backend.model.Topic;

public abstract class RowSearchTopicBinding extends ViewDataBinding {
    @Bindable
    protected Topic mItem;

    /**
     * No views are passed, because the only bound view is the root TextView kept inside the
     * subclass.
     */
    protected RowSearchTopicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static RowSearchTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.row_search_topic using root's layout parameters, and adds it to root
        // only if attachToRoot is true.
        return ViewDataBinding.<RowSearchTopicBinding>inflateInternal(inflater, R.layout.row_search_topic, root, attachToRoot, component);
    }

    @NonNull
    public static RowSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row comes back detached.
        return ViewDataBinding.<RowSearchTopicBinding>inflateInternal(inflater, R.layout.row_search_topic, null, false, component);
    }

    public static RowSearchTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSearchTopicBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for views built from row_search_topic.
        return (RowSearchTopicBinding) bind(component, view, R.layout.row_search_topic);
    }

    public abstract void setItem(@Nullable Topic Item);

    @Nullable
    public Topic getItem() {
        return mItem;
    }
}
