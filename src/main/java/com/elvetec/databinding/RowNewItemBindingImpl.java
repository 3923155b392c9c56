/*
 * Binds a NewItem to a card row, filling an image (with loader passed along), a title text and a
 * title background drawable. Setting the item or invalidating raises bits in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits. It then reads either the course
 * or the article side of the item, depending on hasCourse, and pushes the chosen URL, text and
 * background into the views.
 */
package com.elvetec.databinding;

import android.view.View;

import com.elvetec.R;

public class RowNewItemBindingImpl extends RowNewItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that have ids but no bound values to slots 3 and 4 of the five-slot array
     * that mapBindings fills; slots 0 to 2 hold the bound card, image and title.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageContainer, 3);
        sViewsWithIds.put(R.id.loader, 4);
    }

    public RowNewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowNewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.elvetec.views.AspectRatioImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the three bound views, which mapBindings used to find them, so no
        // binding marker stays on the views.
        this.cardView.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x2 replaces any pending bits; 0x2 alone still
                // passes every 0x3 check in executeBindings, which then re-evaluates each branch.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the stored item.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted. Any other id returns false so the caller knows it
        // was not set.
        if (com.elvetec.BR.item == variableId) {
            setItem((com.elvetec.backend.model.NewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.elvetec.backend.model.NewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the views update only when the rebind requested
            // below runs executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so changes inside a NewItem never trigger a rebind;
        // only setItem or invalidateAll schedule new passes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setItem during this pass sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemArticleTitle = null;
        com.elvetec.backend.model.Article itemArticle = null;
        com.elvetec.backend.model.NewItem Item = mItem;
        java.lang.String imageUrl = null;
        boolean itemHasCourse = false;
        java.lang.String itemCourseTitle = null;
        java.lang.String itemCourseHeaderImageFullUrl = null;
        java.lang.String itemTitle = null;
        java.lang.String itemArticleHeaderImageFullUrl = null;
        com.elvetec.backend.model.Course itemCourse = null;
        com.elvetec.backend.model.ApiImage itemArticleHeaderImage = null;
        com.elvetec.backend.model.ApiImage itemCourseHeaderImage = null;
        android.graphics.drawable.Drawable itemHasCourseDrawableBgText = null;

        // Bits 0x1 (setItem) and 0x2 (invalidateAll) both reach this block; it also loads bg_text
        // for course items and leaves null otherwise, which removes the title background.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemHasCourse false, so the article branch is taken; its
                // reads are guarded too, ending with a null URL and title.
                if (Item != null) {
                    // read item.hasCourse
                    itemHasCourse = Item.hasCourse();
                }
            // Records which side of the item is needed: with a course, bits 0x20 (course title)
            // and 0x80 (course image) are added, otherwise 0x10 (article title) and 0x40 (article
            // image). For example, setting an item with hasCourse true gives 0x1 | 0x8 | 0x20 |
            // 0x80 = 0xa9.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasCourse) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read itemHasCourse ? @drawable/bg_text : null
                itemHasCourseDrawableBgText = itemHasCourse ? androidx.appcompat.content.res.AppCompatResources.getDrawable(title.getContext(), R.drawable.bg_text) : null;
        }

        // 0xa0 combines the course title and image bits. With 0xa9 this gives 0xa0 and the course
        // is read, while 0xa9 & 0x50 is 0, so the article block below is skipped and its values
        // stay null.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (Item != null) {
                    // read item.course
                    itemCourse = Item.getCourse();
                }

            if((dirtyFlags & 0x80L) != 0) {

                    if (itemCourse != null) {
                        // read item.course.headerImage
                        itemCourseHeaderImage = itemCourse.getHeaderImage();
                    }


                    if (itemCourseHeaderImage != null) {
                        // read item.course.headerImage.fullUrl
                        itemCourseHeaderImageFullUrl = itemCourseHeaderImage.getFullUrl();
                    }
            }
            if((dirtyFlags & 0x20L) != 0) {


                    if (itemCourse != null) {
                        // read item.course.title
                        itemCourseTitle = itemCourse.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

                if (Item != null) {
                    // read item.article
                    itemArticle = Item.getArticle();
                }

            if((dirtyFlags & 0x40L) != 0) {

                    if (itemArticle != null) {
                        // read item.article.headerImage
                        itemArticleHeaderImage = itemArticle.getHeaderImage();
                    }


                    if (itemArticleHeaderImage != null) {
                        // read item.article.headerImage.fullUrl
                        itemArticleHeaderImageFullUrl = itemArticleHeaderImage.getFullUrl();
                    }
            }
            if((dirtyFlags & 0x10L) != 0) {


                    if (itemArticle != null) {
                        // read item.article.title
                        itemArticleTitle = itemArticle.getTitle();
                    }
            }
        }

        // Picks course or article values with the same hasCourse test that set the bits, so only
        // the side that was actually read is used.
        if ((dirtyFlags & 0x3L) != 0) {



                // read itemHasCourse ? itemCourseHeaderImageFullUrl : itemArticleHeaderImageFullUrl
                imageUrl = itemHasCourse ? itemCourseHeaderImageFullUrl : itemArticleHeaderImageFullUrl;
                // read itemHasCourse ? itemCourseTitle : itemArticleTitle
                itemTitle = itemHasCourse ? itemCourseTitle : itemArticleTitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever the item changed or all was invalidated, including with a null URL,
            // title or background.
            com.elvetec.helpers.DataBindingHelper.loadImage(this.image, imageUrl, this.loader);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.title, itemHasCourseDrawableBgText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
