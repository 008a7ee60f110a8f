/*
 * Gives typed access to the ConstraintLayout and RecyclerView of the
 * activity_timezone_listing_screen layout, with no bindable variables. Callers either inflate the
 * layout into a new view tree or bind an existing view built from it; in both cases the androidx
 * data binding library instantiates the concrete subclass, which passes the two views to the
 * constructor.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanor.pnphub.R;

public abstract class ActivityTimezoneListingScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProgressBar;

  @NonNull
  public final RecyclerView rvTimeZones;

  protected ActivityTimezoneListingScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clProgressBar, RecyclerView rvTimeZones) {
    // Called first so the base class holds the root view and observer storage before the view
    // fields exist.
    super(_bindingComponent, _root, _localFieldCount);
    this.clProgressBar = clProgressBar;
    this.rvTimeZones = rvTimeZones;
  }

  @NonNull
  public static ActivityTimezoneListingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimezoneListingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a component here replaces the default one; the layout id ties the result to
    // activity_timezone_listing_screen.
    return ViewDataBinding.<ActivityTimezoneListingScreenBinding>inflateInternal(inflater, R.layout.activity_timezone_listing_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimezoneListingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimezoneListingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityTimezoneListingScreenBinding>inflateInternal(inflater, R.layout.activity_timezone_listing_screen, null, false, component);
  }

  public static ActivityTimezoneListingScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimezoneListingScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTimezoneListingScreenBinding)bind(component, view, R.layout.activity_timezone_listing_screen);
  }
}
