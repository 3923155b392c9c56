/*
 * Binds a SectionCategories item to a section row: the header text goes to an unnamed TextView and
 * the header button text goes to allCategories. setItem and invalidateAll set dirty bits 0x1 and
 * 0x2 under a lock on this object and request a rebind. executeBindings walks item, then
 * sectionHeader, then the two strings, and writes them to the views. The categoriesWrapper
 * container is only looked up here and never written.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.helpers.SectionCategories;

public class RowSectionCategoriesBindingImpl extends RowSectionCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // categoriesWrapper has no binding tag, so it is found by id and placed in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoriesWrapper, 3);
    }

    /**
     * The header text view at slot 1. It has no id and no public field, so only this class reaches
     * it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * 0x1 means the item changed and 0x2 means a full rebind. The constructor sets 0x2 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RowSectionCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root container, 1 the header text, 2 allCategories, and 3
        // categoriesWrapper from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RowSectionCategoriesBindingImpl(DataBindingComponent bindingComponent,
                                            View root,
                                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Tags are reset only on views with bound values. categoriesWrapper, found by id, is left
        // untouched.
        this.allCategories.setTag(null);
        this.containerLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted. Other ids return false.
        if (com.elvetec.BR.item == variableId) {
            setItem((SectionCategories) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SectionCategories Item) {
        // The item is stored before the bit is set, so the scheduled pass reads the new value.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under one lock, so a setItem during the pass keeps its bit for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionCategories item = mItem;
        java.lang.String itemGetSectionHeaderText = null;
        com.elvetec.helpers.SectionHeader itemGetSectionHeader = null;
        java.lang.String itemGetSectionHeaderButtonText = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // Two null checks in a chain: a null item or a null sectionHeader leaves both strings
            // null.
            if (item != null) {
                // read item.sectionHeader
                itemGetSectionHeader = item.getSectionHeader();
            }


            // Both strings come from the same header object, so the two views always show fields
            // of one header.
            if (itemGetSectionHeader != null) {
                // read item.sectionHeader.text
                itemGetSectionHeaderText = itemGetSectionHeader.getText();
                // read item.sectionHeader.buttonText
                itemGetSectionHeaderButtonText = itemGetSectionHeader.getButtonText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a header with text "Topics" and button text "All" puts "All" in
            // allCategories and "Topics" in the header view. With no header, both views receive
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allCategories, itemGetSectionHeaderButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemGetSectionHeaderText);
        }
    }


}
