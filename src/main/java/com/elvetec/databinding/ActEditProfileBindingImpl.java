/*
 * Binds an ApiUser to the profile editing screen. The constructor maps the layout's views into
 * slots, clears their binding tags and requests a full refresh. setItem stores the user, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings then reads the display name, avatar,
 * life-status texts, hasKids and showLifeStatusTime from the user. It writes them into the name,
 * avatar and status views, and uses the two booleans to show or hide the kids list and the
 * status-time row. The dirty flags are shared between these methods under a lock on the binding.
 */
package com.elvetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvetec.backend.model.ApiUser;
import com.elvetec.howaboutmom.R;

public class ActEditProfileBindingImpl extends ActEditProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 14 hold views referenced only by id; slots 0 to 7 are the views that carry
        // binding expressions, and the constructor casts rely on both numberings.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(com.elvetec.R.id.title, 9);
        sViewsWithIds.put(com.elvetec.R.id.ovalView, 10);
        sViewsWithIds.put(com.elvetec.R.id.fieldsLayout, 11);
        sViewsWithIds.put(com.elvetec.R.id.statusLayout, 12);
        sViewsWithIds.put(com.elvetec.R.id.kidsLayout, 13);
        sViewsWithIds.put(com.elvetec.R.id.addKid, 14);
    }

    public ActEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the highest slot number used, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the parameter order of ActEditProfileBinding's
        // constructor; for example, slot 14 becomes addKid and slot 0, the ScrollView root,
        // becomes containerLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (com.elvetec.views.CustomEditText) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // Clears the lookup tags on the root and on every view that receives a value in
        // executeBindings.
        this.containerLayout.setTag(null);
        this.existingKidsLayout.setTag(null);
        this.nameInput.setTag(null);
        this.personAvatar.setTag(null);
        this.statusInput.setTag(null);
        this.statusTimeInput.setTag(null);
        this.statusTimeLayout.setTag(null);
        this.statusTimePrompt.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, so the first pass runs and writes the null-item defaults until
        // setItem supplies a user.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of ORing it; the pass tests mask 0x3, so either bit alone
                // triggers a full rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false.
        if (com.elvetec.BR.item == variableId) {
            setItem((ApiUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ApiUser Item) {
        // Written before the lock; the scheduled pass reads mItem after its own flag snapshot, so
        // it sees this user.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        // Schedules executeBindings for later rather than binding synchronously.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock; a setItem after this point sets 0x1 again and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a null user: null texts and both booleans false, so both conditional rows
        // end up GONE.
        com.elvetec.backend.model.ApiImage itemAvatar = null;
        boolean itemHasKids = false;
        java.lang.String itemLifeStatusDisplayString = null;
        com.elvetec.backend.model.ApiUser item = mItem;
        int itemHasKidsViewVISIBLEViewGONE = 0;
        java.lang.String itemGetDisplayName = null;
        java.lang.String itemLifeStatusDisplayTime = null;
        boolean itemShowLifeStatusTime = false;
        java.lang.String itemAvatarItemMediumUrl = null;
        int itemShowLifeStatusTimeViewVISIBLEViewGONE = 0;
        java.lang.String itemLifeStatusDisplayTimePrompt = null;



        // Mask 0x3 matches an item change (0x1) or a full invalidation (0x2); otherwise no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // Every read is guarded by the null check; the context-taking methods get the root
                // view's context to build their display strings.
                if (item != null) {
                    // read item.getDisplayName()
                    itemGetDisplayName = item.getDisplayName();
                    // read item.getAvatar()
                    itemAvatar = item.getAvatar();
                    // read item.showLifeStatusTime()
                    itemShowLifeStatusTime = item.showLifeStatusTime();
                    // read item.lifeStatusDisplayString(getRoot().getContext())
                    itemLifeStatusDisplayString = item.lifeStatusDisplayString(getRoot().getContext());
                    // read item.hasKids()
                    itemHasKids = item.hasKids();
                    // read item.lifeStatusDisplayTime(getRoot().getContext())
                    itemLifeStatusDisplayTime = item.lifeStatusDisplayTime(getRoot().getContext());
                    // read item.lifeStatusDisplayTimePrompt(getRoot().getContext())
                    itemLifeStatusDisplayTimePrompt = item.lifeStatusDisplayTimePrompt(getRoot().getContext());
                }
            // Records the status-time branch in the local copy: 0x8 when the time is shown, 0x4
            // when it is not.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowLifeStatusTime) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Records the kids branch the same way: 0x20 when the user has kids, 0x10 when not.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasKids) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // The medium URL is read only when the user has an avatar; otherwise
                // setAvatarImage receives null.
                if (itemAvatar != null) {
                    // read item.getAvatar().getMediumUrl()
                    itemAvatarItemMediumUrl = itemAvatar.getMediumUrl();
                }


                // read item.showLifeStatusTime() ? android.view.View.VISIBLE : android.view.View.GONE
                itemShowLifeStatusTimeViewVISIBLEViewGONE = ((itemShowLifeStatusTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read item.hasKids() ? android.view.View.VISIBLE : android.view.View.GONE
                itemHasKidsViewVISIBLEViewGONE = ((itemHasKids) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a user with hasKids true and showLifeStatusTime false leaves existingKidsLayout
        // VISIBLE and statusTimeLayout GONE, while the prompt and time texts are still written.
        if ((dirtyFlags & 0x3L) != 0) {

            this.existingKidsLayout.setVisibility(itemHasKidsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, itemGetDisplayName);
            // Image loading goes through DataBindingHelper.setAvatarImage with the URL string
            // unchanged.
            com.elvetec.helpers.DataBindingHelper.setAvatarImage(this.personAvatar, itemAvatarItemMediumUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusInput, itemLifeStatusDisplayString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTimeInput, itemLifeStatusDisplayTime);
            this.statusTimeLayout.setVisibility(itemShowLifeStatusTimeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTimePrompt, itemLifeStatusDisplayTimePrompt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
