/*
 * Gives typed access to the seven views of the activity_send_email_failed layout: a button, an
 * edit text, two image views, two text views and a TextInputLayout. It declares no bindable
 * variables, so it serves only as a holder of view references. inflate creates a new view tree
 * from the layout and bind attaches to one already created; in both cases the androidx data
 * binding library builds the concrete subclass and supplies the views to the constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.sollanor.pnphub.R;

public abstract class ActivitySendEmailFailedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTryagain;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextInputLayout tilEmailid;

  @NonNull
  public final TextView tvTitle;

  protected ActivitySendEmailFailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTryagain, EditText etEmailId, AppCompatImageView imageView8,
      AppCompatImageView ivBack, TextView textView10, TextInputLayout tilEmailid, TextView tvTitle) {
    // Must precede the field assignments, since Java requires the superclass constructor first; it
    // stores the root view and sets up tracking for the given number of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryagain = btnTryagain;
    this.etEmailId = etEmailId;
    this.imageView8 = imageView8;
    this.ivBack = ivBack;
    this.textView10 = textView10;
    this.tilEmailid = tilEmailid;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySendEmailFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument form, using the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendEmailFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendEmailFailedBinding>inflateInternal(inflater, R.layout.activity_send_email_failed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendEmailFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendEmailFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attachToRoot is fixed to false and no container layout
    // parameters apply.
    return ViewDataBinding.<ActivitySendEmailFailedBinding>inflateInternal(inflater, R.layout.activity_send_email_failed, null, false, component);
  }

  public static ActivitySendEmailFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendEmailFailedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from activity_send_email_failed; the returned object is cast
    // to this type.
    return (ActivitySendEmailFailedBinding)bind(component, view, R.layout.activity_send_email_failed);
  }
}
