/*
 * Gives typed access to the image, list and text views of the activity_off_time_listing layout and
 * holds a bindable TimeOffViewModel. inflate builds a new view tree from that layout and bind
 * wraps one already built; both go through the androidx data binding library, which creates the
 * concrete subclass and passes the views to the constructor. Assigning the view model is left to
 * that subclass, so getViewModel returns null until something sets the field.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel;

public abstract class ActivityOffTimeListingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final ListView lvOffTime;

  @NonNull
  public final TextView tvOffTime;

  @Bindable
  protected TimeOffViewModel mViewModel;

  protected ActivityOffTimeListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTimer, ListView lvOffTime, TextView tvOffTime) {
    // The base constructor runs first, recording the component, the root view and how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTimer = ivTimer;
    this.lvOffTime = lvOffTime;
    this.tvOffTime = tvOffTime;
  }

  public abstract void setViewModel(@Nullable TimeOffViewModel viewModel);

  @Nullable
  public TimeOffViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOffTimeListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOffTimeListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityOffTimeListingBinding>inflateInternal(inflater, R.layout.activity_off_time_listing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOffTimeListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOffTimeListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOffTimeListingBinding>inflateInternal(inflater, R.layout.activity_off_time_listing, null, false, component);
  }

  public static ActivityOffTimeListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOffTimeListingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_off_time_listing, because the cast assumes
    // the binding class the library finds for that layout.
    return (ActivityOffTimeListingBinding)bind(component, view, R.layout.activity_off_time_listing);
  }
}
