package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.ens.model.ENSListVO;

/**
 * Base type for the list_row_ens row. It holds the row's views and the nullable alert variable.
 * The subclass does the actual binding.
 */
public abstract class ListRowEnsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivUnreadBadge;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSubject;

  @Bindable
  protected ENSListVO mAlert;

  /**
   * The views are stored as passed in, and _localFieldCount goes to the base unchanged.
   */
  protected ListRowEnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView6, ImageView ivUnreadBadge, TextView tvDate, TextView tvMessageBody,
      TextView tvSchoolName, TextView tvSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView6 = imageView6;
    this.ivUnreadBadge = ivUnreadBadge;
    this.tvDate = tvDate;
    this.tvMessageBody = tvMessageBody;
    this.tvSchoolName = tvSchoolName;
    this.tvSubject = tvSubject;
  }

  /**
   * Implementations store the alert and schedule a rebind. A null alert is allowed.
   */
  public abstract void setAlert(@Nullable ENSListVO alert);

  @Nullable
  public ENSListVO getAlert() {
    return mAlert;
  }

  @NonNull
  public static ListRowEnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowEnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params and the row is not added to it.
    return ViewDataBinding.<ListRowEnsBinding>inflateInternal(inflater, R.layout.list_row_ens, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowEnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowEnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout params from a container.
    return ViewDataBinding.<ListRowEnsBinding>inflateInternal(inflater, R.layout.list_row_ens, null, false, component);
  }

  @NonNull
  public static ListRowEnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowEnsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated list_row_ens layout.
    return (ListRowEnsBinding) bind(component, view, R.layout.list_row_ens);
  }
}
