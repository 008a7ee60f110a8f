/*
 * Exposes the icon ImageView and metadata TextView of the pager_welcome layout and provides the
 * usual static inflate and bind factories. Unlike the other pager bindings it declares no bindable
 * variable and no setter, so callers write to the two views directly. The component-free overloads
 * pass DataBindingUtil's default component to their component-taking counterparts.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class PagerWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPagerIcon;

  @NonNull
  public final TextView tvPagerMetadata;

  /**
   * Stores the two views given by a subclass; _localFieldCount is forwarded to ViewDataBinding
   * untouched.
   */
  protected PagerWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPagerIcon, TextView tvPagerMetadata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPagerIcon = ivPagerIcon;
    this.tvPagerMetadata = tvPagerMetadata;
  }

  @NonNull
  public static PagerWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This and the parentless overload below are the two places that inflate
    // R.layout.pager_welcome.
    return ViewDataBinding.<PagerWelcomeBinding>inflateInternal(inflater, R.layout.pager_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static PagerWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a binding whose root has no parent, ready for the caller to add.
    return ViewDataBinding.<PagerWelcomeBinding>inflateInternal(inflater, R.layout.pager_welcome, null, false, component);
  }

  public static PagerWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a pager_welcome layout.
    return (PagerWelcomeBinding)bind(component, view, R.layout.pager_welcome);
  }
}
