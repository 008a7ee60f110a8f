/*
 * Binds the activity_access_code layout: the abstract class keeps a final field for each of its
 * views and offers static factories that create or attach an instance. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_access_code, and each bind overload
 * ends in ViewDataBinding.bind with that same id. The overloads without a component argument fill
 * it in from DataBindingUtil.getDefaultComponent(). No bindable variable is declared, so there is
 * no setter, and callers reach the views only through the fields.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class ActivityAccessCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  /**
   * The six etAccessCode fields are separate AppCompatEditText views numbered 1 to 6; no array or
   * list groups them, so code that walks them must name each field.
   */
  @NonNull
  public final AppCompatEditText etAccessCode1;

  @NonNull
  public final AppCompatEditText etAccessCode2;

  @NonNull
  public final AppCompatEditText etAccessCode3;

  @NonNull
  public final AppCompatEditText etAccessCode4;

  @NonNull
  public final AppCompatEditText etAccessCode5;

  @NonNull
  public final AppCompatEditText etAccessCode6;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView tvTitle;

  protected ActivityAccessCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, AppCompatEditText etAccessCode1, AppCompatEditText etAccessCode2,
      AppCompatEditText etAccessCode3, AppCompatEditText etAccessCode4,
      AppCompatEditText etAccessCode5, AppCompatEditText etAccessCode6,
      AppCompatImageView ivBack, LinearLayout linearLayout3, TextView tvTitle) {
    // The superclass receives the component, the root view and the count of observed fields first;
    // each view field is then assigned exactly once and cannot be replaced afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etAccessCode1 = etAccessCode1;
    this.etAccessCode2 = etAccessCode2;
    this.etAccessCode3 = etAccessCode3;
    this.etAccessCode4 = etAccessCode4;
    this.etAccessCode5 = etAccessCode5;
    this.etAccessCode6 = etAccessCode6;
    this.ivBack = ivBack;
    this.linearLayout3 = linearLayout3;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout against root. The new view is added to root only when attachToRoot is
    // true, and root may be null.
    return ViewDataBinding.<ActivityAccessCodeBinding>inflateInternal(inflater, R.layout.activity_access_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccessCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument factory with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated layout detached; the caller must
    // add its root view somewhere itself.
    return ViewDataBinding.<ActivityAccessCodeBinding>inflateInternal(inflater, R.layout.activity_access_code, null, false, component);
  }

  public static ActivityAccessCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccessCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_access_code, because the lookup is
    // keyed by that layout id.
    return (ActivityAccessCodeBinding)bind(component, view, R.layout.activity_access_code);
  }
}
