/*
 * Implements the primary button binding without any expression updating the button: setItem only
 * stores the ActionOption, and executeBindings only clears mDirtyFlags. The constructor maps the
 * FrameLayout root and the purchase button, tags the root with this binding and calls
 * invalidateAll. After that, hasPendingBindings stays true until one binding pass has run.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elvetec.helpers.ActionOption;
import com.elvetec.howaboutmom.R;
import com.google.android.material.button.MaterialButton;

public class RowPrimaryButtonBindingImpl extends RowPrimaryButtonBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // purchaseButton is resolved by id into slot 1 of the two-slot bindings array; slot 0 is the
    // root frame.
    sViewsWithIds.put(R.id.purchaseButton, 1);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public RowPrimaryButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RowPrimaryButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    if (com.elvetec.BR.item == variableId) {
      setItem((ActionOption) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ActionOption Item) {
    // Only stores the option. No flag or rebind follows, so the button is not touched.
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * The constructor's invalidateAll replaces this all-ones start value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
