/*
 * Gives typed access to the title TextView of the abs_home_layout layout, plus static factories
 * that either inflate that layout or wrap a view already inflated from it. Every overload without
 * a component argument forwards to its twin with DataBindingUtil's default component. All paths
 * end in ViewDataBinding's inflateInternal or bind helpers, keyed by R.layout.abs_home_layout.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class AbsHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView abTitleText;

  /**
   * A concrete subclass calls this after locating the views. _localFieldCount tells the base class
   * how many observable fields it must watch for changes.
   */
  protected AbsHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView abTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abTitleText = abTitleText;
  }

  @NonNull
  public static AbsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AbsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so passing true adds the new view tree to
    // root, and a non-null root supplies layout parameters for the top view.
    return ViewDataBinding.<AbsHomeLayoutBinding>inflateInternal(inflater, R.layout.abs_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AbsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AbsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root has no parent layout parameters, and the
    // caller must add it to a container itself.
    return ViewDataBinding.<AbsHomeLayoutBinding>inflateInternal(inflater, R.layout.abs_home_layout, null, false, component);
  }

  public static AbsHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static AbsHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only for a view inflated from abs_home_layout.
    return (AbsHomeLayoutBinding)bind(component, view, R.layout.abs_home_layout);
  }
}
