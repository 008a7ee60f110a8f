/*
 * Abstract data-binding holder for the login_disabled layout, with a back-to-login button, a root
 * container, an image and title and message texts. Unlike the other login bindings it has no view
 * model. Its inflate and bind overloads all resolve through ViewDataBinding's static helpers with
 * the login_disabled layout id, and they fall back to DataBindingUtil's default component when
 * none is given.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class LoginDisabledBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackToLogin;

  /**
   * Holds a ConstraintLayout from the layout, which callers reach directly without a lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivDisable;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The binding component, root and local field count are handed to ViewDataBinding unchanged, and
   * the five views are stored as given.
   */
  protected LoginDisabledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBackToLogin, ConstraintLayout clRoot, AppCompatImageView ivDisable,
      AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackToLogin = btnBackToLogin;
    this.clRoot = clRoot;
    this.ivDisable = ivDisable;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoginDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates login_disabled, attaching to root only when attachToRoot is set to
    // true, and returns the matching binding cast to this type.
    return ViewDataBinding.<LoginDisabledBinding>inflateInternal(inflater, R.layout.login_disabled, root, attachToRoot, component);
  }

  @NonNull
  public static LoginDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attachment.
    return ViewDataBinding.<LoginDisabledBinding>inflateInternal(inflater, R.layout.login_disabled, null, false, component);
  }

  @NonNull
  public static LoginDisabledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDisabledBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for login_disabled on an existing view. The cast fails if the view came
    // from a layout bound to another class.
    return (LoginDisabledBinding)bind(component, view, R.layout.login_disabled);
  }
}
