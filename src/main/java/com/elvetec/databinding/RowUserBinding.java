/*
 * Gives typed access to the row_user layout: the edit button and circular avatar as public fields
 * and a bindable ApiUser, plus static factories that inflate or bind that layout and cast the
 * result to this type. Each overload without a component passes the default binding component to
 * the deprecated overload that takes one. RowUserBindingImpl supplies setItem and keeps the
 * layout's other bound views in private fields.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.ApiUser;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowUserBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton editProfile;

  @NonNull
  public final CircleImageView personAvatar;

  /**
   * Null until setItem stores a user; getItem returns it as is.
   */
  @Bindable
  protected ApiUser mItem;

  protected RowUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton editProfile, CircleImageView personAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editProfile = editProfile;
    this.personAvatar = personAvatar;
  }

  public abstract void setItem(@Nullable ApiUser item);

  @Nullable
  public ApiUser getItem() {
    return mItem;
  }

  /**
   * The root, if given, supplies layout parameters, and the row is added to it only when
   * attachToRoot is true.
   */
  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowUserBinding>inflateInternal(inflater, R.layout.row_user, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowUserBinding>inflateInternal(inflater, R.layout.row_user, null, false, component);
  }

  @NonNull
  public static RowUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated row_user layout.
   */
  @NonNull
  @Deprecated
  public static RowUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowUserBinding)bind(component, view, R.layout.row_user);
  }
}
