/*
 * Fills the row_text views from one TextItem in two steps. setItem stores the item, sets a dirty
 * bit and schedules a rebind; executeBindings later reads every item property and applies the
 * results to the root FrameLayout and its TextView. Both steps share the dirty flags, which are
 * guarded by the instance lock. Any pending bit refreshes every view together, with no
 * per-property update. Changes made inside the item after setItem are not watched, so setItem or
 * invalidateAll must be called again to show them.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.helpers.DataBindingHelper;

public class RowTextBindingImpl extends RowTextBinding {

    /**
     * Both are null: the layout includes no other layout and no view is looked up by id, so
     * mapBindings finds each bound view through the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // 0x1: item changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 2 views: slot 0 is the root and slot 1 is the TextView handed to the
     * superclass as text.
     */
    public RowTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RowTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (android.widget.TextView) bindings[1]

        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags that located these views are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        // Stores this binding on the root so a binding lookup for that view returns this instance.
        setRootTag(root);
        // The flags start as -1; this sets them to 0x2 and schedules a pass, so the views are
        // filled even if setItem is never called.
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
            // True from construction until the first pass, and again after each setItem or
            // invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows it was not handled. A value
        // of another type fails the cast.
        if (com.elvetec.BR.item == variableId) {
            setItem((com.elvetec.helpers.TextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elvetec.helpers.TextItem Item) {
        // Only the flag update is locked. requestRebind schedules executeBindings instead of
        // running it now, so several setItem calls before the next frame end in one pass that uses
        // the last item.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (local field count 0), so nothing inside the item can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a setItem during this pass leaves a
        // fresh bit and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when item is null: no text, color 0, size 0, null height, no
        // background and no margin.
        float textSizeItemGetTextSize = 0f;
        com.elvetec.helpers.TextItem item = mItem;
        java.lang.String textItemGetTypefaceName = null;
        int textItemGetColorInt = 0;
        java.lang.Boolean textItemGetHasBackground = false;
        int backgroundViewAndroidColorTransparentAndroidColorWhite = 0;
        float textViewTextResourcesGetDimensionTextItemGetHasMarginRDimenDefaultMarginTextViewTextResourcesGetDimensionRDimenNoSpace = 0f;
        java.lang.Boolean itemHasMargin = false;
        java.lang.Boolean textItemIsAllCaps = false;
        java.lang.String textItemGetText = null;
        java.lang.Float textItemGetHeight = null;
        int textItemHasBackgroundGravityCenterGravityStart = 0;

        // Either the item bit (0x1) or the full-rebind bit (0x2) makes the pass read every
        // property.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.typefaceName
                    textItemGetTypefaceName = item.getTypefaceName();
                    // read item.colorInt
                    textItemGetColorInt = item.getColorInt();
                    // read item.textSize
                    textSizeItemGetTextSize = item.getTextSize();
                    // read item.hasBackground
                    textItemGetHasBackground = item.getHasBackground();
                    // read item.hasMargin
                    itemHasMargin = item.getHasMargin();
                    // read item.height
                    textItemGetHeight = item.getHeight();
                    // read item.allCaps
                    textItemIsAllCaps = item.isAllCaps();
                    // read item.text
                    textItemGetText = item.getText();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(textItemGetHasBackground) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasMargin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.hasBackground ? @android:color/white : @android:color/transparent
                backgroundViewAndroidColorTransparentAndroidColorWhite = textItemGetHasBackground ? getColorFromResource(mboundView0, android.R.color.white) : getColorFromResource(mboundView0, android.R.color.transparent);
                // read item.hasBackground ? Gravity.CENTER : Gravity.START
                textItemHasBackgroundGravityCenterGravityStart = textItemGetHasBackground ? android.view.Gravity.CENTER : android.view.Gravity.START;

                // read TextViewTextResourcesGetDimension(item.hasMargin ? R.dimen.default_margin : R.dimen.no_space)
                textViewTextResourcesGetDimensionTextItemGetHasMarginRDimenDefaultMarginTextViewTextResourcesGetDimensionRDimenNoSpace = this.text.getResources().getDimension(itemHasMargin ? R.dimen.default_margin : R.dimen.no_space);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: hasBackground true gives a white root and centered text, while false gives
            // a transparent root and start gravity. hasMargin true sets the bottom padding to
            // default_margin, and false sets it to no_space.
            DataBindingHelper.setLayoutHeight(this.mboundView0, textItemGetHeight);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundViewAndroidColorTransparentAndroidColorWhite));
            DataBindingHelper.setLayoutHeight(this.text, textItemGetHeight);
            // A row with a background is centered.
            this.text.setGravity(textItemHasBackgroundGravityCenterGravityStart);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.text, textViewTextResourcesGetDimensionTextItemGetHasMarginRDimenDefaultMarginTextViewTextResourcesGetDimensionRDimenNoSpace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, textItemGetText);
            // The color is a packed ARGB int, so the null-item default of 0 is fully transparent.
            this.text.setTextColor(textItemGetColorInt);
            DataBindingHelper.setTextSize(this.text, textSizeItemGetTextSize);
            DataBindingHelper.setFont(this.text, textItemGetTypefaceName);

            // setAllCaps exists only from API 14; below that the layout's own setting stays.
            if (getBuildSdkInt() >= 14) {
                this.text.setAllCaps(textItemIsAllCaps);
            }
        }
    }
}
