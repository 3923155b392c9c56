/*
 * Declares the typed view holder for the row_kid layout. It exposes the avatar, container, inner
 * layout and text views as final fields, and it holds the ApiKid shown by the row. Instances come
 * only from the static inflate and bind factories, which pass the row_kid layout id to
 * ViewDataBinding. A concrete subclass supplies setItem and the work of pushing item values into
 * the views, so callers inflate or bind first and then call setItem; getItem returns the last
 * value stored.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.backend.model.ApiKid;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowKidBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView kidAvatar;

  @NonNull
  public final RelativeLayout kidContainer;

  @NonNull
  public final LinearLayout kidLayout;

  @NonNull
  public final TextView kidText;

  /**
   * Current row model. It is null until setItem is called or after null is passed in, and the
   * subclass reads it when it refreshes the views.
   */
  @Bindable
  protected ApiKid mItem;

  protected RowKidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView kidAvatar, RelativeLayout kidContainer, LinearLayout kidLayout,
      TextView kidText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kidAvatar = kidAvatar;
    this.kidContainer = kidContainer;
    this.kidLayout = kidLayout;
    this.kidText = kidText;
  }

  public abstract void setItem(@Nullable ApiKid item);

  @Nullable
  public ApiKid getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. A non-null parent supplies layout params, and
   * attachToParent true also adds the row to that parent.
   */
  @NonNull
  public static RowKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowKidBinding>inflateInternal(inflater, R.layout.row_kid, parent, attachToParent, component);
  }

  @NonNull
  public static RowKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowKidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowKidBinding>inflateInternal(inflater, R.layout.row_kid, null, false, component);
  }

  /**
   * The view must be the root of a row_kid inflation, and the result is cast to this type.
   */
  public static RowKidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowKidBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowKidBinding)bind(component, view, R.layout.row_kid);
  }
}
