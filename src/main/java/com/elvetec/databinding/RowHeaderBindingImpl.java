/*
 * Shows a String item as the text of a single TextView that is also the layout's root. setItem
 * stores the string, sets dirty bit 0x1 under the lock and requests a rebind. executeBindings then
 * clears the flags and passes the string to TextViewBindingAdapter.setText whenever either bit 0x1
 * or the full-refresh bit 0x2 was set.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RowHeaderBindingImpl extends RowHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every bound view in this layout is reached by tag, so no id map is needed.
    sViewsWithIds = null;
  }

  public RowHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A single slot: index 0 is the root, which is the text view itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private RowHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    // The root and the text view are the same object, so this clears the root's mapping tag before
    // the binding is stored on it.
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits; 0x2 alone is enough to reapply the text.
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
    // The item is the only variable. Other ids leave the text untouched and return false.
    if (com.elvetec.BR.item == variableId) {
      setItem((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable java.lang.String Item) {
    this.mItem = Item;
    synchronized(this) {
      // ORed under the lock so a pending full refresh is kept and a change made mid-pass survives
      // into the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.elvetec.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so only setItem or invalidateAll trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing together hands each pending change to exactly one pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null item is passed through unchanged; the constructor's first pass runs this with null
      // when no string has been set yet.
      TextViewBindingAdapter.setText(this.text, item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
