/*
 * Concrete binding for the article row that turns one Article into view state. setItem stores the
 * article, sets bit 0x1 in mDirtyFlags and asks for a rebind, while invalidateAll sets 0x2. Later,
 * executeBindings copies and clears the flags under the object lock; if either bit was set, it
 * reads the article's fields once and writes them to every bound view. The constructor maps the
 * layout into an eight-slot array, passes six views to the base class and keeps the root
 * FrameLayout and header image view privately. It ends with invalidateAll so the first pass fills
 * every view.
 */
package com.elvetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.howaboutmom.R;

public class RowArticleBindingImpl extends RowArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag; favoriteButtonContainer goes into
        // slot 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favoriteButtonContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Header image, written only through DataBindingHelper.setImageUrl with the header image's
     * full URL.
     */
    @NonNull
    private final com.elvetec.views.AspectRatioImageView headerImageView;
    // dirty flags: 0x1 item changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7; the root layout sits at 0 and the header image at 2,
        // and neither is exposed by the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            );
        // mapBindings has already found these views by their tags, so the tags are cleared here;
        // favoriteButtonContainer, located by id, is not touched.
        this.articleTitle.setTag(null);
        this.cardView.setTag(null);
        this.categoryTitle.setTag(null);
        this.favoriteButton.setTag(null);
        this.loadingIndicator.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerImageView = (com.elvetec.views.AspectRatioImageView) bindings[2];
        this.headerImageView.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks a full rebind so the first executeBindings pass writes every view, even before any
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because any bit inside the 0x3 mask makes
                // executeBindings write all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is handled. Any other id returns false.
        if (com.elvetec.BR.item == variableId) {
            // A value that is not an Article makes this cast throw ClassCastException.
            setItem((com.elvetec.backend.model.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elvetec.backend.model.Article Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending full-rebind bit; the lock is the same one executeBindings
            // uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the item property are notified before the rebind is scheduled.
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and a field change never
        // causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock: a setItem that arrives during this pass sets the
            // flag again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleTitleGetTitle = null;
        int androidColorTransparentRootLayoutColorTransparentColorInt = 0;
        int cardViewGetColorInt = 0;
        android.graphics.drawable.Drawable favoriteButtonFavoriteAndroidDrawableIcFavoriteFavoriteAndroidDrawableIcFavoriteFull = null;
        int favoriteButtonFavoriteButtonVISIBLEGONE = 0;
        java.lang.String categoryTitleItemGetCategoryTitle = null;
        int loadingIndicatorLoadingIndicatorVISIBLEGONE = 0;
        boolean ItemHasBackground = false;
        com.elvetec.backend.model.ApiImage ItemHeaderImage = null;
        java.lang.String ItemHeaderImageFullUrl = null;
        boolean ItemBookmarked = false;
        // The article is read once into locals. With a null article every local keeps its default:
        // empty texts, card color 0, a transparent root, the ic_favorite icon, a visible favorite
        // button, a hidden loader and a clickable root.
        com.elvetec.backend.model.Article Item = mItem;
        boolean favoriteButtonFavoriteButtonVISIBLEGONEItemLoadingFavorite = false;
        com.elvetec.backend.model.Category ItemCategory = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Item != null) {
                    // read Item.headerImage
                    ItemHeaderImage = Item.getHeaderImage();
                    // read Item.colorInt
                    cardViewGetColorInt = Item.getColorInt();
                    // read Item.hasBackground
                    ItemHasBackground = Item.getHasBackground();
                    // read Item.title
                    articleTitleGetTitle = Item.getTitle();
                    // read Item.bookmarked
                    ItemBookmarked = Item.isBookmarked();
                    // read Item.loadingFavorite
                    favoriteButtonFavoriteButtonVISIBLEGONEItemLoadingFavorite = Item.isLoadingFavorite();
                    // read Item.category
                    ItemCategory = Item.getCategory();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemHasBackground) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(ItemBookmarked) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(favoriteButtonFavoriteButtonVISIBLEGONEItemLoadingFavorite) {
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
                // The URL stays null when the article or its header image is null.
                if(ItemHeaderImage != null) {
                    // read Item.headerImage.fullUrl
                    ItemHeaderImageFullUrl = ItemHeaderImage.getFullUrl();
                }
                // read Item.hasBackground ? @android:color/white : @android:color/transparent
                androidColorTransparentRootLayoutColorTransparentColorInt = getColorFromResource(rootLayout, ItemHasBackground ? android.R.color.white : android.R.color.transparent);
                // read Item.bookmarked ? @drawable/ic_favorite_full : @drawable/ic_favorite
                favoriteButtonFavoriteAndroidDrawableIcFavoriteFavoriteAndroidDrawableIcFavoriteFull = ItemBookmarked ? AppCompatResources.getDrawable(favoriteButton.getContext(), com.elvetec.R.drawable.ic_favorite_full) : AppCompatResources.getDrawable(favoriteButton.getContext(), com.elvetec.R.drawable.ic_favorite);
                // read Item.loadingFavorite ? View.GONE : View.VISIBLE
                favoriteButtonFavoriteButtonVISIBLEGONE = favoriteButtonFavoriteButtonVISIBLEGONEItemLoadingFavorite ? View.GONE : View.VISIBLE;
                // read Item.loadingFavorite ? View.VISIBLE : View.GONE
                loadingIndicatorLoadingIndicatorVISIBLEGONE = favoriteButtonFavoriteButtonVISIBLEGONEItemLoadingFavorite ? View.VISIBLE : View.GONE;
                // read !Item.loadingFavorite
                favoriteButtonFavoriteButtonVISIBLEGONEItemLoadingFavorite = !favoriteButtonFavoriteButtonVISIBLEGONEItemLoadingFavorite;
                // The category title stays null when the article has no category.
                if(ItemCategory != null) {
                    // read Item.category.title
                    categoryTitleItemGetCategoryTitle = ItemCategory.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleTitle, articleTitleGetTitle);
            // Card color comes straight from the article's color int, with no resource lookup.
            this.cardView.setCardBackgroundColor(cardViewGetColorInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryTitle, categoryTitleItemGetCategoryTitle);
            // ic_favorite_full when the article is bookmarked, ic_favorite otherwise.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, favoriteButtonFavoriteAndroidDrawableIcFavoriteFavoriteAndroidDrawableIcFavoriteFull);
            // Example: with loadingFavorite true, the favorite button is GONE, the loader VISIBLE
            // and the root not clickable; with false, each of these is reversed.
            this.favoriteButton.setVisibility(favoriteButtonFavoriteButtonVISIBLEGONE);
            this.loadingIndicator.setVisibility(loadingIndicatorLoadingIndicatorVISIBLEGONE);
            // The local was negated above, so the root is clickable only while no favorite request
            // is loading.
            this.rootLayout.setClickable(favoriteButtonFavoriteButtonVISIBLEGONEItemLoadingFavorite);
            // hasBackground true gives a white background and false a transparent one; the color
            // int is converted into a drawable before it is set.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorTransparentRootLayoutColorTransparentColorInt));
            // Runs on every pass, and a null URL is passed when there is no header image.
            com.elvetec.helpers.DataBindingHelper.setImageUrl(this.headerImageView, ItemHeaderImageFullUrl);
        }
    }

}
