/*
 * Describes the reset-password-by-email screen's binding: an email field, a reset button, hint and
 * title texts, a toolbar and two ConstraintLayouts. Like the change-password binding, it carries a
 * PasswordViewModel as its layout variable. Views reach the final fields through the protected
 * constructor, called by the concrete subclass. Static factories either inflate
 * R.layout.activity_account_reset_password or bind to an existing view of it, defaulting the
 * component to DataBindingUtil's default.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel;

public abstract class ActivityAccountResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReset;

  @NonNull
  public final ConstraintLayout clResetEmail;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PasswordViewModel mViewModel;

  /**
   * Parameter order must match the concrete subclass's casts from its bindings array. Here, for
   * example, bindings[0] becomes constraintLayout and bindings[3] becomes clResetEmail.
   */
  protected ActivityAccountResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnReset, ConstraintLayout clResetEmail,
      ConstraintLayout constraintLayout, AppCompatEditText etEmail, Toolbar toolbar,
      AppCompatTextView tvHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.clResetEmail = clResetEmail;
    this.constraintLayout = constraintLayout;
    this.etEmail = etEmail;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete binding implements this, and it decides whether the view reacts to a new model.
   */
  public abstract void setViewModel(@Nullable PasswordViewModel viewModel);

  @Nullable
  public PasswordViewModel getViewModel() {
    // Gives back the last model stored, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root. A non-null root also shapes the top
    // view's layout parameters.
    return ViewDataBinding.<ActivityAccountResetPasswordBinding>inflateInternal(inflater, R.layout.activity_account_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A detached inflate: no parent, no attach, so the caller places the returned root.
    return ViewDataBinding.<ActivityAccountResetPasswordBinding>inflateInternal(inflater, R.layout.activity_account_reset_password, null, false, component);
  }

  public static ActivityAccountResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityAccountResetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting works only if view was inflated from activity_account_reset_password.
    return (ActivityAccountResetPasswordBinding)bind(component, view, R.layout.activity_account_reset_password);
  }
}
