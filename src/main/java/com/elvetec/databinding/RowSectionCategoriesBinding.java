/*
 * Declares the views and the SectionCategories item for the row_section_categories layout, and
 * provides static factories that inflate that layout or bind to an existing view. Overloads
 * without a component forward to deprecated forms that take one, and those call ViewDataBinding.
 * The subclass finds the three public views, passes them to the protected constructor and
 * implements setItem. getItem returns the stored field.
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
import com.elvetec.helpers.SectionCategories;

public abstract class RowSectionCategoriesBinding extends ViewDataBinding {
    @NonNull
    public final TextView allCategories;
    @NonNull
    public final LinearLayout categoriesWrapper;
    @NonNull
    public final LinearLayout containerLayout;
    @Bindable
    protected SectionCategories mItem;

    protected RowSectionCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView allCategories, LinearLayout categoriesWrapper,
                                          LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allCategories = allCategories;
        this.categoriesWrapper = categoriesWrapper;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static RowSectionCategoriesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSectionCategoriesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.row_section_categories with root's layout parameters, and attaches it
        // only when attachToRoot is true.
        return ViewDataBinding.<RowSectionCategoriesBinding>inflateInternal(inflater, R.layout.row_section_categories, root, attachToRoot, component);
    }

    @NonNull
    public static RowSectionCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSectionCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the row detached.
        return ViewDataBinding.<RowSectionCategoriesBinding>inflateInternal(inflater, R.layout.row_section_categories, null, false, component);
    }

    public static RowSectionCategoriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSectionCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views from row_section_categories.
        return (RowSectionCategoriesBinding) bind(component, view, R.layout.row_section_categories);
    }

    public abstract void setItem(@Nullable SectionCategories Item);

    @Nullable
    public SectionCategories getItem() {
        return mItem;
    }
}
