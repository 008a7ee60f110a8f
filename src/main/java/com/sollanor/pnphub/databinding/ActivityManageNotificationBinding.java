/*
 * Describes the manage-notifications screen's binding: a root ConstraintLayout, a RecyclerView for
 * the listing and a toolbar, plus a ManageNotificationViewModel layout variable. A concrete
 * subclass supplies the views through the protected constructor and implements setViewModel.
 * Static factories inflate R.layout.activity_manage_notification or bind to an existing view of
 * it. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel;

public abstract class ActivityManageNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvAccountListing;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ManageNotificationViewModel mViewModel;

  /**
   * Called by the concrete binding with views cast from its bindings array, in the same order as
   * these parameters.
   */
  protected ActivityManageNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, RecyclerView rvAccountListing, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.rvAccountListing = rvAccountListing;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the concrete binding decides what happens to the view when the model changes.
   */
  public abstract void setViewModel(@Nullable ManageNotificationViewModel viewModel);

  @Nullable
  public ManageNotificationViewModel getViewModel() {
    // May be null when no model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static ActivityManageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityManageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is honoured by the inflater. With false, a non-null root still provides the top
    // view's layout parameters.
    return ViewDataBinding.<ActivityManageNotificationBinding>inflateInternal(inflater, R.layout.activity_manage_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityManageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without parent parameters; the caller must add the root to a
    // container.
    return ViewDataBinding.<ActivityManageNotificationBinding>inflateInternal(inflater, R.layout.activity_manage_notification, null, false, component);
  }

  public static ActivityManageNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityManageNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_manage_notification.
    return (ActivityManageNotificationBinding)bind(component, view, R.layout.activity_manage_notification);
  }
}
