/*
 * Fills a status row from one ApiUser in two steps. setItem stores the user, sets a dirty bit and
 * schedules a rebind; executeBindings later reads the avatar and life-status values and applies
 * them to the root, the two texts, their container and the image. Both steps share the dirty
 * flags, which are guarded by the instance lock. Any pending bit refreshes every view. Changes
 * inside the user after setItem are not watched, so setItem or invalidateAll must be called again.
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

public class RowUserStatusBindingImpl extends RowUserStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // userLayout has no binding expression, so it is located by its id and mapBindings puts it
        // in slot 5. It is the only mapped view whose tag is not cleared below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userLayout, 5);
    }

    /**
     * Slot 0, the root; it receives the top padding.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // 0x1: item changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public RowUserStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 is the root, 1 textLayout, 2 textPrompt, 3 text, 4 userImage and 5
        // userLayout, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RowUserStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (android.widget.TextView) bindings[3]

                , (android.widget.LinearLayout) bindings[1]

                , (android.widget.TextView) bindings[2]

                , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]

                , (android.widget.LinearLayout) bindings[5]

        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        this.textLayout.setTag(null);
        this.textPrompt.setTag(null);
        this.userImage.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and schedules the first pass, so the row gets its
        // null-user defaults even without setItem.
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
        // Only the item id is handled; any other id returns false. A value that is not an ApiUser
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
        // The pass is deferred, so several setItem calls before the next frame end in one pass
        // with the last user.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the user never trigger a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a setItem during this pass leaves a new bit and another
        // scheduled pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvetec.backend.model.ApiUser item = mItem;
        // A null user leaves both texts and the avatar URL null, makes textLayout invisible and
        // sets the top padding to no_space.
        java.lang.String itemAvatarMediumUrl = null;
        int textViewRowUserStatusTextAndroidVisibleAndroidINVISIBLE = 0;
        java.lang.Boolean itemShowLifeStatusTimeInfo = false;
        java.lang.String itemLifeStatusDisplayInfoViewGetContext = null;
        android.content.res.Resources r = null;
        float textViewRowUserStatusGetResourcesGetDimensionItemShowLifeStatusTimeInfoRDimenExtraSpaceTextViewRowUserStatusGetResourcesGetDimensionRDimenNoSpace = 0f;
        com.elvetec.backend.model.ApiImage itemGetAvatar = null;
        java.lang.String itemLifeStatusDisplayTimeInfoViewGetContext = null;

        // Either the item bit or the full-rebind bit makes the pass recompute every value.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.avatar
                    itemGetAvatar = item.getAvatar();
                    // read item.showLifeStatusTimeInfo()
                    itemShowLifeStatusTimeInfo = item.showLifeStatusTimeInfo();
                    // read item.lifeStatusDisplayInfo(getRoot().getContext())
                    itemLifeStatusDisplayInfoViewGetContext = item.lifeStatusDisplayInfo(getRoot().getContext());
                    // read item.lifeStatusDisplayTimeInfo(getRoot().getContext())
                    itemLifeStatusDisplayTimeInfoViewGetContext = item.lifeStatusDisplayTimeInfo(getRoot().getContext());
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowLifeStatusTimeInfo) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read PersonAvatarGetMediumUrl(item.avatar)
                itemAvatarMediumUrl = itemGetAvatar != null ? itemGetAvatar.getMediumUrl() : null;
                // read ItemShowLifeStatusTimeInfo? View.VISIBLE:View.INVISIBLE
                textViewRowUserStatusTextAndroidVisibleAndroidINVISIBLE = itemShowLifeStatusTimeInfo ? android.view.View.VISIBLE : android.view.View.INVISIBLE;

                // read mboundView0.getResources()
                r = this.mboundView0.getResources();
                // read item.showLifeStatusTimeInfo ? @dimen/extra_space : @dimen/no_space
                textViewRowUserStatusGetResourcesGetDimensionItemShowLifeStatusTimeInfoRDimenExtraSpaceTextViewRowUserStatusGetResourcesGetDimensionRDimenNoSpace = r.getDimension(itemShowLifeStatusTimeInfo ? R.dimen.extra_space : R.dimen.no_space);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: showLifeStatusTimeInfo true gives a top padding of extra_space and a
            // visible textLayout. False gives no_space and INVISIBLE, which hides the texts but
            // keeps their space, unlike the GONE used in the user row.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, textViewRowUserStatusGetResourcesGetDimensionItemShowLifeStatusTimeInfoRDimenExtraSpaceTextViewRowUserStatusGetResourcesGetDimensionRDimenNoSpace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemLifeStatusDisplayTimeInfoViewGetContext);
            this.textLayout.setVisibility(textViewRowUserStatusTextAndroidVisibleAndroidINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrompt, itemLifeStatusDisplayInfoViewGetContext);
            // A user without an avatar gives a null URL, which is passed to setAvatarImage as is.
            DataBindingHelper.setAvatarImage(this.userImage, itemAvatarMediumUrl);
        }
    }
}
