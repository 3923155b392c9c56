/*
 * Binds a SearchHeader to a search row that has a title, a loading spinner and a clear icon.
 * setItem or invalidateAll sets dirty bits and requests a rebind, and executeBindings later reads
 * isLoading, title and query from the item and writes text and visibilities. The spinner shows
 * while loading. The clear icon shows only when not loading and the query has text. The image view
 * and the query edit field are looked up by id, but no value is bound to them here.
 */
package com.elvetec.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;

public class RowSearchHeaderBindingImpl extends RowSearchHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id rather than by binding tag: slot 4 is the image view and slot 5 is the
        // query edit field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(com.elvetec.howaboutmom.R.id.searchQueryEdit, 5);
    }

    /**
     * The root ConstraintLayout. The base class has no public field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full rebind. Bits 0x4 to 0x80 are only
     * set inside executeBindings to record which branch was taken.
     */
    private long mDirtyFlags = -1L;

    public RowSearchHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 the title, 2 the clear icon, 3 the spinner, and 4 and
        // 5 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RowSearchHeaderBindingImpl(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        // Tags are reset on the views that carry bound values. The two views found by id are left
        // untouched.
        this.iconClear.setTag(null);
        this.iconLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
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
        if (com.elvetec.BR.item == variableId) {
            setItem((com.elvetec.ui.search.SearchHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.elvetec.ui.search.SearchHeader Item) {
        // The field is stored before the dirty bit is set, so the pass triggered by requestRebind
        // reads the new item.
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
        // Copy and clear under one lock, so a setItem that runs mid-pass keeps its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsLoading = false;
        com.elvetec.ui.search.SearchHeader item = mItem;
        // A string resource id read from the item, which is resolved to text through the root's
        // context further down.
        int itemTitle = 0;
        int itemIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.String itemTitleGetString = null;
        java.lang.String itemGetQuery = null;
        boolean itemIsLoadingViewVISIBLEViewGONEItemIsLoading = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item, isLoading stays false and the query is read as null, so both the
            // spinner and the clear icon end up GONE.
            if (item != null) {
                // read item.isLoading
                itemIsLoading = item.isLoading();
                // read item.title
                itemTitle = item.getTitle();
            }
            // Records the isLoading branch. Of the branch bits, only 0x20 is tested later in this
            // method.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsLoading) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read itemIsLoading ? View.VISIBLE : View.GONE
            itemIsLoadingViewVISIBLEViewGONE = ((itemIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read !item.isLoading
            itemIsLoadingViewVISIBLEViewGONEItemIsLoading = (!(itemIsLoading));
            // read getString(item.title)
            itemTitleGetString = getRoot().getContext().getString(itemTitle);
            // At this point the boolean holds !isLoading. Bit 0x20 asks the next block to read the
            // query, which is skipped while loading.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsLoadingViewVISIBLEViewGONEItemIsLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Reuses the same boolean to hold whether the query is non-empty. Both null and "" count
        // as empty through TextUtils.isEmpty.
        if ((dirtyFlags & 0x20L) != 0) {


            // read item.query
            itemGetQuery = ((item != null) ? (item.getQuery()) : (null));


            // read !TextUtils.isEmpty(item.query)
            itemIsLoadingViewVISIBLEViewGONEItemIsLoading = !TextUtils.isEmpty(itemGetQuery);
        }
        int iconClearViewVISIBLEViewGONEItemIsLoadingViewVISIBLEViewGONE = 0;

        // The ternary leaves the value unchanged. Example: loading false with query "ab" gives
        // VISIBLE; loading true gives GONE whatever the query is, because the boolean stayed
        // false.
        if ((dirtyFlags & 0x3L) != 0) {

            // read (!item.isLoading) ? (!TextUtils.isEmpty(item.query)) : (false)
            itemIsLoadingViewVISIBLEViewGONEItemIsLoading = ((itemIsLoadingViewVISIBLEViewGONEItemIsLoading) ? (itemIsLoadingViewVISIBLEViewGONEItemIsLoading) : (false));
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsLoadingViewVISIBLEViewGONEItemIsLoading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read (!item.isLoading) ? (!TextUtils.isEmpty(item.query)) : (false) ? View.VISIBLE : View.GONE
            iconClearViewVISIBLEViewGONEItemIsLoadingViewVISIBLEViewGONE = ((itemIsLoadingViewVISIBLEViewGONEItemIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The spinner and the clear icon are never both visible, because one needs isLoading true
        // and the other needs it false.
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconClear.setVisibility(iconClearViewVISIBLEViewGONEItemIsLoadingViewVISIBLEViewGONE);
            this.iconLoading.setVisibility(itemIsLoadingViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemTitleGetString);
        }
    }


}
