/*
 * Concrete binding for act_categories that maps the views once and then keeps the Boolean item in
 * step with the screen through a dirty-flag pass. Construction fills a 12-slot array from the view
 * tree, hands the slots to the base constructor, clears the lookup tags and marks everything
 * dirty. setItem and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the object lock and, when bit 0x1 or 0x2 is set, derives
 * one visibility and one title string from item and writes them to three views.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvetec.howaboutmom.R;

public class ActCategoriesBindingImpl extends ActCategoriesBinding {

    /**
     * No included layouts are merged into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed in slots 4 to 11; slots 0
        // to 3 hold the root, title, subtitle and nextButtonLayout, which are located through
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.errorView, 5);
        sViewsWithIds.put(com.elvetec.R.id.recyclerViewLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.progressLoader, 8);
        sViewsWithIds.put(R.id.next, 9);
        sViewsWithIds.put(R.id.progressActive, 10);
        sViewsWithIds.put(R.id.skip, 11);
    }

    public ActCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the base constructor receives the views, which is why it
        // sits in the this(...) argument; 12 is the total number of slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.elvetec.views.CustomErrorView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // These tags were only needed to locate the views during mapping, so they are cleared;
        // setRootTag then stores this binding on the root so a later bind call can find it.
        this.categoriesLayout.setTag(null);
        this.nextButtonLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the views reflect item even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit and setItem adds 0x1; the plain assignment
                // replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For any other id this returns false so the caller knows the
        // variable does not belong to this layout.
        if (com.elvetec.BR.item == variableId) {
            setItem((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable java.lang.Boolean Item) {
        // Views change only when the scheduled executeBindings runs, not inside this call; two
        // calls before that pass bind only the last value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never anything to
        // react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean item = mItem;
        java.lang.String javaLangStringNullItemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred = null;
        int itemViewGONEItemViewVISIBLE = 0;
        java.lang.String itemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred = null;

        // 0x3 matches either a changed item or a full invalidation; with neither, no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read item
                    boolean itemBoolean = false;
                    // read (item) ? true : false
                    itemBoolean = ViewDataBinding.safeUnbox(item);
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBoolean) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read (item) ? View.GONE : View.VISIBLE
                    itemViewGONEItemViewVISIBLE = ((itemBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // Strings come from the title view's resources, so they follow its
                    // configuration such as locale; true selects categories_title, false or null
                    // selects categories_preferred.
                    if (itemBoolean) {
                            // read itemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred
                            itemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred = title.getResources().getString(com.elvetec.R.string.categories_title);
                    }
                    else {
                            // read itemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred
                            itemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred = title.getResources().getString(com.elvetec.R.string.categories_preferred);
                    }
                    if (itemBoolean) {
                            // read javaLangStringNullItemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred
                            javaLangStringNullItemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred = itemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred;
                    }
                    else {
                            // read javaLangStringNullItemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred
                            javaLangStringNullItemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred = (null) == (itemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred) ? javaLangStringNullItemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred : itemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One visibility value shows or hides the next-button container and the subtitle
            // together.
            this.nextButtonLayout.setVisibility(itemViewGONEItemViewVISIBLE);
            this.subtitle.setVisibility(itemViewGONEItemViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, javaLangStringNullItemResourcesGetStringRStringCategories_titleResourcesGetStringRStringCategories_preferred);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
