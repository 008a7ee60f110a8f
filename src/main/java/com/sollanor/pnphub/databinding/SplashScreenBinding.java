/*
 * Holds the three views of the splash_screen layout: two image views and a progress bar. It also
 * offers static methods that inflate that layout or bind an existing view from it. All overloads
 * reach ViewDataBinding keyed by R.layout.splash_screen, and the component-free ones pass
 * DataBindingUtil.getDefaultComponent(). Views are assigned once in the protected constructor and
 * stay final, so callers read them straight from the binding.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class SplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView companyLogo;

  @NonNull
  public final ProgressBar pbSplashScreen;

  @NonNull
  public final AppCompatImageView productLogo;

  /**
   * companyLogo and productLogo are both AppCompatImageView, so swapping those two arguments
   * compiles but swaps the fields; keep the declared order.
   */
  protected SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView companyLogo, ProgressBar pbSplashScreen, AppCompatImageView productLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyLogo = companyLogo;
    this.pbSplashScreen = pbSplashScreen;
    this.productLogo = productLogo;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only provides layout parameters
   * and the caller must add the returned root itself.
   */
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.splash_screen, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.splash_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so no parent layout parameters are applied
   * to the root view.
   */
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.splash_screen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.splash_screen, null, false, component);
  }

  /**
   * Binds an already inflated view through the default component; the cast below assumes the view
   * came from splash_screen.
   */
  public static SplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (SplashScreenBinding)bind(component, view, R.layout.splash_screen);
  }
}
