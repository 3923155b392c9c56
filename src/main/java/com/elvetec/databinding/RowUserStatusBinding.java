/*
 * Gives typed access to the row_user_status layout: two text views, two linear layouts and a
 * circular user image as public fields, and a bindable ApiUser, plus static factories that inflate
 * or bind that layout and cast the result to this type. Each overload without a component passes
 * the default binding component to the deprecated overload that takes one.
 * RowUserStatusBindingImpl supplies setItem.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.ApiUser;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowUserStatusBinding extends ViewDataBinding {
  /**
   * Receives the life-status time info. textPrompt receives the info text, and textLayout is made
   * visible or invisible along with them.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView textPrompt;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Exposed even though no value is bound to it; it is found by its id rather than by a binding
   * tag.
   */
  @NonNull
  public final LinearLayout userLayout;

  /**
   * Null until setItem stores a user; getItem returns it as is.
   */
  @Bindable
  protected ApiUser mItem;

  protected RowUserStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, LinearLayout textLayout, TextView textPrompt, CircleImageView userImage,
      LinearLayout userLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.textLayout = textLayout;
    this.textPrompt = textPrompt;
    this.userImage = userImage;
    this.userLayout = userLayout;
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
  public static RowUserStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowUserStatusBinding>inflateInternal(inflater, R.layout.row_user_status, root, attachToRoot, component);
  }

  @NonNull
  public static RowUserStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowUserStatusBinding>inflateInternal(inflater, R.layout.row_user_status, null, false, component);
  }

  @NonNull
  public static RowUserStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated row_user_status layout.
   */
  @NonNull
  @Deprecated
  public static RowUserStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowUserStatusBinding)bind(component, view, R.layout.row_user_status);
  }
}
