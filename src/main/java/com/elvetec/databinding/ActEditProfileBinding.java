/*
 * Declares typed references to the act_edit_profile layout's views and an ApiUser slot, plus
 * static factories that either inflate that layout or wrap an existing view. Callers obtain an
 * instance through inflate or bind, which pass the layout id to ViewDataBinding. The concrete
 * subclass supplies setItem and the logic that copies the user into the views. The view fields are
 * public and final, set once in the constructor. mItem holds whatever user the subclass last
 * stored and is returned by getItem.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.ApiUser;
import com.elvetec.views.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView addKid;
    @NonNull
    public final ScrollView containerLayout;
    @NonNull
    public final LinearLayout existingKidsLayout;
    @NonNull
    public final LinearLayout fieldsLayout;
    @NonNull
    public final LinearLayout kidsLayout;
    @NonNull
    public final CustomEditText nameInput;
    @NonNull
    public final FrameLayout ovalView;
    @NonNull
    public final CircleImageView personAvatar;
    @NonNull
    public final TextView statusInput;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView statusTimeInput;
    @NonNull
    public final LinearLayout statusTimeLayout;
    @NonNull
    public final TextView statusTimePrompt;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected ApiUser mItem;

    /**
     * Arguments arrive in the order used by the subclass's super call; swapping two parameters of
     * the same type, such as two TextViews or two LinearLayouts, still compiles but wires the
     * wrong view to the field.
     */
    protected ActEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addKid
        , ScrollView containerLayout
        , LinearLayout existingKidsLayout
        , LinearLayout fieldsLayout
        , LinearLayout kidsLayout
        , CustomEditText nameInput
        , FrameLayout ovalView
        , CircleImageView personAvatar
        , TextView statusInput
        , LinearLayout statusLayout
        , TextView statusTimeInput
        , LinearLayout statusTimeLayout
        , TextView statusTimePrompt
        , TextView title
        , Toolbar toolbar
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addKid = addKid;
        this.containerLayout = containerLayout;
        this.existingKidsLayout = existingKidsLayout;
        this.fieldsLayout = fieldsLayout;
        this.kidsLayout = kidsLayout;
        this.nameInput = nameInput;
        this.ovalView = ovalView;
        this.personAvatar = personAvatar;
        this.statusInput = statusInput;
        this.statusLayout = statusLayout;
        this.statusTimeInput = statusTimeInput;
        this.statusTimeLayout = statusTimeLayout;
        this.statusTimePrompt = statusTimePrompt;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * The concrete binding stores the user, marks it dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable ApiUser Item);

    @Nullable
    public ApiUser getItem() {
        return mItem;
    }

    @NonNull
    public static ActEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates act_edit_profile and returns its binding; with attachToRoot
        // false, root only supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<ActEditProfileBinding>inflateInternal(inflater, R.layout.act_edit_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ActEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ActEditProfileBinding>inflateInternal(inflater, R.layout.act_edit_profile, null, false, component);
    }

    public static ActEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from act_edit_profile instead of inflating a new one.
        return (ActEditProfileBinding)bind(component, view, R.layout.act_edit_profile);
    }
}
