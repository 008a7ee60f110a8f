/*
 * Abstract data-binding holder for the login_send_link layout: a parent email input with its input
 * layout and error text, send-link and back-to-login buttons, and a bindable LoginViewModel. Every
 * inflate and bind overload passes the login_send_link id to ViewDataBinding's static helpers,
 * defaulting the component through DataBindingUtil. The concrete binding implements setViewModel,
 * while getViewModel reads mViewModel directly. It uses the LoginViewModel type that
 * LoginActivateBinding also declares, so one model type can back both screens.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.activities.LoginViewModel;

public abstract class LoginSendLinkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRedirectLogin;

  @NonNull
  public final Button btnSendLink;

  @NonNull
  public final EditText etParentsEmail;

  @NonNull
  public final TextInputLayout tilParentsEmail;

  @NonNull
  public final AppCompatTextView tvEmailError;

  @NonNull
  public final TextView tvOr;

  @Bindable
  protected LoginViewModel mViewModel;

  protected LoginSendLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRedirectLogin, Button btnSendLink, EditText etParentsEmail,
      TextInputLayout tilParentsEmail, AppCompatTextView tvEmailError, TextView tvOr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRedirectLogin = btnRedirectLogin;
    this.btnSendLink = btnSendLink;
    this.etParentsEmail = etParentsEmail;
    this.tilParentsEmail = tilParentsEmail;
    this.tvEmailError = tvEmailError;
    this.tvOr = tvOr;
  }

  /**
   * Left abstract, so the concrete binding decides how the model is stored and which views it
   * refreshes.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginSendLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginSendLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates login_send_link, honouring attachToRoot during the inflation
    // itself, and returns the binding chosen for that layout.
    return ViewDataBinding.<LoginSendLinkBinding>inflateInternal(inflater, R.layout.login_send_link, root, attachToRoot, component);
  }

  @NonNull
  public static LoginSendLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginSendLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is neither attached nor given layout params by a
    // container.
    return ViewDataBinding.<LoginSendLinkBinding>inflateInternal(inflater, R.layout.login_send_link, null, false, component);
  }

  @NonNull
  public static LoginSendLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginSendLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding registered for login_send_link. The cast expects the view to have been
    // inflated from that layout.
    return (LoginSendLinkBinding)bind(component, view, R.layout.login_send_link);
  }
}
