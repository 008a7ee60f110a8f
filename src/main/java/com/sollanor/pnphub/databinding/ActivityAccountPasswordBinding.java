/*
 * Describes the change-password screen's binding: final references to its reset button, the two
 * password fields with their TextInputLayouts, the toolbar and two ConstraintLayouts, plus a
 * PasswordViewModel layout variable. A concrete subclass fills the view fields through the
 * protected constructor and implements setViewModel. Callers obtain an instance through the
 * inflate or bind factories. Each factory without a component argument passes DataBindingUtil's
 * default component and resolves the binding through ViewDataBinding for
 * R.layout.activity_account_password.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel;

public abstract class ActivityAccountPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReset;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected PasswordViewModel mViewModel;

  /**
   * The view arguments arrive in the order the concrete subclass pulls them from its bindings
   * array. Swapping two of the same type, such as the two EditTexts, would compile but bind the
   * wrong fields.
   */
  protected ActivityAccountPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnReset, ConstraintLayout clRoot,
      ConstraintLayout constraintLayout, EditText etConfirmPassword, EditText etNewPassword,
      TextInputLayout tilConfirmPassword, TextInputLayout tilNewPassword, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.clRoot = clRoot;
    this.constraintLayout = constraintLayout;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.toolbar = toolbar;
  }

  /**
   * Left abstract so the concrete binding decides whether storing a new model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PasswordViewModel viewModel);

  @Nullable
  public PasswordViewModel getViewModel() {
    // Returns whatever the last setViewModel stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is handed to the inflater with attachToRoot, so true attaches the new tree to root
    // immediately.
    return ViewDataBinding.<ActivityAccountPasswordBinding>inflateInternal(inflater, R.layout.activity_account_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached and without parent layout parameters; the caller must attach the root
    // view.
    return ViewDataBinding.<ActivityAccountPasswordBinding>inflateInternal(inflater, R.layout.activity_account_password, null, false, component);
  }

  public static ActivityAccountPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityAccountPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_account_password.
    return (ActivityAccountPasswordBinding)bind(component, view, R.layout.activity_account_password);
  }
}
