/*
 * Exposes four views of the web_view_screen layout: a root ConstraintLayout, a Toolbar, a WebView
 * and a ProgressBar. It also offers static methods that inflate that layout or bind an existing
 * view from it. Each overload ends in a ViewDataBinding helper keyed by R.layout.web_view_screen,
 * and the component-free ones look up DataBindingUtil.getDefaultComponent() first. The protected
 * constructor assigns the final fields once, and the concrete subclass decides which found view
 * goes to which parameter.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class WebViewScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ProgressBar pbWebview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView wvHelp;

  /**
   * The parameter order follows the field names alphabetically, not the order of views in the
   * layout. Each of the four has its own type, so a swapped argument is caught at compile time.
   */
  protected WebViewScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ProgressBar pbWebview, Toolbar toolbar, WebView wvHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.pbWebview = pbWebview;
    this.toolbar = toolbar;
    this.wvHelp = wvHelp;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only lends layout parameters and
   * the caller must add the returned view.
   */
  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.web_view_screen, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebViewScreenBinding>inflateInternal(inflater, R.layout.web_view_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root carries no parent layout parameters
   * until added.
   */
  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.web_view_screen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebViewScreenBinding>inflateInternal(inflater, R.layout.web_view_screen, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component; the cast below holds only for a
   * view inflated from web_view_screen.
   */
  public static WebViewScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WebViewScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebViewScreenBinding)bind(component, view, R.layout.web_view_screen);
  }
}
