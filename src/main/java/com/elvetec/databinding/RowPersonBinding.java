/*
 * Declares the typed view holder for the row_person layout. The avatar, name, subtitle, text
 * column and a trailing image are final fields, and the displayed Person is held in mItem. Rows
 * come only from the inflate and bind factories, each pointing ViewDataBinding at
 * R.layout.row_person. The concrete subclass implements setItem to move Person values into the
 * views, while getItem returns the stored Person without any refresh.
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
import com.elvetec.backend.model.Person;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowPersonBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView personAvatar;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView personSubtitle;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ImageView trailing;

  /**
   * Null until a Person is set. The subclass reads it at bind time rather than when it is set.
   */
  @Bindable
  protected Person mItem;

  protected RowPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView personAvatar, TextView personName, TextView personSubtitle,
      LinearLayout textLayout, ImageView trailing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personAvatar = personAvatar;
    this.personName = personName;
    this.personSubtitle = personSubtitle;
    this.textLayout = textLayout;
    this.trailing = trailing;
  }

  public abstract void setItem(@Nullable Person item);

  @Nullable
  public Person getItem() {
    return mItem;
  }

  /**
   * Inflates with the default component. Parent may be null, in which case attachToParent has
   * nothing to attach to.
   */
  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowPersonBinding>inflateInternal(inflater, R.layout.row_person, parent, attachToParent, component);
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowPersonBinding>inflateInternal(inflater, R.layout.row_person, null, false, component);
  }

  public static RowPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from row_person with the given component; the returned binding
   * is cast to this type.
   */
  @Deprecated
  public static RowPersonBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowPersonBinding)bind(component, view, R.layout.row_person);
  }
}
