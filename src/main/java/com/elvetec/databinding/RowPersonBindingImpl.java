/*
 * Binds a Person to the row_person views. setItem stores the model, sets dirty bit 0x1, notifies
 * listeners of the item property and asks for a rebind. executeBindings then pushes the avatar
 * URL, name, subtitle and trailing flag into the views. invalidateAll uses bit 0x2 to force a full
 * refresh, and the constructor calls it so the first pass runs even without an item. mDirtyFlags
 * is the state shared between setters and the binding pass, and every method here reads or writes
 * it under the object's lock.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvetec.R;
import com.elvetec.backend.model.ApiImage;
import com.elvetec.backend.model.Person;
import com.elvetec.helpers.DataBindingHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowPersonBindingImpl extends RowPersonBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // textLayout is found by id into slot 5 of the six-slot array. The root, avatar, name,
    // subtitle and trailing view fill slots 0, 1, 2, 3 and 4.
    sViewsWithIds.put(R.id.textLayout, 5);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  public RowPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RowPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.personAvatar.setTag(null);
    this.personName.setTag(null);
    this.personSubtitle.setTag(null);
    this.trailing.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x2 so the first executeBindings takes the full-refresh branch.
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
    // Unknown ids return false. A non-Person value for item throws ClassCastException at this
    // cast.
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
      // Clearing under the lock lets a setItem that arrives during this pass set a new bit for the
      // next pass.
      mDirtyFlags = 0;
    }
    Person item = mItem;
    String ItemSubtitle = null;
    int ItemHasTrailingViewVISIBLEViewGONE = 0;
    boolean ItemHasTrailing = false;
    String ItemName = null;
    String ItemAvatarMediumUrl = null;
    ApiImage Itemavatar = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null person leaves name, subtitle and avatar URL null and hasTrailing false, so the
        // trailing image is hidden and the row is not clickable.
        if (item != null) {
          // read Item.avatar
          Itemavatar = item.getAvatar();
          // read Item.hasTrailing
          ItemHasTrailing = item.getHasTrailing();
          // read Item.name
          ItemName = item.getName();
          // read Item.subtitle
          ItemSubtitle = item.getSubtitle();
        }


        if ((dirtyFlags & 0x3L) != 0) {
          // The local flag copy records which branch of hasTrailing was taken: 0x8 and 0x20 for
          // true, 0x4 and 0x10 for false.
          if(ItemHasTrailing) {
                  dirtyFlags |= 0x8L;
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x4L;
                  dirtyFlags |= 0x10L;
          }
        }


        // read Item.avatar.mediumUrl
        ItemAvatarMediumUrl = (Itemavatar != null) ? Itemavatar.getMediumUrl() : null;

        // read Item.hasTrailing ? View.VISIBLE : View.GONE
        ItemHasTrailingViewVISIBLEViewGONE = ((ItemHasTrailing) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Example: hasTrailing true makes the root clickable and the trailing image VISIBLE; false
        // makes the root not clickable and the image GONE, so it takes no space.
        this.mboundView0.setClickable(ItemHasTrailing);
        DataBindingHelper.setAvatarImage(this.personAvatar, ItemAvatarMediumUrl);
        TextViewBindingAdapter.setText(this.personName, ItemName);
        TextViewBindingAdapter.setText(this.personSubtitle, ItemSubtitle);
        this.trailing.setVisibility(ItemHasTrailingViewVISIBLEViewGONE);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
