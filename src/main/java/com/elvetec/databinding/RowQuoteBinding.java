/*
 * Declares the view holder for the quote row layout. It keeps final references to the card, the
 * favourite button with its loading indicator, the person block and the quote text, and it holds
 * the Quote shown in them. The static inflate and bind methods produce instances, either by
 * inflating R.layout.row_quote or by attaching to a view already inflated from it. A concrete
 * subclass implements setItem to copy the Quote into these views.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.Quote;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowQuoteBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView favoriteButton;
    @NonNull
    public final FrameLayout favoriteButtonContainer;
    @NonNull
    public final TextView hashtag;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final CircleImageView personAvatar;
    @NonNull
    public final LinearLayout personLayout;
    @NonNull
    public final TextView personName;
    @NonNull
    public final TextView personSubtitle;
    @NonNull
    public final TextView text;
    @NonNull
    public final LinearLayout textLayout;
    @Bindable
    protected Quote mItem;

    /**
     * Receives each view already located in the inflated layout and only stores it;
     * _localFieldCount is passed through to ViewDataBinding unchanged.
     */
    protected RowQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout cardLayout, CardView cardView, FrameLayout container, ImageView favoriteButton,
        FrameLayout favoriteButtonContainer, TextView hashtag, ProgressBar loadingIndicator,
        CircleImageView personAvatar, LinearLayout personLayout, TextView personName,
        TextView personSubtitle, TextView text, LinearLayout textLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.cardView = cardView;
        this.container = container;
        this.favoriteButton = favoriteButton;
        this.favoriteButtonContainer = favoriteButtonContainer;
        this.hashtag = hashtag;
        this.loadingIndicator = loadingIndicator;
        this.personAvatar = personAvatar;
        this.personLayout = personLayout;
        this.personName = personName;
        this.personSubtitle = personSubtitle;
        this.text = text;
        this.textLayout = textLayout;
    }

    /**
     * Implementations store the quote and schedule the views to be refreshed; null is accepted and
     * empties the row.
     */
    public abstract void setItem(@Nullable Quote item);

    @Nullable
    public Quote getItem() {
        return mItem;
    }

    /**
     * Inflates with the default binding component; when attachToRoot is false, root only supplies
     * layout parameters and the caller must add binding.getRoot() itself.
     */
    @NonNull
    public static RowQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_quote, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must place binding.getRoot() in a
     * container.
     */
    @NonNull
    public static RowQuoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowQuoteBinding>inflateInternal(inflater, R.layout.row_quote, null, false, component);
    }

    /**
     * Wraps a view already inflated from R.layout.row_quote; the result is cast to
     * RowQuoteBinding, so the view must come from that layout.
     */
    @NonNull
    public static RowQuoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowQuoteBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowQuoteBinding)bind(component, view, R.layout.row_quote);
    }
}
