/*
 * Concrete binding for the content item row that writes one ContentItem's markdown into a text
 * view. setItem stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the object lock and, if either bit
 * was set, passes the markdown to DataBindingHelper.setMarkdown. The image view is only located
 * and exposed here; no item field is bound to it.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;

public class RowContentItemBindingImpl extends RowContentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image is found by resource id at slot 2 of the three-slot bindings array.
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags: 0x1 item changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, the markdown text at 1 and the image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elvetec.views.AspectRatioImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The markdown text and root were located by tag, so their tags are cleared; the image,
        // found by id, is not.
        this.markdownText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass writes the markdown view even before an item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the item id is handled; a value of another type fails the cast in setItem's call
        // with ClassCastException.
        boolean variableSet = true;
        // Only the item variable is handled. Other ids return false.
        if (com.elvetec.BR.item == variableId) {
            setItem((com.elvetec.backend.model.ContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elvetec.backend.model.ContentItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means an update that arrives during this pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMarkdown = null;
        com.elvetec.backend.model.ContentItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the markdown stays null and is still passed to the helper.
                if (Item != null) {
                    // read Item.markdown
                    itemMarkdown = Item.getMarkdown();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Called on every pass, full or item-triggered, with false as the third argument.
            com.elvetec.helpers.DataBindingHelper.setMarkdown(this.markdownText, itemMarkdown, false);
        }
    }

}
