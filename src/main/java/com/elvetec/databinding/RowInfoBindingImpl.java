/*
 * Projects an InfoItem onto the info row. The title and subtitle get their text and their own
 * visibility. The trailing container appears only when the item has a trailing element, and the
 * root is then clickable. A loading spinner and the trailing image take turns being shown. setItem
 * sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings snapshots and clears them under
 * the lock, reads six values from the item once, then writes every view property in one block.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvetec.R;

public class RowInfoBindingImpl extends RowInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The divider is placed in slot 6 by id; slots 0 to 5 hold the root RelativeLayout and the bound
   * views that the constructor reads by index.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 6);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public RowInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, 0 to 6, match the highest index read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RowInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[6]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        );
    // Clears the tags through which mapping found the bound views; the divider was found by id and
    // is not touched here.
    this.loadingIndicator.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    this.trailing.setTag(null);
    this.trailingContainer.setTag(null);
    setRootTag(root);
    // The first pass runs even without an item. With null, every flag is false: title, subtitle,
    // spinner and trailing container are gone, the trailing image is visible, and the root is not
    // clickable.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2, which alone is enough for a full refresh.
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
    // The item is this layout's only variable. Any other id returns false with no change.
    if (com.elvetec.BR.item == variableId) {
      setItem((com.elvetec.helpers.InfoItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.elvetec.helpers.InfoItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // ORed under the lock so a pending full refresh is kept and a change made during a pass
      // survives into the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.elvetec.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // InfoItem is not observed; edits to it show only after setItem or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags in one locked step hands each pending change to exactly one
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int loadingIndicatorVisibleGone = 0;
    java.lang.String itemTitle = null;
    boolean itemHasSubtitle = false;
    boolean itemIsLoading = false;
    boolean itemHasTrailing = false;
    int titleVisibleGone = 0;
    int trailingContainerVisibleGone = 0;
    java.lang.String itemSubtitle = null;
    int subtitleVisibleGone = 0;
    com.elvetec.helpers.InfoItem item = mItem;
    int trailingVisibleGone = 0;
    boolean mboundView0Clickable = false;
    boolean ItemHasTitle = false;

    if ((dirtyFlags & 0x3L) != 0) {



            // All six reads come from the same local snapshot, so one pass never mixes state from
            // two items.
            if (item != null) {
              // read Item.hasTrailing
              itemHasTrailing = item.getHasTrailing();
              // read Item.title
              itemTitle = item.getTitle();
              // read Item.subtitle
              itemSubtitle = item.getSubtitle();
              // read Item.hasTitle
              ItemHasTitle = item.hasTitle();
              // read Item.isLoading
              itemIsLoading = item.isLoading();
              // read Item.hasSubtitle
              itemHasSubtitle = item.hasSubtitle();
            }
        // Higher bits mark the chosen branches in the local copy only; the write step still tests
        // just 0x3.
        if((dirtyFlags & 0x3L) != 0) {
          if(itemHasTrailing) {
                  dirtyFlags |= 0x8L;
                  dirtyFlags |= 0x800L;
          }
          else {
                  dirtyFlags |= 0x4L;
                  dirtyFlags |= 0x400L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(ItemHasTitle) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemIsLoading) {
                  dirtyFlags |= 0x80L;
                  dirtyFlags |= 0x200L;
          }
          else {
                  dirtyFlags |= 0x40L;
                  dirtyFlags |= 0x100L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemHasSubtitle) {
                  dirtyFlags |= 0x2000L;
          }
          else {
                  dirtyFlags |= 0x1000L;
          }
        }


            // read ItemIsLoading ? View.VISIBLE : View.GONE
            loadingIndicatorVisibleGone = ((itemIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read ItemHasTrailing
            mboundView0Clickable = itemHasTrailing;
            // read ItemHasTitle ? View.VISIBLE : View.GONE
            titleVisibleGone = ((ItemHasTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read ItemHasTrailing ? View.VISIBLE : View.GONE
            trailingContainerVisibleGone = ((itemHasTrailing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read ItemHasSubtitle ? View.VISIBLE : View.GONE
            subtitleVisibleGone = ((itemHasSubtitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read ItemIsLoading ? View.GONE : View.VISIBLE
            trailingVisibleGone = ((itemIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Example: hasTrailing true and isLoading true makes the trailing container visible and the
    // root clickable, but hides the trailing image and shows the spinner. With isLoading false,
    // the image shows and the spinner is gone.
    if ((dirtyFlags & 0x3L) != 0) {

      this.loadingIndicator.setVisibility(loadingIndicatorVisibleGone);
      this.mboundView0.setClickable(mboundView0Clickable);
      // Text is set even when its view is hidden. Visibility follows hasSubtitle and hasTitle, not
      // whether the string is null or empty.
      TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
          this.subtitle.setVisibility(subtitleVisibleGone);
      TextViewBindingAdapter.setText(this.title, itemTitle);
          this.title.setVisibility(titleVisibleGone);
      // The trailing image follows only isLoading, so with hasTrailing false it can be visible
      // inside a container that is gone.
      this.trailing.setVisibility(trailingVisibleGone);
          this.trailingContainer.setVisibility(trailingContainerVisibleGone);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
