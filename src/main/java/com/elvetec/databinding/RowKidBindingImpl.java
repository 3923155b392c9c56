/*
 * Binds an ApiKid to the row_kid views. setItem records a change bit and asks for a rebind, and
 * executeBindings later copies the avatar URL, clickable flag and display text into the avatar,
 * container and text views. The two halves share mDirtyFlags, where bit 0x1 means the item changed
 * and 0x2 means everything must be refreshed; each method reads and clears it under the object's
 * lock. The constructor maps the inflated views into slots, stores itself on the root and forces a
 * first full bind.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvetec.R;
import com.elvetec.backend.model.ApiImage;
import com.elvetec.backend.model.ApiKid;
import com.elvetec.helpers.DataBindingHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowKidBindingImpl extends RowKidBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // kidLayout is found by its id and lands in slot 3 of the four-slot bindings array. Slots 0 to
    // 2 hold the container, text and avatar in that order.
    sViewsWithIds.put(R.id.kidLayout, 3);
  }

  public RowKidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RowKidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[1]
        );
    this.kidAvatar.setTag(null);
    this.kidContainer.setTag(null);
    this.kidText.setTag(null);
    setRootTag(root);
    // Marks every binding dirty, so the first pass fills the views even if setItem is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false so the caller knows it was ignored. A value of the wrong
    // type throws ClassCastException at this cast.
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
    this.mItem = Item;
    synchronized(this) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshotting and clearing the flags under the lock means a setItem that arrives mid-pass
      // sets a fresh bit and triggers another pass instead of being lost.
      mDirtyFlags = 0;
    }
    ApiKid item = mItem;
    boolean ItemIsClickable = false;
    String ItemAvatarMediumUrl = null;
    ApiImage Itemavatar = null;
    String ItemGetDisplayInfoText = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item, the views get a null avatar URL and null text, and the container is
        // set to clickable false.
        if (item != null) {
          // read Item.avatar
          Itemavatar = item.getAvatar();
          // read Item.isClickable
          ItemIsClickable = item.isClickable();
          // read Item.getDisplayInfoText(getRoot().getContext())
          ItemGetDisplayInfoText = item.getDisplayInfoText(getRoot().getContext());
        }


        if ((dirtyFlags & 0x3L) != 0) {
          // Records in the local copy which outcome of isClickable was seen: 0x8 for true, 0x4 for
          // false.
          if(ItemIsClickable) {
                  dirtyFlags |= 0x8L;
          }
          else {
                  dirtyFlags |= 0x4L;
          }
        }


        // read Item.avatar.mediumUrl
        ItemAvatarMediumUrl = (Itemavatar != null) ? Itemavatar.getMediumUrl() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        DataBindingHelper.setKidAvatarImage(this.kidAvatar, ItemAvatarMediumUrl);
        this.kidContainer.setClickable(ItemIsClickable);
        TextViewBindingAdapter.setText(this.kidText, ItemGetDisplayInfoText);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
