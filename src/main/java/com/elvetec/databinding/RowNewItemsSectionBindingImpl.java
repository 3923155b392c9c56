/*
 * Implements the section binding with no expressions wired to views: setItem only stores the
 * model, and executeBindings only clears the dirty flags. The constructor still maps the
 * HorizontalScrollView root into slot 0 and the wrapper into slot 1. It then tags the root with
 * this binding and runs invalidateAll, so hasPendingBindings reports true until the first pass
 * clears mDirtyFlags.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elvetec.R;
import com.elvetec.helpers.SectionNewItems;

public class RowNewItemsSectionBindingImpl extends RowNewItemsSectionBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // newItemsWrapper is resolved by id into slot 1 of a two-slot array; slot 0 is the root scroll
    // view.
    sViewsWithIds.put(R.id.newItemsWrapper, 1);
  }

  @NonNull
  private final HorizontalScrollView mboundView0;

  public RowNewItemsSectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RowNewItemsSectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        );
    this.mboundView0 = (HorizontalScrollView) bindings[0];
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
      setItem((SectionNewItems) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SectionNewItems Item) {
    // No dirty bit is set and no rebind is requested, so changing the item never changes the views
    // through this binding.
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
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
