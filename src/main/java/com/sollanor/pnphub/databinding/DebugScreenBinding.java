/*
 * Binds the debug_screen layout, made of an app bar, a root ConstraintLayout and a WebView. It
 * also carries one bindable String property, logs. getLogs reads the protected mLogs field.
 * setLogs is abstract, so storing a value is up to the implementing subclass. The inflate and bind
 * overloads all end in ViewDataBinding calls with R.layout.debug_screen.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class DebugScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final WebView wvLogs;

  @Bindable
  protected String mLogs;

  protected DebugScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBar, ConstraintLayout clRoot, WebView wvLogs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clRoot = clRoot;
    this.wvLogs = wvLogs;
  }

  @Nullable
  public String getLogs() {
    // Returns null until a value has been stored in mLogs.
    return mLogs;
  }

  /**
   * Abstract: this class only declares the property, and the implementing subclass stores the
   * value.
   */
  public abstract void setLogs(@Nullable String logs);

  @NonNull
  public static DebugScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal handles attaching to root when attachToRoot is true.
    return ViewDataBinding.<DebugScreenBinding>inflateInternal(inflater, R.layout.debug_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DebugScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return ViewDataBinding.<DebugScreenBinding>inflateInternal(inflater, R.layout.debug_screen, null, false, bindingComponent);
  }

  @NonNull
  public static DebugScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding built for the view; the result is cast to this type.
    return (DebugScreenBinding)bind(bindingComponent, view, R.layout.debug_screen);
  }
}
