/*
 * Declares the view holder for the article search row. It holds final references to the coloured
 * circle image, the title, the category text and the layout views, plus the Article shown in them.
 * The static inflate and bind methods build an instance from R.layout.row_search_article, either
 * by inflating it or by attaching to an existing view. A subclass implements setItem to fill the
 * views.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.Article;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowSearchArticleBinding extends ViewDataBinding {
    @NonNull
    public final View bottom;
    @NonNull
    public final TextView category;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CircleImageView image;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final TextView title;
    /**
     * Article currently shown; null until setItem, and reported to observers as BR.item.
     */
    @Bindable
    protected Article mItem;

    /**
     * Only stores the views found in the inflated layout; bottom is typed as a plain View.
     */
    protected RowSearchArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottom, TextView category, LinearLayout contentLayout, CircleImageView image,
        ImageView imageView2, LinearLayout textLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.category = category;
        this.contentLayout = contentLayout;
        this.image = image;
        this.imageView2 = imageView2;
        this.textLayout = textLayout;
        this.title = title;
    }

    /**
     * Implementations keep the article and schedule executeBindings; null clears the row.
     */
    public abstract void setItem(@Nullable Article item);

    @Nullable
    public Article getItem() {
        return mItem;
    }

    /**
     * Uses the default binding component; root may be null, and with attachToRoot false the caller
     * adds the root view itself.
     */
    @NonNull
    public static RowSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_search_article, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the layout root's parameters are not resolved against any
     * container.
     */
    @NonNull
    public static RowSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<RowSearchArticleBinding>inflateInternal(inflater, R.layout.row_search_article, null, false, component);
    }

    /**
     * Attaches to a view inflated from R.layout.row_search_article and casts the result to this
     * type.
     */
    @NonNull
    public static RowSearchArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSearchArticleBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSearchArticleBinding)bind(component, view, R.layout.row_search_article);
    }
}
