/*
 * Declares the binding for the row_info layout: a title and subtitle, a trailing image inside its
 * container, a progress bar and a divider, with a bindable InfoItem as the data. All inflate and
 * bind variants route to ViewDataBinding with R.layout.row_info and fill in
 * DataBindingUtil.getDefaultComponent() where no component is passed. The subclass implements
 * setItem and maps the item's flags onto the views' text and visibility, so callers create the
 * binding and then set the item.
 */
package com.elvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvetec.R;
import com.elvetec.helpers.InfoItem;

@SuppressWarnings("unchecked")
public abstract class RowInfoBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView trailing;

  @NonNull
  public final FrameLayout trailingContainer;

  /**
   * Holds the InfoItem most recently given to setItem; getItem returns it, and it is null before
   * the first call.
   */
  @Bindable
  protected InfoItem mItem;

  /**
   * Only stores the resolved views. The subclass must pass them in this parameter order, which
   * differs from the order of their slots.
   */
  protected RowInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ProgressBar loadingIndicator, TextView subtitle, TextView title,
      ImageView trailing, FrameLayout trailingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.loadingIndicator = loadingIndicator;
    this.subtitle = subtitle;
    this.title = title;
    this.trailing = trailing;
    this.trailingContainer = trailingContainer;
  }

  public abstract void setItem(@Nullable InfoItem item);

  @Nullable
  public InfoItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root at once; false only uses root to build the
    // row's layout params.
    return ViewDataBinding.<RowInfoBinding>inflateInternal(inflater, R.layout.row_info, root, attachToRoot, component);
  }

  @NonNull
  public static RowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's root layout params are not resolved against any
    // container.
    return ViewDataBinding.<RowInfoBinding>inflateInternal(inflater, R.layout.row_info, null, false, component);
  }

  public static RowInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around a row view that already exists; the layout id selects this binding
    // type.
    return (RowInfoBinding)bind(component, view, R.layout.row_info);
  }
}
