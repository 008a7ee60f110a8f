/*
 * Binds the activity_account_listing layout, exposing its RecyclerView and one bindable
 * ManageNotificationViewModel variable. The implementing subclass supplies setViewModel and stores
 * the value in mViewModel, which getViewModel returns. The static inflate and bind overloads
 * create or attach an instance for R.layout.activity_account_listing. When no component is given,
 * they pass DataBindingUtil.getDefaultComponent().
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel;

public abstract class ActivityAccountListingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAccountListing;

  /**
   * Null until setViewModel is called. It is protected so the subclass can write it, while other
   * classes read it through getViewModel.
   */
  @Bindable
  protected ManageNotificationViewModel mViewModel;

  protected ActivityAccountListingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAccountListing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAccountListing = rvAccountListing;
  }

  /**
   * Left abstract, so the concrete binding decides whether storing the view model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ManageNotificationViewModel viewModel);

  @Nullable
  public ManageNotificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is returned without being added to root.
    return ViewDataBinding.<ActivityAccountListingBinding>inflateInternal(inflater, R.layout.activity_account_listing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller owns the returned root view.
    return ViewDataBinding.<ActivityAccountListingBinding>inflateInternal(inflater, R.layout.activity_account_listing, null, false, component);
  }

  public static ActivityAccountListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountListingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_account_listing.
    return (ActivityAccountListingBinding)bind(component, view, R.layout.activity_account_listing);
  }
}
