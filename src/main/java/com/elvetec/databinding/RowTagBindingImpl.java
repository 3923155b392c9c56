/*
 * Keeps a tag chip's title TextView in step with a Tag item; the chip's FrameLayout, which is the
 * root, only has its tag cleared. setItem stores the item, sets bit 0x1 in mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings takes and clears the flags, reads the title
 * if an item is present and writes it. invalidateAll, called last in the constructor, sets bit
 * 0x2, so the first pass runs even before any item is set.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a Tag to row_tag: the chip's title.
 */
public class RowTagBindingImpl extends RowTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 item changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the tag frame (root), 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags on the views found by tag.
        this.tagView.setTag(null);
        this.title.setTag(null);
        // Comes after the tags are cleared and links the root view back to this binding object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit alone is enough for every value to be recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty bits are checked; any set bit means a change has not yet reached the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted. Other ids return false.
        if (com.elvetec.BR.item == variableId) {
            // The cast throws for a value that is not a Tag; null passes through as a null item.
            setItem((com.elvetec.backend.model.Tag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elvetec.backend.model.Tag Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        // The item property is announced first, then the pass that copies the title is scheduled.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here, inside the lock, lets a setItem made during this pass mark the flags
            // again rather than be lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.elvetec.backend.model.Tag item = mItem;

        // Either bit triggers the read: flags 0x1 after setItem and 0x2 after invalidateAll both
        // give a non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves itemTitle null, and that null is still passed to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

}
