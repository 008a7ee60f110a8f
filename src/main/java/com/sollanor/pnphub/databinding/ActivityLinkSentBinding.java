/*
 * Holds typed references to the views of the activity_link_sent layout, which include a title,
 * access-code and resend text views, a back image and a linear container. Callers get an instance
 * only through the static methods: inflate creates the views via ViewDataBinding.inflateInternal
 * with R.layout.activity_link_sent, and bind attaches to views that already exist. The overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated versions. No bindable variable is declared, so callers interact with the screen only
 * through these view fields.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class ActivityLinkSentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvAccessCode;

  @NonNull
  public final TextView tvDonTSeeIt;

  @NonNull
  public final TextView tvResendEmail;

  @NonNull
  public final TextView tvTitle;

  protected ActivityLinkSentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView2, AppCompatImageView ivBack, LinearLayout linearLayout,
      TextView textView6, TextView textView7, TextView tvAccessCode, TextView tvDonTSeeIt,
      TextView tvResendEmail, TextView tvTitle) {
    // The superclass receives the component, the root and the observed-field count. The nine views
    // follow in parameter order, and because seven of them share a type, a swapped argument would
    // still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvAccessCode = tvAccessCode;
    this.tvDonTSeeIt = tvDonTSeeIt;
    this.tvResendEmail = tvResendEmail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityLinkSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, which the four-argument overload accepts.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added under root; otherwise root, when present,
    // only provides layout params.
    return ViewDataBinding.<ActivityLinkSentBinding>inflateInternal(inflater, R.layout.activity_link_sent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // For example, inflate(inflater) arrives here with a null parent and false, so the caller must
    // add getRoot() to the screen.
    return ViewDataBinding.<ActivityLinkSentBinding>inflateInternal(inflater, R.layout.activity_link_sent, null, false, component);
  }

  public static ActivityLinkSentBinding bind(@NonNull View view) {
    // This wraps views that were already inflated, so the fields refer to that existing tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkSentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_link_sent layout.
    return (ActivityLinkSentBinding)bind(component, view, R.layout.activity_link_sent);
  }
}
