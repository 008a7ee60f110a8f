/*
 * Holds typed references to the custom_toast layout's check icon, close icon and message text for
 * use with the data binding library. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.custom_toast. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The class is abstract, so the
 * object returned comes from the library's lookup for this layout id.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class CustomToastBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivToastClose;

  @NonNull
  public final TextView tvToastMessage;

  /**
   * The component and local field count go straight to ViewDataBinding. The three views arrive
   * already found, so this constructor performs no lookups or null checks.
   */
  protected CustomToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheck, AppCompatImageView ivToastClose, TextView tvToastMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivToastClose = ivToastClose;
    this.tvToastMessage = tvToastMessage;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Unlike the hand-written attach in view-binding classes, attaching to root is left to
    // inflateInternal.
    return ViewDataBinding.<CustomToastBinding>inflateInternal(inflater, R.layout.custom_toast, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so LayoutInflater applies no layout_ attributes of the root element
    // as layout params.
    return ViewDataBinding.<CustomToastBinding>inflateInternal(inflater, R.layout.custom_toast, null, false, bindingComponent);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomToastBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to build for this view; the result is cast
    // to this type.
    return (CustomToastBinding)bind(bindingComponent, view, R.layout.custom_toast);
  }
}
