/*
 * Copies a Quote onto the quote row's views. setItem and invalidateAll set bits in mDirtyFlags
 * under the object's lock and then ask for a rebind. executeBindings later takes and clears those
 * bits, reads the quote's flags, its text and the person's name, subtitle and avatar URL. It then
 * pushes derived values to the views: the bookmark icon, the background colour, and the visibility
 * of the header, person block, favourite button and loading indicator. Every flag test checks 0x3,
 * so any change redraws all views together.
 */
package com.elvetec.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elvetec.backend.model.ApiImage;
import com.elvetec.backend.model.Person;
import com.elvetec.backend.model.Quote;
import com.elvetec.helpers.DataBindingHelper;
import com.elvetec.howaboutmom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowQuoteBindingImpl extends RowQuoteBinding  {

    /**
     * No included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that receive no values to their slots 9 to 14 in the bindings array; slots
     * 0 to 8 hold the views that executeBindings sets.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 9);
        sViewsWithIds.put(R.id.cardLayout, 10);
        sViewsWithIds.put(com.elvetec.R.id.textLayout, 11);
        sViewsWithIds.put(com.elvetec.R.id.container, 12);
        sViewsWithIds.put(R.id.hashtag, 13);
        sViewsWithIds.put(R.id.favoriteButtonContainer, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Header text shown or hidden by showHeader; mboundView0 above is the root LinearLayout whose
     * background follows hasBackground.
     */
    @NonNull
    private final TextView mboundView1;
    // dirty bits: 0x1 item changed, 0x2 rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Finds the 15 views of the layout in one mapBindings pass and hands the array to the private
     * constructor.
     */
    public RowQuoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes it in the parent's parameter order, which
     * differs from slot order: for example, cardLayout is slot 10 and cardView is slot 9.
     */
    private RowQuoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[10]
            , (CardView) bindings[9]
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[14]
            , (TextView) bindings[13]
            , (ProgressBar) bindings[8]
            , (CircleImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[11]
            );
        // Clears the tag on each view that receives values; setRootTag then links this binding to
        // the root view.
        this.favoriteButton.setTag(null);
        this.loadingIndicator.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.personAvatar.setTag(null);
        this.personLayout.setTag(null);
        this.personName.setTag(null);
        this.personSubtitle.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Queues a first full binding, so the views reflect a null item until setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x2 alone suffices because
                // executeBindings treats any bit in 0x3 as a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones start value, means executeBindings has not
            // yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted. A value of the wrong type throws ClassCastException at the
        // cast, and any other id returns false and leaves the item unchanged.
        boolean variableSet = true;
        if (com.elvetec.BR.item == variableId) {
            setItem((Quote) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Quote Item) {
        // Marks the item bit, notifies BR.item listeners, then has the parent schedule
        // executeBindings; several calls before the pass runs only OR the same bit, so they lead
        // to one rebind.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elvetec.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The quote is not observed field by field, so only setItem or invalidateAll cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemPersonAvatarMediumUrl = null;
        Person itemPerson = null;
        boolean itemShowHeader = false;
        String subtitle = null;
        String itemText = null;
        boolean itemIsLoadingFavorite = false;
        boolean itemIsBookmarked = false;
        boolean itemHasBackground = false;
        Drawable itemIsBookmarkedIcFavoriteFullIcFavorite = null;
        ApiImage itemPersonAvatar = null;
        boolean itemHasPerson = false;
        String itemPersonName = null;
        int itemHasPersonViewVisibleViewGone = 0;
        int itemIsLoadingFavoriteViewGoneViewVisible = 0;
        int textViewBackColor = 0;
        int itemIsLoadingFavoriteViewVisibleViewGone = 0;
        int itemShowHeaderViewVisibleViewGone = 0;

        synchronized(this) {
            // Takes and clears the flags under the lock, so a setItem arriving while views are
            // being updated sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one quote reference.
        Quote item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every value keeps its default (false flags, null texts, zero
            // colour). The row then shows the outline icon with the button visible, a transparent
            // background, and the header, person block and indicator gone.
            if (item != null) {
                // read item.hasBackground
                itemHasBackground = item.getHasBackground();
                // read item.isBookmarked
                itemIsBookmarked = item.isBookmarked();
                // read item.text
                itemText = item.getText();
                // read item.isLoadingFavorite
                itemIsLoadingFavorite = item.isLoadingFavorite();
                // read item.person
                itemPerson = item.getPerson();
                // read item.hasPerson
                itemHasPerson = item.hasPerson();
                // read item.showHeader
                itemShowHeader = item.getShowHeader();
            }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemHasBackground) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemIsBookmarked) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemIsLoadingFavorite) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemHasPerson) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemShowHeader) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


            // read item.hasBackground ? @android:color/white : @android:color/transparent
            textViewBackColor = itemHasBackground ? getColorFromResource(this.mboundView0, android.R.color.white) : getColorFromResource(this.mboundView0, android.R.color.transparent);
            // read item.isBookmarked ? @drawable/ic_favorite_full : @drawable/ic_favorite
            itemIsBookmarkedIcFavoriteFullIcFavorite = itemIsBookmarked ? AppCompatResources.getDrawable(favoriteButton.getContext(), com.elvetec.R.drawable.ic_favorite_full) : AppCompatResources.getDrawable(favoriteButton.getContext(), com.elvetec.R.drawable.ic_favorite);
            // read item.isLoadingFavorite ? View.GONE : View.VISIBLE
            itemIsLoadingFavoriteViewGoneViewVisible = itemIsLoadingFavorite ? View.GONE : View.VISIBLE;
            // read item.hasPerson ? View.VISIBLE : View.GONE
            itemHasPersonViewVisibleViewGone = itemHasPerson ? View.VISIBLE : View.GONE;
            // read item.showHeader ? View.VISIBLE : View.GONE
            itemShowHeaderViewVisibleViewGone = itemShowHeader ? View.VISIBLE : View.GONE;
            // read item.isLoadingFavorite ? View.VISIBLE : View.GONE
            itemIsLoadingFavoriteViewVisibleViewGone = itemIsLoadingFavorite ? View.VISIBLE : View.GONE;


            // Person fields are read only when a person exists; otherwise name, subtitle and
            // avatar URL stay null and those texts are cleared, while hasPerson alone decides the
            // block's visibility.
            if (itemPerson != null) {
                // read item.person.avatar
                itemPersonAvatar = itemPerson.getAvatar();
                // read item.person.subtitle
                subtitle = itemPerson.getSubtitle();
                // read item.person.name
                itemPersonName = itemPerson.getName();
            }

            // The URL stays null when the person has no avatar, and setAvatarImage then receives
            // null.
            if (itemPersonAvatar != null) {
                // read item.person.avatar.mediumUrl
                itemPersonAvatarMediumUrl = itemPersonAvatar.getMediumUrl();
            }
        }
        // Worked case: isLoadingFavorite true gives favoriteButton GONE and loadingIndicator
        // VISIBLE, and false gives the reverse, so exactly one of the two shows.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, itemIsBookmarkedIcFavoriteFullIcFavorite);
            this.favoriteButton.setVisibility(itemIsLoadingFavoriteViewGoneViewVisible);
            this.loadingIndicator.setVisibility(itemIsLoadingFavoriteViewVisibleViewGone);
            // The colour int (white or transparent, chosen by hasBackground) is wrapped in a
            // drawable before being set as the root background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(textViewBackColor));
            this.mboundView1.setVisibility(itemShowHeaderViewVisibleViewGone);
            // The avatar goes through the app's DataBindingHelper instead of a library adapter.
            DataBindingHelper.setAvatarImage(this.personAvatar, itemPersonAvatarMediumUrl);
            this.personLayout.setVisibility(itemHasPersonViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.personName, itemPersonName);
            TextViewBindingAdapter.setText(this.personSubtitle, subtitle);
            TextViewBindingAdapter.setText(this.text, itemText);
        }
    }
}
