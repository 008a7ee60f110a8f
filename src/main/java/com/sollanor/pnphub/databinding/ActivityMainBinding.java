/*
 * Declares the typed view fields of the main activity layout and the static inflate and bind entry
 * points that create them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_main, and bind goes through ViewDataBinding.bind. Both routes reach the
 * registered mapper, which builds the concrete subclass. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and are set once, in the
 * constructor.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sollanor.pnphub.R;

/**
 * Abstract base for the binding of R.layout.activity_main: the bottom bar, the toast container
 * with its included custom_toast binding, and the host of the permission dialog. The nav host is
 * not bound; it is found by its id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final View bottomNavBorder;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final ConstraintLayout clToast;

  /**
   * Holds a nested binding object, not a view; the toast's own views are reached through its
   * fields.
   */
  @NonNull
  public final CustomToastBinding customToastBar;

  @NonNull
  public final ComposeView permissionDialogComposeView;

  /**
   * Only subclasses call this. _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomNavBorder, BottomNavigationView bottomNavView, ConstraintLayout clToast,
      CustomToastBinding customToastBar, ComposeView permissionDialogComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavBorder = bottomNavBorder;
    this.bottomNavView = bottomNavView;
    this.clToast = clToast;
    this.customToastBar = customToastBar;
    this.permissionDialogComposeView = permissionDialogComposeView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  /**
   * Use this for a view already inflated from activity_main, for example an activity's content
   * view.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for the root of an inflated activity_main layout.
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
