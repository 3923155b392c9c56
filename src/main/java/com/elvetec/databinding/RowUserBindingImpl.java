/*
 * Fills a user row from one ApiUser in two steps. setItem stores the user, sets a dirty bit and
 * schedules a rebind; executeBindings later reads the name, avatar, edit flag and life-status
 * texts and applies them to the eight mapped views. Both steps share the dirty flags, which are
 * guarded by the instance lock. Any pending bit refreshes all views together. Changes inside the
 * user object after setItem are not watched, so setItem or invalidateAll must be called again to
 * show them.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.helpers.DataBindingHelper;

public class RowUserBindingImpl extends RowUserBinding {

    /**
     * Both are null: nothing is included and no view is found by id, so all eight bound views come
     * from the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Views bound only here: slot 0 is the root, 2 the display name, 4 the life-status string, 5
     * the container shown with time info, and 6 and 7 the info and time-info texts.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // 0x1: item changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public RowUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the six private views, plus slot 3 (the edit button) and slot 1 (the avatar),
        // which go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RowUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (com.google.android.material.button.MaterialButton) bindings[3]

                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]

        );
        // Binding tags are cleared once each view is held in a field.
        this.editProfile.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.personAvatar.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and schedules the first pass, so a row with no
        // user still gets its null defaults.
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
            // Non-zero from construction until the first pass, and again after each setItem or
            // invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the item variable is known and other ids return false. A value that is not an ApiUser
        // fails the cast.
        boolean variableSet = true;
        if (com.elvetec.BR.item == variableId) {
            setItem((com.elvetec.backend.model.ApiUser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elvetec.backend.model.ApiUser Item) {
        // requestRebind defers the work, so several setItem calls before the next frame end in one
        // pass that uses the last user. notifyPropertyChanged informs listeners on this binding.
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
        // Snapshot-and-clear under the lock: a setItem during this pass sets a new bit and
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvetec.backend.model.ApiUser item = mItem;
        // With a null user every text is null, the avatar URL is null, the edit button is shown
        // and the time-info container is gone.
        java.lang.String itemAvatarMediumUrl = null;
        int textViewRowUserMboundView5AndroidVisibleAndroidGONE = 0;
        java.lang.String textItemGetDisplayName = null;
        int imageButtonItemHideEditAndroidGONEAndroidVISIBLE = 0;
        java.lang.Boolean itemShowLifeStatusTimeInfo = false;
        com.elvetec.backend.model.ApiImage itemGetAvatar = null;
        java.lang.Boolean itemHideEdit = false;
        java.lang.String itemLifeStatusDisplayStringViewGetContext = null;
        java.lang.String itemLifeStatusDisplayInfoViewGetContext = null;
        java.lang.String itemLifeStatusDisplayTimeInfoViewGetContext = null;

        // Either the item bit or the full-rebind bit makes the pass recompute every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // The three life-status texts are built with the root view's context on every
                // pass.
                if (item != null) {
                    // read item.displayName
                    textItemGetDisplayName = item.getDisplayName();
                    // read item.avatar
                    itemGetAvatar = item.getAvatar();
                    // read item.hideEdit
                    itemHideEdit = item.getHideEdit();
                    // read item.lifeStatusDisplayString(getRoot().getContext())
                    itemLifeStatusDisplayStringViewGetContext = item.lifeStatusDisplayString(getRoot().getContext());
                    // read item.showLifeStatusTimeInfo()
                    itemShowLifeStatusTimeInfo = item.showLifeStatusTimeInfo();
                    // read item.lifeStatusDisplayInfo(getRoot().getContext())
                    itemLifeStatusDisplayInfoViewGetContext = item.lifeStatusDisplayInfo(getRoot().getContext());
                    // read item.lifeStatusDisplayTimeInfo(getRoot().getContext())
                    itemLifeStatusDisplayTimeInfoViewGetContext = item.lifeStatusDisplayTimeInfo(getRoot().getContext());
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHideEdit) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowLifeStatusTimeInfo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read PersonAvatarGetMediumUrl(item.avatar)
                itemAvatarMediumUrl = itemGetAvatar != null ? itemGetAvatar.getMediumUrl() : null;
                // read ItemShowLifeStatusTimeInfo? View.VISIBLE:View.GONE
                textViewRowUserMboundView5AndroidVisibleAndroidGONE = itemShowLifeStatusTimeInfo ? android.view.View.VISIBLE : android.view.View.GONE;
                // read imageButton(item.hideEdit?View.GONE:View.VISIBLE)
                imageButtonItemHideEditAndroidGONEAndroidVISIBLE = itemHideEdit ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: hideEdit true hides the edit button with GONE, and false shows it.
        // showLifeStatusTimeInfo false collapses mboundView5 with GONE so it takes no space, and
        // true makes it visible.
        if ((dirtyFlags & 0x3L) != 0) {

            this.editProfile.setVisibility(imageButtonItemHideEditAndroidGONEAndroidVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, textItemGetDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemLifeStatusDisplayStringViewGetContext);
            this.mboundView5.setVisibility(textViewRowUserMboundView5AndroidVisibleAndroidGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemLifeStatusDisplayInfoViewGetContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemLifeStatusDisplayTimeInfoViewGetContext);
            // A user without an avatar gives a null URL, which is passed to setAvatarImage as is.
            DataBindingHelper.setAvatarImage(this.personAvatar, itemAvatarMediumUrl);
        }
    }
}
