/*
 * Gathers typed references to the views of the activity_home_screen layout, including the drawer,
 * the navigation view, the fragment container and several included layouts held as nested binding
 * objects. It also carries a bindable HomeScreenViewModel. Every static factory resolves to
 * ViewDataBinding with R.layout.activity_home_screen: inflate builds a new tree and bind wraps an
 * existing one. Overloads without a component use DataBindingUtil's default component. The view
 * model is written only through the abstract setViewModel that a subclass implements, and
 * getViewModel reads the same protected field back.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;
import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel;

public abstract class ActivityHomeScreenBinding extends ViewDataBinding {
  @NonNull
  public final View absDivider;

  @NonNull
  public final ConstraintLayout clHomeScreen;

  @NonNull
  public final ConstraintLayout clPauseBar;

  @NonNull
  public final ConstraintLayout clPauseParentView;

  @NonNull
  public final ConstraintLayout clToast;

  @NonNull
  public final FragmentContainerView contentFrame;

  /**
   * Like homeErrorBar, includeAppBar and pauseView below, this field is a binding object of an
   * included layout, not a View, so its views are reached through it.
   */
  @NonNull
  public final CustomToastBinding customToastBar;

  /**
   * This field is typed as DrawerLayout, so callers can open and close the drawer that holds
   * navView through it without looking up an id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View fadedView;

  @NonNull
  public final View guidelineView;

  @NonNull
  public final HomeErrorTopBarBinding homeErrorBar;

  @NonNull
  public final AppBarHomeScreenBinding includeAppBar;

  @NonNull
  public final AppCompatImageView ivPauseResume;

  @NonNull
  public final AppCompatImageView ivTimeOffActive;

  @NonNull
  public final LinearLayout llHubUnplugBar;

  @NonNull
  public final LinearLayout llPauseText;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final HomeScreenPauseViewBinding pauseView;

  @NonNull
  public final View pauseWhiteBg;

  @NonNull
  public final RelativeLayout rlPauseView;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPauseInternet;

  @Bindable
  protected HomeScreenViewModel mViewModel;

  protected ActivityHomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View absDivider, ConstraintLayout clHomeScreen, ConstraintLayout clPauseBar,
      ConstraintLayout clPauseParentView, ConstraintLayout clToast,
      FragmentContainerView contentFrame, CustomToastBinding customToastBar,
      DrawerLayout drawerLayout, View fadedView, View guidelineView,
      HomeErrorTopBarBinding homeErrorBar, AppBarHomeScreenBinding includeAppBar,
      AppCompatImageView ivPauseResume, AppCompatImageView ivTimeOffActive,
      LinearLayout llHubUnplugBar, LinearLayout llPauseText, NavigationView navView,
      HomeScreenPauseViewBinding pauseView, View pauseWhiteBg, RelativeLayout rlPauseView,
      TextView tvLogout, TextView tvPauseInternet) {
    // The superclass keeps the root and the observed-field count, while this constructor only
    // copies the views and included bindings in parameter order. Swapping two arguments of the
    // same type, such as two Views, would compile but give each field the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.absDivider = absDivider;
    this.clHomeScreen = clHomeScreen;
    this.clPauseBar = clPauseBar;
    this.clPauseParentView = clPauseParentView;
    this.clToast = clToast;
    this.contentFrame = contentFrame;
    this.customToastBar = customToastBar;
    this.drawerLayout = drawerLayout;
    this.fadedView = fadedView;
    this.guidelineView = guidelineView;
    this.homeErrorBar = homeErrorBar;
    this.includeAppBar = includeAppBar;
    this.ivPauseResume = ivPauseResume;
    this.ivTimeOffActive = ivTimeOffActive;
    this.llHubUnplugBar = llHubUnplugBar;
    this.llPauseText = llPauseText;
    this.navView = navView;
    this.pauseView = pauseView;
    this.pauseWhiteBg = pauseWhiteBg;
    this.rlPauseView = rlPauseView;
    this.tvLogout = tvLogout;
    this.tvPauseInternet = tvPauseInternet;
  }

  /**
   * Expressions in the layout see a null model until this is called, so the caller normally sets
   * it right after inflating and before the first frame.
   */
  public abstract void setViewModel(@Nullable HomeScreenViewModel viewModel);

  @Nullable
  public HomeScreenViewModel getViewModel() {
    // This returns the last value passed to setViewModel, or null if it has never been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root, and the binding still returns the
    // layout's own top view as its root.
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent, so an activity typically passes the binding's root to
    // setContentView.
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, null, false, component);
  }

  public static ActivityHomeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_home_screen layout.
    return (ActivityHomeScreenBinding)bind(component, view, R.layout.activity_home_screen);
  }
}
