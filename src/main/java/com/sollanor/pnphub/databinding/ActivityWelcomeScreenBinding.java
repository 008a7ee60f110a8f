/*
 * Gives typed access to the single FrameLayout of the activity_welcome_screen layout and declares
 * no bindable variables. inflate builds the layout anew and bind wraps a view already built from
 * it. Both go through the androidx data binding library, which creates the concrete subclass and
 * passes the frame to the constructor.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class ActivityWelcomeScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout welcomeFrame;

  protected ActivityWelcomeScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout welcomeFrame) {
    // The superclass constructor has to come first; it stores the root view before the frame
    // reference is kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomeFrame = welcomeFrame;
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new view is added to root as it is inflated.
    return ViewDataBinding.<ActivityWelcomeScreenBinding>inflateInternal(inflater, R.layout.activity_welcome_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeScreenBinding>inflateInternal(inflater, R.layout.activity_welcome_screen, null, false, component);
  }

  public static ActivityWelcomeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from activity_welcome_screen; the library's result is cast to
    // this type.
    return (ActivityWelcomeScreenBinding)bind(component, view, R.layout.activity_welcome_screen);
  }
}
