/*
 * Abstract data-binding holder for the login_activate layout, exposing the username and password
 * inputs with their input layouts and error texts, the login, send-link and forgot-password
 * controls, and a bindable LoginViewModel. Every inflate and bind overload funnels into
 * ViewDataBinding's static helpers with the login_activate layout id. Those helpers pick the
 * concrete binding and return it cast to this type. setViewModel is left abstract for that
 * concrete class, while getViewModel simply reads mViewModel.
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

public abstract class LoginActivateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRedirectSendLink;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final AppCompatTextView tvEmailError;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final AppCompatTextView tvPasswordError;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. Each view
   * argument is stored as-is in its public final field.
   */
  protected LoginActivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnRedirectSendLink, EditText etPassword, EditText etUsername,
      TextInputLayout tilPassword, TextInputLayout tilUsername, AppCompatTextView tvEmailError,
      AppCompatTextView tvForgotPassword, TextView tvOr, AppCompatTextView tvPasswordError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRedirectSendLink = btnRedirectSendLink;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.tvEmailError = tvEmailError;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOr = tvOr;
    this.tvPasswordError = tvPasswordError;
  }

  /**
   * Abstract here, so the concrete binding decides how the model is stored and what gets
   * refreshed. Passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates login_activate and returns the binding for it. attachToRoot is
    // applied by the inflation itself, unlike the view-binding classes, which call addView by
    // hand.
    return ViewDataBinding.<LoginActivateBinding>inflateInternal(inflater, R.layout.login_activate, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container.
    return ViewDataBinding.<LoginActivateBinding>inflateInternal(inflater, R.layout.login_activate, null, false, component);
  }

  @NonNull
  public static LoginActivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivateBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind helper finds the binding registered for login_activate. The cast assumes the
    // view really was inflated from that layout.
    return (LoginActivateBinding)bind(component, view, R.layout.login_activate);
  }
}
