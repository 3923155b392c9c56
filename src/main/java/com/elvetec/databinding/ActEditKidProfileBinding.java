/*
 * Holds typed references to the views of the act_edit_kid_profile layout, among them a name input,
 * a birth date row, a circular avatar image, a progress indicator and a save button, plus a
 * nullable ApiKid variable, item. Static inflate methods create the view tree from
 * R.layout.act_edit_kid_profile and bind methods wrap a tree already inflated from it. The one-
 * and three-argument forms supply DataBindingUtil's default component to the deprecated forms that
 * take the component as Object. Subclasses implement setItem; getItem returns the stored ApiKid or
 * null.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.ApiKid;
import com.elvetec.views.CustomEditText;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActEditKidProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView birthDateInput;

    @NonNull
    public final LinearLayout birthDateLayout;

    @NonNull
    public final LinearLayout fieldsLayout;

    @NonNull
    public final CircleImageView kidAvatarImage;

    @NonNull
    public final CustomEditText kidNameInput;

    @NonNull
    public final FrameLayout ovalView;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton saveKidButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Bindable so a setItem implementation can announce changes under BR.item; it stays null until
     * a value is stored.
     */
    @Bindable
    protected ApiKid mItem;

    /**
     * Hands _localFieldCount to ViewDataBinding and stores each view once; the views arrive
     * already cast in declaration order.
     */
    protected ActEditKidProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView birthDateInput, LinearLayout birthDateLayout, LinearLayout fieldsLayout,
        CircleImageView kidAvatarImage, CustomEditText kidNameInput, FrameLayout ovalView,
        ProgressBar progressIndicator, ConstraintLayout rootLayout, MaterialButton saveKidButton,
        TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthDateInput = birthDateInput;
        this.birthDateLayout = birthDateLayout;
        this.fieldsLayout = fieldsLayout;
        this.kidAvatarImage = kidAvatarImage;
        this.kidNameInput = kidNameInput;
        this.ovalView = ovalView;
        this.progressIndicator = progressIndicator;
        this.rootLayout = rootLayout;
        this.saveKidButton = saveKidButton;
        this.title = title;
        this.toolbar = toolbar;
    }

    public abstract void setItem(@Nullable ApiKid item);

    @Nullable
    public ApiKid getItem() {
        return mItem;
    }

    @NonNull
    public static ActEditKidProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActEditKidProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, only when attachToRoot is true, becomes the parent of
        // the inflated tree; the cast assumes act_edit_kid_profile is mapped to this binding type.
        return ViewDataBinding.<ActEditKidProfileBinding>inflateInternal(inflater, R.layout.act_edit_kid_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ActEditKidProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActEditKidProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root no parent layout params are applied to the inflated root view.
        return ViewDataBinding.<ActEditKidProfileBinding>inflateInternal(inflater, R.layout.act_edit_kid_profile, null, false, component);
    }

    @NonNull
    public static ActEditKidProfileBinding bind(@NonNull View view) {
        // view must be the root of an act_edit_kid_profile layout for the cast in the two-argument
        // bind to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActEditKidProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps the existing view tree rather than inflating a new one.
        return (ActEditKidProfileBinding)bind(component, view, R.layout.act_edit_kid_profile);
    }
}
