/*
 * Concrete binding for the category row that copies one Category into the views. setItem stores
 * the category, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears those flags under the object lock, reads the category's
 * selected state, selectability, title and square image once, and writes them to the check button,
 * the illustration and the title. The constructor maps six views, passes them all to the base
 * class and ends with invalidateAll so the first pass binds everything.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;

public class RowCategoryBindingImpl extends RowCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // imageContainer and loader are found by resource id, at slots 4 and 5 of the six-slot
        // bindings array.
        sViewsWithIds.put(R.id.imageContainer, 4);
        sViewsWithIds.put(R.id.loader, 5);
    }
    // dirty flags: 0x1 item changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5; the card at slot 0 is also the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.elvetec.views.AspectRatioImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Only the tag-located views have their tags cleared; imageContainer and loader, found by
        // id, are left alone.
        this.cardView.setTag(null);
        this.checkButton.setTag(null);
        this.illustrationImage.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass writes every view before any category is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment suffices, because any bit within 0x3 triggers the full write in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones start value, reports pending work.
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
            // A value that is not a Category fails the cast with ClassCastException.
            setItem((com.elvetec.backend.model.Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elvetec.backend.model.Category Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending full-rebind bit, and the shared lock keeps it consistent with
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together means a setItem during this pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTitle = null;
        boolean ItemSelected = false;
        com.elvetec.backend.model.ApiImage ItemSquareImage = null;
        java.lang.String ItemSquareImageFullUrl = null;
        android.graphics.drawable.Drawable checkButtonCheckButtonSelectedAndroidDrawableIcRadioButtonOnCheckButtonAndroidDrawableIcRadioButtonOff = null;
        int checkButtonCheckButtonVISIBLEGONE = 0;
        boolean ItemIsSelectable = false;
        // With a null category the title and URL stay null, the check button is GONE and the
        // ic_radio_button_off drawable is set.
        com.elvetec.backend.model.Category Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Item != null) {
                    // read Item.selected
                    ItemSelected = Item.getSelected();
                    // read Item.squareImage
                    ItemSquareImage = Item.getSquareImage();
                    // read Item.title
                    titleTitle = Item.getTitle();
                    // read Item.selectable
                    ItemIsSelectable = Item.isSelectable();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemSelected) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemIsSelectable) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read Item.selected? @drawable/ic_radio_button_on : @drawable/ic_radio_button_off
                checkButtonCheckButtonSelectedAndroidDrawableIcRadioButtonOnCheckButtonAndroidDrawableIcRadioButtonOff = ItemSelected ? AppCompatResources.getDrawable(checkButton.getContext(), R.drawable.ic_radio_button_on) : AppCompatResources.getDrawable(checkButton.getContext(), R.drawable.ic_radio_button_off);
                // read Item.selectable? View.VISIBLE : View.GONE
                checkButtonCheckButtonVISIBLEGONE = ItemIsSelectable ? View.VISIBLE : View.GONE;
                // The URL stays null when the category or its square image is null.
                if(ItemSquareImage != null) {
                    // read Item.squareImage.fullUrl
                    ItemSquareImageFullUrl = ItemSquareImage.getFullUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: selectable true and selected true gives a visible check button showing
            // ic_radio_button_on; selectable false hides the button whatever the selected state.
            this.checkButton.setVisibility(checkButtonCheckButtonVISIBLEGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkButton, checkButtonCheckButtonSelectedAndroidDrawableIcRadioButtonOnCheckButtonAndroidDrawableIcRadioButtonOff);
            // The loader view is passed together with the image view and URL, on every pass, even
            // when the URL is null.
            com.elvetec.helpers.DataBindingHelper.loadImage(this.illustrationImage, ItemSquareImageFullUrl, this.loader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleTitle);
        }
    }

}
