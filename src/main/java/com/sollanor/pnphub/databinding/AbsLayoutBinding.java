/*
 * Exposes the title TextView of the abs_layout layout and static factories for inflating that
 * layout or binding to an existing view of it. The short overloads supply DataBindingUtil's
 * default component and delegate to the component-taking versions. Those versions call
 * ViewDataBinding's inflateInternal or bind with R.layout.abs_layout.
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

public abstract class AbsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView abTitleText;

  /**
   * Called by the concrete binding once the title view has been found; the base class uses
   * _localFieldCount to size its table of observed fields.
   */
  protected AbsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView abTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abTitleText = abTitleText;
  }

  @NonNull
  public static AbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only lends its
    // layout parameters, if it is not null.
    return ViewDataBinding.<AbsLayoutBinding>inflateInternal(inflater, R.layout.abs_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AbsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller owns attaching the returned view and giving it
    // layout parameters.
    return ViewDataBinding.<AbsLayoutBinding>inflateInternal(inflater, R.layout.abs_layout, null, false, component);
  }

  public static AbsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static AbsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from abs_layout. It is needed because the shared bind
    // helper returns the general ViewDataBinding type.
    return (AbsLayoutBinding)bind(component, view, R.layout.abs_layout);
  }
}
