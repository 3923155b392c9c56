/*
 * Declares typed references to the act_expert_detail layout's views and a Person slot, plus static
 * factories that inflate that layout or wrap an existing view. The factories pass the layout id to
 * ViewDataBinding, which returns the concrete binding. That subclass implements setItem and copies
 * the person into the views. getItem returns whatever the subclass last stored in mItem.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.Person;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActExpertDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final TextView markdownText;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CircleImageView userImage;
    @Bindable
    protected Person mItem;

    /**
     * The view arguments are assigned by position, so their order must match the subclass's super
     * call; swapping the three TextViews would still compile.
     */
    protected ActExpertDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout layoutContainer
        , TextView markdownText
        , TextView textSubtitle
        , TextView textTitle
        , Toolbar toolbar
        , CircleImageView userImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.markdownText = markdownText;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.userImage = userImage;
    }

    /**
     * Implemented by the concrete binding, which stores the person and schedules a rebind.
     */
    public abstract void setItem(@Nullable Person Item);

    @Nullable
    public Person getItem() {
        return mItem;
    }

    @NonNull
    public static ActExpertDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActExpertDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates act_expert_detail and returns its binding; root supplies layout parameters and
        // is the parent only when attachToRoot is true.
        return ViewDataBinding.<ActExpertDetailBinding>inflateInternal(inflater, R.layout.act_expert_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActExpertDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActExpertDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the returned root view is detached from any container.
        return ViewDataBinding.<ActExpertDetailBinding>inflateInternal(inflater, R.layout.act_expert_detail, null, false, component);
    }

    public static ActExpertDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActExpertDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from act_expert_detail instead of creating new views.
        return (ActExpertDetailBinding)bind(component, view, R.layout.act_expert_detail);
    }
}
