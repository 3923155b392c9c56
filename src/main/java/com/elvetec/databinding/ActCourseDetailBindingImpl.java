/*
 * Concrete binding for act_course_detail that fills a 17-slot view array once and then projects a
 * Course onto the screen through a dirty-flag pass. Slot 0 is the coordinator root, slots 1 to 8
 * are the views that carry binding expressions, and slots 9 to 16 come from the id map. setItem
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits under the lock, reads title, subtitle, two labels, price, header image and three show
 * flags from item, and writes them into eight views.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvetec.howaboutmom.R;

public class ActCourseDetailBindingImpl extends ActCourseDetailBinding {

    /**
     * No included layouts are merged into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are located by id and get slots 9 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.containerLayoutParent, 10);
        sViewsWithIds.put(R.id.containerLayout, 11);
        sViewsWithIds.put(com.elvetec.R.id.textLayout, 12);
        sViewsWithIds.put(R.id.toolBar, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.progressLoader, 15);
        sViewsWithIds.put(R.id.errorView, 16);
    }

    public ActCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count; mapBindings must run before the base constructor gets the
        // views, hence its place in the this(...) call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.elvetec.views.CustomErrorView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            );
        // Clears the tags used to locate the expression views during mapping; setRootTag then
        // stores this binding on the root for later bind calls.
        this.collapsingToolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.courseInfoLabel.setTag(null);
        this.courseSubtitle.setTag(null);
        this.courseTitle.setTag(null);
        this.image.setTag(null);
        this.previewText.setTag(null);
        this.priceLabel.setTag(null);
        this.statusLabel.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so even with no Course set the views receive the null
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything and setItem adds 0x1; the assignment replaces the
                // all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a change is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false to signal the variable is not part of
        // this layout.
        if (com.elvetec.BR.item == variableId) {
            setItem((com.elvetec.backend.model.Course) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elvetec.backend.model.Course Item) {
        this.mItem = Item;
        synchronized(this) {
            // Views update only in the scheduled executeBindings; two setItem calls before that
            // pass bind only the last Course.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Course is not observed field by field (local field count 0), so changes inside a Course
        // already set show only after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a concurrent setItem set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemShowStatusLabel = false;
        boolean itemShowPreview = false;
        boolean itemShowPriceLabel = false;
        java.lang.String itemHeaderImageFullUrlItemHeaderImageJavaLangStringNull = null;
        java.lang.String itemTitle = null;
        java.lang.String itemSubtitle = null;
        com.elvetec.backend.model.ApiImage itemHeaderImageJavaLangObjectNullItemGetHeaderImage = null;
        java.lang.String itemInfoLabel = null;
        int itemShowPreviewVISIBLEViewINVISIBLE = 0;
        java.lang.String itemPrice = null;
        int itemShowPriceLabelVISIBLEViewINVISIBLE = 0;
        // The local copy keeps the whole pass on one Course even if setItem replaces mItem
        // meanwhile.
        com.elvetec.backend.model.Course item = mItem;
        int itemShowStatusLabelVISIBLEViewGONE = 0;
        java.lang.String itemStatusLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every read is skipped: the flags stay false and the strings
                // null, so previewText and priceLabel become INVISIBLE, statusLabel GONE, and
                // every text and the image URL are null.
                if (item != null) {
                    // read item.showStatusLabel()
                    itemShowStatusLabel = item.showStatusLabel();
                    // read item.getHeaderImage()
                    itemHeaderImageJavaLangObjectNullItemGetHeaderImage = item.getHeaderImage();
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                    // read item.getSubtitle()
                    itemSubtitle = item.getSubtitle();
                    // read item.getStatusLabel(getRoot().getContext())
                    itemStatusLabel = item.getStatusLabel(getRoot().getContext());
                    // read item.getInfoLabel(getRoot().getContext())
                    itemInfoLabel = item.getInfoLabel(getRoot().getContext());
                    // read item.showPreview()
                    itemShowPreview = item.showPreview();
                    // read item.getPrice()
                    itemPrice = item.getPrice();
                    // read item.showPriceLabel()
                    itemShowPriceLabel = item.showPriceLabel();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemShowStatusLabel) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemShowPreview) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemShowPriceLabel) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read item.showPreview() ? View.VISIBLE : View.INVISIBLE
                    itemShowPreviewVISIBLEViewINVISIBLE = ((itemShowPreview) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read item.showPriceLabel() ? View.VISIBLE : View.INVISIBLE
                    itemShowPriceLabelVISIBLEViewINVISIBLE = ((itemShowPriceLabel) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                    // read item.showStatusLabel() ? View.VISIBLE : View.GONE
                    itemShowStatusLabelVISIBLEViewGONE = ((itemShowStatusLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A Course without a header image leaves the URL null instead of failing, and that
            // null is still handed to DataBindingHelper.setImageUrl below.
            if (itemHeaderImageJavaLangObjectNullItemGetHeaderImage != null) {
                // read item.getHeaderImage().getFullUrl()
                itemHeaderImageFullUrlItemHeaderImageJavaLangStringNull = itemHeaderImageJavaLangObjectNullItemGetHeaderImage.getFullUrl();
            }
        }
        // Same 0x3 test as above: the views are written only after a setItem or a full
        // invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            // The title is shown twice, in the collapsing toolbar and in courseTitle.
            this.collapsingToolbar.setTitle(itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseInfoLabel, itemInfoLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseSubtitle, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseTitle, itemTitle);
            com.elvetec.helpers.DataBindingHelper.setImageUrl(this.image, itemHeaderImageFullUrlItemHeaderImageJavaLangStringNull);
            this.previewText.setVisibility(itemShowPreviewVISIBLEViewINVISIBLE);
            // Price text and its visibility are set independently, so a hidden price label still
            // holds the current price.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabel, itemPrice);
            this.priceLabel.setVisibility(itemShowPriceLabelVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, itemStatusLabel);
            this.statusLabel.setVisibility(itemShowStatusLabelVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
