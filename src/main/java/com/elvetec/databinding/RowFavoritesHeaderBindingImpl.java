/*
 * Colors the two favorites tabs from a FavoritesHeader: an active tab gets colorPrimaryDark for
 * its label and an inactive one gets colorPrimary. The dirty-bit steps match the other row
 * bindings: setItem ORs in 0x1, invalidateAll sets 0x2, and executeBindings swaps the flags to
 * zero under the lock before it reads the item and writes both text colors. The two tab flags are
 * read independently, so both tabs, or neither, can show the dark color.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.howaboutmom.R;

public class RowFavoritesHeaderBindingImpl extends RowFavoritesHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only topCornersView is placed by id, in slot 3; slots 0 to 2 hold the root LinearLayout and
   * the two tabs.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topCornersView, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public RowFavoritesHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots, 0 to 3, cover every index the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RowFavoritesHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that mapping used to find these views; topCornersView was found by id and is
    // not touched here.
    this.mboundView0.setTag(null);
    this.tabArticles.setTag(null);
    this.tabQuotesAndTips.setTag(null);
    setRootTag(root);
    // Forces an initial pass, so a row shown before setItem gets both tabs in colorPrimary.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags instead of ORing into them; 0x2 alone makes executeBindings refresh
        // both colors.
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
    // The item is this layout's only variable. Other ids are ignored and return false.
    if (com.elvetec.BR.item == variableId) {
      setItem((com.elvetec.helpers.FavoritesHeader) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.elvetec.helpers.FavoritesHeader Item) {
    this.mItem = Item;
    synchronized(this) {
      // The bit is set under the same lock executeBindings takes, so a change made during a pass
      // is picked up by the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.elvetec.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The header is not observed, so changes inside it only show after setItem or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means each dirty bit is consumed by exactly one
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemArticlesActive = false;
    int itemArticlesActiveColorPrimaryDarkColorPrimary = 0;
    int itemQuotesAndTipsActiveColorPrimaryDarkColorPrimary = 0;
    boolean itemQuotesAndTipsActive = false;
    com.elvetec.helpers.FavoritesHeader item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



            // With a null item both flags stay false and both tabs get colorPrimary.
            if (item != null) {
              // read Item.articlesActive
              itemArticlesActive = item.isArticlesActive();
              // read Item.quotesAndTipsActive
              itemQuotesAndTipsActive = item.isQuotesAndTipsActive();
            }
        // The extra bits mark the chosen branch in the local copy only; the write step below
        // checks just 0x3.
        if((dirtyFlags & 0x3L) != 0) {
          if(itemArticlesActive) {
                  dirtyFlags |= 0x8L;
          }
          else {
                  dirtyFlags |= 0x4L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemQuotesAndTipsActive) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
        }


            // read Item.articlesActive ? @color/colorPrimaryDark : @color/colorPrimary
            itemArticlesActiveColorPrimaryDarkColorPrimary = ((itemArticlesActive) ? (getColorFromResource(tabArticles, com.elvetec.R.color.colorPrimaryDark)) : (getColorFromResource(tabArticles, com.elvetec.R.color.colorPrimary)));
            // read Item.quotesAndTipsActive ? @color/colorPrimaryDark : @color/colorPrimary
            itemQuotesAndTipsActiveColorPrimaryDarkColorPrimary = ((itemQuotesAndTipsActive) ? (getColorFromResource(tabQuotesAndTips, com.elvetec.R.color.colorPrimaryDark)) : (getColorFromResource(tabQuotesAndTips, com.elvetec.R.color.colorPrimary)));
    }
    // Example: articlesActive true and quotesAndTipsActive false colors tabArticles with
    // colorPrimaryDark and tabQuotesAndTips with colorPrimary. Both colors are looked up from
    // resources again on every pass.
    if ((dirtyFlags & 0x3L) != 0) {

      this.tabArticles.setTextColor(itemArticlesActiveColorPrimaryDarkColorPrimary);
      this.tabQuotesAndTips.setTextColor(itemQuotesAndTipsActiveColorPrimaryDarkColorPrimary);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
