/*
 * Fills the article search row from an Article. setItem and invalidateAll record dirty bits under
 * the object's lock and request a rebind. executeBindings takes those bits and reads the article's
 * title, colour and category title. It then sets the title text, the category text and a
 * solid-colour drawable in the circle image, and either bit leads to all three being set.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvetec.backend.model.Article;
import com.elvetec.backend.model.Category;
import com.elvetec.howaboutmom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowSearchArticleBindingImpl extends RowSearchArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 7 of the bindings array are views found by id only; slots 0 to 3 are the root and
     * the three views that receive values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(com.elvetec.R.id.textLayout, 5);
        sViewsWithIds.put(com.elvetec.R.id.imageView2, 6);
        sViewsWithIds.put(com.elvetec.R.id.bottom, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // dirty bits: 0x1 item changed, 0x2 rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the 8 views of the layout in one mapBindings pass.
     */
    public RowSearchArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowSearchArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            );
        // Clears the tags of the views receiving values, then links the binding to the root.
        this.category.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Queues the first binding, so the row starts blank until an article is set.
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
        // Accepts only BR.item and casts the value to Article; other ids return false with nothing
        // changed.
        boolean variableSet = true;
        if (com.elvetec.BR.item == variableId) {
            setItem((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Article Item) {
        this.mItem = Item;
        // ORs the item bit, so several calls before the next pass cause a single rebind.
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
        Article item = null;
        String itemTitle = null;
        int itemColorInt = 0;
        Category itemCategory = null;
        String itemCategoryTitle = null;

        synchronized(this) {
            // Swaps the flags to zero under the lock, so updates arriving during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // For a null article the colour stays 0, which as an ARGB int is fully transparent,
            // and both texts become null.
            if (item != null) {
                // read item.colorInt
                itemColorInt = item.getColorInt();
                // read item.title
                itemTitle = item.getTitle();
                // read item.category
                itemCategory = item.getCategory();
            }
            // A missing category empties only the category text; the title still shows.
            if (itemCategory != null) {
                // read item.category.title
                itemCategoryTitle = itemCategory.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.category, itemCategoryTitle);
            // Example: a colorInt of 0xFFFF0000 yields an opaque red ColorDrawable in the circle
            // image.
            ImageViewBindingAdapter.setImageDrawable(this.image, Converters.convertColorToDrawable(itemColorInt));
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
}
