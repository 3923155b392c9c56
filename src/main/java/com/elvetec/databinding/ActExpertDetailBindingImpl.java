/*
 * Binds a Person to the expert detail screen. The constructor maps the views into six slots,
 * clears their binding tags and requests a full refresh. setItem stores the person, sets dirty bit
 * 0x1 and schedules a rebind. executeBindings then copies the name, subtitle, description and
 * avatar URL into the title, subtitle, markdown and avatar views. The dirty flags are shared
 * between these methods under a lock on the binding.
 */
package com.elvetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvetec.backend.model.Person;
import com.elvetec.howaboutmom.R;

public class ActExpertDetailBindingImpl extends ActExpertDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is found by id, at slot 5; slots 0 to 4 are the views that carry
        // binding expressions.
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public ActExpertDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the highest slot number, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActExpertDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow ActExpertDetailBinding's constructor order: slot 0 is the root
        // RelativeLayout, slot 1 the avatar and slots 2 to 4 the title, subtitle and markdown
        // texts.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Clears the lookup tags on the root and on the four views written by executeBindings.
        this.layoutContainer.setTag(null);
        this.markdownText.setTag(null);
        this.textSubtitle.setTag(null);
        this.textTitle.setTag(null);
        this.userImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright; the pass tests mask 0x3, so this bit alone forces every
                // view to be rewritten.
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
        // Only the item variable is accepted; other ids return false. A value that is not a Person throws
        // ClassCastException.
        if (com.elvetec.BR.item == variableId) {
            setItem((Person) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Person Item) {
        // Written before the lock; the scheduled pass reads mItem after its flag snapshot, so it
        // sees this person.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step; a later setItem sets 0x1 again and schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvetec.backend.model.ApiImage itemAvatar = null;
        java.lang.String itemAvatarItemMediumUrl = null;
        com.elvetec.backend.model.Person item = mItem;
        java.lang.String itemGetDescription = null;
        java.lang.String itemGetSubtitle = null;
        java.lang.String itemGetName = null;

        // Runs for an item change (0x1) or a full invalidation (0x2). With a null person every
        // value stays null, so the texts and the avatar URL passed on are all null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getAvatar()
                    itemAvatar = item.getAvatar();
                    // read item.getName()
                    itemGetName = item.getName();
                    // read item.getSubtitle()
                    itemGetSubtitle = item.getSubtitle();
                    // read item.getDescription()
                    itemGetDescription = item.getDescription();
                }


                // A person without an avatar leaves the URL null; setAvatarImage receives it
                // unchanged.
                if (itemAvatar != null) {
                    // read item.getAvatar().getMediumUrl()
                    itemAvatarItemMediumUrl = itemAvatar.getMediumUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The description is rendered as markdown through DataBindingHelper.setMarkdown with
            // true as its third argument, and is not set as plain text.
            com.elvetec.helpers.DataBindingHelper.setMarkdown(this.markdownText, itemGetDescription, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, itemGetSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, itemGetName);
            com.elvetec.helpers.DataBindingHelper.setAvatarImage(this.userImage, itemAvatarItemMediumUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
