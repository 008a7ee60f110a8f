/*
 * Exposes the views of the activity_link_expired layout as final fields: a button, two image views
 * and two text views. Static inflate methods create the view tree through
 * ViewDataBinding.inflateInternal with R.layout.activity_link_expired, and bind wraps a tree that
 * already exists. Component-less overloads forward DataBindingUtil's default component. The layout
 * declares no bindable variable, so a binding is ready to use as soon as a factory method returns
 * it.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class ActivityLinkExpiredBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccessLink;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * The constructor is protected and the class abstract, so only a subclass that has already
   * resolved the views can create an instance.
   */
  protected ActivityLinkExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccessLink, AppCompatImageView imageView2, AppCompatImageView ivBack,
      TextView textView6, TextView textView7) {
    // The subclass passes the observed-field count and the root to the superclass; each assignment
    // below stores one resolved view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccessLink = btnAccessLink;
    this.imageView2 = imageView2;
    this.ivBack = ivBack;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @NonNull
  public static ActivityLinkExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only shapes the layout params of the
    // returned top view.
    return ViewDataBinding.<ActivityLinkExpiredBinding>inflateInternal(inflater, R.layout.activity_link_expired, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must attach it, for example through
    // setContentView.
    return ViewDataBinding.<ActivityLinkExpiredBinding>inflateInternal(inflater, R.layout.activity_link_expired, null, false, component);
  }

  public static ActivityLinkExpiredBinding bind(@NonNull View view) {
    // This binds an existing tree rather than creating views, so it suits a layout that was
    // inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_link_expired layout.
    return (ActivityLinkExpiredBinding)bind(component, view, R.layout.activity_link_expired);
  }
}
