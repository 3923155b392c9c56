/*
 * Shows a Topic's question text in the TextView that is the root of the row. setItem and
 * invalidateAll set dirty bits 0x1 and 0x2 under a lock on this object and request a rebind.
 * executeBindings reads getQuestion when either bit is set and writes the result to the view. A
 * null Topic writes null text.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.backend.model.Topic;

public class RowSearchTopicBindingImpl extends RowSearchTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root TextView from slot 0. No public field for it exists in the base class.
     */
    @NonNull
    private final TextView mboundView0;

    /**
     * 0x1 means the item changed and 0x2 means a full rebind. The start value is overwritten with
     * 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public RowSearchTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot for the root view. No id lookup table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RowSearchTopicBindingImpl(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        // The tag is reset after lookup. setRootTag then ties the root view to this binding.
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
        // Only the item variable is accepted. Other ids return false and leave the item as it was.
        if (com.elvetec.BR.item == variableId) {
            setItem((Topic) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable Topic Item) {
        // The item is stored before the flag is set, so the pass started by requestRebind reads
        // the new Topic.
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
            // Reading and clearing happen in one locked step, so a concurrent setItem keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Topic item = mItem;
        java.lang.String itemGetQuestion = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // Only a non-null Topic is asked for its question. Otherwise the text stays null.
            if (item != null) {
                // read item.question
                itemGetQuestion = item.getQuestion();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemGetQuestion);
        }
    }


}
