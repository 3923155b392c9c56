/*
 * Turns an Article into the favorite button's state: the bookmarked flag picks a filled or outline
 * heart drawable, and the loadingFavorite flag swaps the button for a progress spinner. setItem
 * and invalidateAll record a dirty bit under the object lock and request a rebind. executeBindings
 * later takes and clears those bits in one locked step, reads the item once and writes all three
 * view properties. Only the two low bits decide whether any view is touched: 0x1 for a new item
 * and 0x2 for a full refresh.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elvetec.howaboutmom.R;

public class RowFavoriteBindingImpl extends RowFavoriteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the views that carry no binding expression to their slots by id: favoriteButtonLayout
   * goes to 3 and favoriteButtonContainer to 4. Slots 0 to 2 hold the root, favoriteButton and
   * loadingIndicator, which the constructor reads by index.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.favoriteButtonLayout, 3);
    sViewsWithIds.put(R.id.favoriteButtonContainer, 4);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public RowFavoriteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, 0 to 4, match the highest index the private constructor reads plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RowFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[2]
        );
    // These views were found through their tags during mapping; the tags are cleared once the
    // references are held.
    this.favoriteButton.setTag(null);
    this.loadingIndicator.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later lookup of the binding from that view can
    // find it.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills the views even if setItem is never
    // called; with a null item that gives the outline icon and a hidden spinner.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR drops any pending 0x1 bit, which is harmless because 0x2 alone
        // makes executeBindings redo every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones value the field starts with.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The item is the only variable this layout declares. Any other id changes nothing and
    // returns false.
    if (com.elvetec.BR.item == variableId) {
      setItem((com.elvetec.backend.model.Article) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.elvetec.backend.model.Article Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending 0x2 refresh. The lock pairs with the one in executeBindings, so a bit
      // set during a pass stays for the next pass.
      mDirtyFlags |= 0x1L;
    }
    // Observers of the item property are notified first; requestRebind then schedules the view
    // writes rather than doing them here.
    notifyPropertyChanged(com.elvetec.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so a field change never
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags together means a setItem that arrives mid-pass sets a fresh
      // bit and schedules its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean FavoriteLoading = false;
    android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxFavoriteButtonAndroidDrawableIcFavoriteFullAndroidxDatabindingViewDataBindingSafeUnboxFavoriteButtonAndroidDrawableIcFavorite = null;
    // The item is read once into a local, so every view in this pass reflects the same Article.
    com.elvetec.backend.model.Article item = mItem;
    int favoriteButtonLoadingIndicatorViewGONE = 0;
    int favoriteButtonLoadingIndicatorViewVISIBLE = 0;
    boolean ItemFavorite = false;

    if ((dirtyFlags & 0x3L) != 0) {



            // A null item leaves both flags false: the button is visible with the ic_favorite
            // drawable and the spinner is gone.
            if (item != null) {
              // read item.loadingFavorite
              FavoriteLoading = item.isLoadingFavorite();
              // read item.bookmarked
              ItemFavorite = item.isBookmarked();
            }
        // These higher bits record in the local copy which branch was chosen; the write step below
        // tests only 0x3.
        if((dirtyFlags & 0x3L) != 0) {
          if(FavoriteLoading) {
                  dirtyFlags |= 0x8L;
                  dirtyFlags |= 0x80L;
          }
          else {
                  dirtyFlags |= 0x4L;
                  dirtyFlags |= 0x40L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(ItemFavorite) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
        }


            // read item.loadingFavorite ? View.GONE : View.VISIBLE
            favoriteButtonLoadingIndicatorViewGONE = ((FavoriteLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read item.loadingFavorite ? View.VISIBLE : View.GONE
            favoriteButtonLoadingIndicatorViewVISIBLE = ((FavoriteLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
              // read item.bookmarked ? @drawable/ic_favorite_full : @drawable/ic_favorite
              androidxDatabindingViewDataBindingSafeUnboxFavoriteButtonAndroidDrawableIcFavoriteFullAndroidxDatabindingViewDataBindingSafeUnboxFavoriteButtonAndroidDrawableIcFavorite = ((ItemFavorite) ? (AppCompatResources.getDrawable(favoriteButton.getContext(), com.elvetec.R.drawable.ic_favorite_full)) : (AppCompatResources.getDrawable(favoriteButton.getContext(), com.elvetec.R.drawable.ic_favorite)));
    }
    // Example: loadingFavorite true and bookmarked true gives a button holding ic_favorite_full
    // but set to GONE, and a VISIBLE spinner. Both visibilities come from the same flag, so they
    // are always opposite.
    if ((dirtyFlags & 0x3L) != 0) {

      // The drawable is set even while the button is hidden, so the icon is already current when a
      // later pass shows the button again.
      ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, androidxDatabindingViewDataBindingSafeUnboxFavoriteButtonAndroidDrawableIcFavoriteFullAndroidxDatabindingViewDataBindingSafeUnboxFavoriteButtonAndroidDrawableIcFavorite);
      this.favoriteButton.setVisibility(favoriteButtonLoadingIndicatorViewGONE);
      this.loadingIndicator.setVisibility(favoriteButtonLoadingIndicatorViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
