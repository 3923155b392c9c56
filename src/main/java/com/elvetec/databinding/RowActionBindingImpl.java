/*
 * Connects an ActionOption to the row_action layout, which holds a root frame and a button.
 * Construction finds the button by id at slot 1 and the frame at slot 0, then sets the refresh bit
 * and requests a rebind. setItem records the option in mItem without setting a dirty bit or
 * requesting a rebind. executeBindings clears the flags without writing to either view.
 */
package com.elvetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvetec.helpers.ActionOption;
import com.elvetec.howaboutmom.R;

public class RowActionBindingImpl extends RowActionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The button is found by id at slot 1; slot 0 is reserved for the root frame.
        sViewsWithIds.put(R.id.button, 1);
    }
    /**
     * Kept privately because the frame is not a public field of RowActionBinding.
     */
    @NonNull
    private final android.widget.FrameLayout buttonFrame;

    public RowActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root frame at 0 and the button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.buttonFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tag on the root frame.
        this.buttonFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, so hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.elvetec.BR.item == variableId) {
            // Only the item variable is accepted; a value that is not an ActionOption throws
            // ClassCastException.
            setItem((ActionOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ActionOption Item) {
        // Only the field is updated; observers are not notified and no rebind is scheduled, so
        // getItem returns this value right away.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
