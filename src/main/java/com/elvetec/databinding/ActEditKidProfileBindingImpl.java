/*
 * Binds an ApiKid to the kid-profile editing screen. The constructor locates the views, then calls
 * invalidateAll to mark everything dirty and request a rebind. setItem stores the kid, sets dirty
 * bit 0x1 and asks for another rebind. executeBindings later reads the name, avatar source,
 * display birth date and hasBirthDate from the kid and writes them into four views. The dirty-flag
 * field is shared by these methods and guarded by synchronizing on the binding: bit 0x1 means the
 * item changed, and bit 0x2 means a full refresh was requested.
 */
package com.elvetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvetec.backend.model.ApiKid;
import com.elvetec.howaboutmom.R;

public class ActEditKidProfileBindingImpl extends ActEditKidProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that need only an id reference are found by id and placed at these array slots,
        // after slots 0 to 3 used by the bound views; each slot number must match the cast in the
        // private constructor.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(com.elvetec.R.id.title, 5);
        sViewsWithIds.put(com.elvetec.R.id.ovalView, 6);
        sViewsWithIds.put(com.elvetec.R.id.fieldsLayout, 7);
        sViewsWithIds.put(com.elvetec.R.id.birthDateLayout, 8);
        sViewsWithIds.put(R.id.saveKidButton, 9);
        sViewsWithIds.put(R.id.progressIndicator, 10);
    }

    public ActEditKidProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array, one slot per referenced
        // view; 11 is the highest slot used (10) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActEditKidProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange simply returns
        // false; each cast must match the view type in the layout or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.elvetec.views.CustomEditText) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.birthDateInput.setTag(null);
        this.kidAvatarImage.setTag(null);
        this.kidNameInput.setTag(null);
        this.rootLayout.setTag(null);
        // Associates this binding with the root view, so a later bind on the same view can find
        // it.
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass can write into all of them;
        // the item is still null unless setItem is called first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough, because executeBindings tests mask
                // 0x3, which covers this refresh bit and the item bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted. Any other id returns false and leaves the item
        // untouched. A value that is not an ApiKid throws ClassCastException.
        if (com.elvetec.BR.item == variableId) {
            setItem((ApiKid) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ApiKid Item) {
        // mItem is written outside the lock; executeBindings reads mItem only after taking its
        // flag snapshot, so the pass triggered by bit 0x1 sees this value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's item property before the views themselves are
        // refreshed.
        notifyPropertyChanged(com.elvetec.BR.item);
        // requestRebind schedules executeBindings instead of running it now, so several setItem
        // calls close together can share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; a setItem that arrives after this point
        // sets bit 0x1 again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when item is null: null texts and hasBirthDate false, so a cleared
        // kid shows empty fields and the grey birth-date colour.
        java.lang.String itemName = null;
        boolean itemHasBirthDate = false;
        java.lang.String itemGetDisplayBirthDate = null;
        int itemHasBirthDateAndroidColorBlackColorSubtitleGray = 0;
        com.elvetec.backend.model.ApiKid item = mItem;
        java.lang.String itemAvatarSource = null;

        // Mask 0x3 matches either an item change (0x1) or a full invalidation (0x2); with neither
        // bit set, the views keep their current values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getDisplayBirthDate(getRoot().getContext())
                    itemGetDisplayBirthDate = item.getDisplayBirthDate(getRoot().getContext());
                    // read item.getAvatarSource()
                    itemAvatarSource = item.getAvatarSource();
                    // read item.getName()
                    itemName = item.getName();
                    // read item.hasBirthDate()
                    itemHasBirthDate = item.hasBirthDate();
                }
            // Records the branch taken in the local copy (0x8 when a birth date exists, 0x4
            // otherwise). The colour below is then black when a birth date exists and subtitleGray
            // otherwise, resolved through birthDateInput's context; for example, a null item gives
            // hasBirthDate false and therefore subtitleGray.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasBirthDate) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.hasBirthDate() ? @android:color/black : @color/subtitleGray
                itemHasBirthDateAndroidColorBlackColorSubtitleGray = ((itemHasBirthDate) ? (getColorFromResource(birthDateInput, android.R.color.black)) : (getColorFromResource(birthDateInput, com.elvetec.R.color.subtitleGray)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthDateInput, itemGetDisplayBirthDate);
            this.birthDateInput.setTextColor(itemHasBirthDateAndroidColorBlackColorSubtitleGray);
            // The avatar source string, which may be null, goes unchanged to
            // DataBindingHelper.setKidAvatarImage.
            com.elvetec.helpers.DataBindingHelper.setKidAvatarImage(this.kidAvatarImage, itemAvatarSource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kidNameInput, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
