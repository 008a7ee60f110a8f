/*
 * Exposes the views of the activity_feed_screen layout, including the two included layouts held as
 * nested binding objects, together with a bindable ActivitiesViewModel. Callers obtain an instance
 * through the static inflate or bind methods, all of which pass R.layout.activity_feed_screen to
 * ViewDataBinding. They then supply the view model through setViewModel, which a concrete subclass
 * implements. getViewModel simply reads mViewModel back, so it returns null until a model has been
 * set.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivitiesViewModel;

public abstract class ActivityFeedScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActivityFeedNoResults;

  @NonNull
  public final ConstraintLayout clFeedViewGroup;

  @NonNull
  public final ConstraintLayout clTags;

  @NonNull
  public final ConstraintLayout clToast;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * This field holds a binding object for an included layout, not a View, so its inner views are
   * reached through it.
   */
  @NonNull
  public final FeedFilterTagBinding layoutFilter;

  @NonNull
  public final FeedSearchKeywordTagBinding layoutSearch;

  @NonNull
  public final RecyclerView lvActivityFeed;

  @NonNull
  public final RelativeLayout rlFilterRow;

  @NonNull
  public final RelativeLayout rlProfileSelector;

  @NonNull
  public final RelativeLayout rlSearchRow;

  @NonNull
  public final RecyclerView rvKids;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvKidEmail;

  @Bindable
  protected ActivitiesViewModel mViewModel;

  protected ActivityFeedScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActivityFeedNoResults, ConstraintLayout clFeedViewGroup,
      ConstraintLayout clTags, ConstraintLayout clToast, AppCompatImageView ivAvatar,
      FeedFilterTagBinding layoutFilter, FeedSearchKeywordTagBinding layoutSearch,
      RecyclerView lvActivityFeed, RelativeLayout rlFilterRow, RelativeLayout rlProfileSelector,
      RelativeLayout rlSearchRow, RecyclerView rvKids, SwipeRefreshLayout swiperefresh,
      TextView tvKidEmail) {
    // The superclass stores the root and the count of observed local fields; the included bindings
    // assigned below are already built when they reach this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.clActivityFeedNoResults = clActivityFeedNoResults;
    this.clFeedViewGroup = clFeedViewGroup;
    this.clTags = clTags;
    this.clToast = clToast;
    this.ivAvatar = ivAvatar;
    this.layoutFilter = layoutFilter;
    this.layoutSearch = layoutSearch;
    this.lvActivityFeed = lvActivityFeed;
    this.rlFilterRow = rlFilterRow;
    this.rlProfileSelector = rlProfileSelector;
    this.rlSearchRow = rlSearchRow;
    this.rvKids = rvKids;
    this.swiperefresh = swiperefresh;
    this.tvKidEmail = tvKidEmail;
  }

  /**
   * Layout expressions that read the view model see null until this is called, so the caller
   * normally sets it right after inflating.
   */
  public abstract void setViewModel(@Nullable ActivitiesViewModel viewModel);

  @Nullable
  public ActivitiesViewModel getViewModel() {
    // This returns only what setViewModel last stored, and null before the first call.
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root still supplies layout params for the
    // top view.
    return ViewDataBinding.<ActivityFeedScreenBinding>inflateInternal(inflater, R.layout.activity_feed_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so a fragment that uses it would typically return its getRoot()
    // from onCreateView.
    return ViewDataBinding.<ActivityFeedScreenBinding>inflateInternal(inflater, R.layout.activity_feed_screen, null, false, component);
  }

  public static ActivityFeedScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_feed_screen layout.
    return (ActivityFeedScreenBinding)bind(component, view, R.layout.activity_feed_screen);
  }
}
