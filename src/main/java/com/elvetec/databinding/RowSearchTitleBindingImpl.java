/*
 * Puts the title string of a SearchQueryTitle into the TextView that is the root of the row.
 * setItem and invalidateAll set dirty bits 0x1 and 0x2 under a lock on this object and request a
 * rebind. executeBindings then reads the title and writes it to the view. A null item writes null
 * text.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.ui.search.SearchQueryTitle;

public class RowSearchTitleBindingImpl extends RowSearchTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root TextView, found at slot 0. The base class exposes no field for it.
     */
    @NonNull
    private final TextView mboundView0;

    /**
     * 0x1 means the item changed and 0x2 means a full rebind. The constructor replaces the
     * all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public RowSearchTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root view. No id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RowSearchTitleBindingImpl(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        // The tag is reset after the view is looked up. setRootTag then links the root view back
        // to this binding.
        this.mboundView0.setTag(null);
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
        // The item variable is the only one accepted. Other ids return false.
        if (com.elvetec.BR.item == variableId) {
            setItem((SearchQueryTitle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SearchQueryTitle Item) {
        // The field is stored before the bit is set, so the scheduled pass sees the new title.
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
        // Copy and clear in one locked step, so a concurrent setItem keeps its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchQueryTitle item = mItem;
        java.lang.String itemGetTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item the title stays null, and the view receives null text.
            if (item != null) {
                // read item.title
                itemGetTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemGetTitle);
        }
    }


}
