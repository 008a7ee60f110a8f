/*
 * Wraps the pager_stories_tip layout, exposing seven of its views, a ConstraintLayout, two
 * ImageViews and four TextViews, and a StoriesViewModel variable. The factory methods come in
 * pairs: one takes an explicit binding component, the other fills it from DataBindingUtil's
 * default and forwards. How a new view model changes the views is left to the subclass that
 * implements setViewModel; this class only stores the views and returns mViewModel from the
 * getter.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel;

public abstract class PagerStoriesTipBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStoriesParent;

  @NonNull
  public final ImageView ivProTip;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvProTip;

  @NonNull
  public final TextView tvProTipMessage;

  @NonNull
  public final TextView tvTipEmpty;

  @NonNull
  public final TextView tvToActivityFeed;

  @Bindable
  protected StoriesViewModel mViewModel;

  /**
   * Fields are assigned in the same order as the constructor's parameters; a subclass must pass
   * them matching this order because several share a type and would not be caught if swapped.
   */
  protected PagerStoriesTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clStoriesParent, ImageView ivProTip, ImageView ivTip, TextView tvProTip,
      TextView tvProTipMessage, TextView tvTipEmpty, TextView tvToActivityFeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStoriesParent = clStoriesParent;
    this.ivProTip = ivProTip;
    this.ivTip = ivTip;
    this.tvProTip = tvProTip;
    this.tvProTipMessage = tvProTipMessage;
    this.tvTipEmpty = tvTipEmpty;
    this.tvToActivityFeed = tvToActivityFeed;
  }

  public abstract void setViewModel(@Nullable StoriesViewModel viewModel);

  @Nullable
  public StoriesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PagerStoriesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null because the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerStoriesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This and the parentless overload below are the two inflate paths that name
    // R.layout.pager_stories_tip directly.
    return ViewDataBinding.<PagerStoriesTipBinding>inflateInternal(inflater, R.layout.pager_stories_tip, root, attachToRoot, component);
  }

  @NonNull
  public static PagerStoriesTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerStoriesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached root, for example for a pager that adds the view
    // itself.
    return ViewDataBinding.<PagerStoriesTipBinding>inflateInternal(inflater, R.layout.pager_stories_tip, null, false, component);
  }

  public static PagerStoriesTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerStoriesTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from pager_stories_tip, since the returned binding is cast to
    // this type.
    return (PagerStoriesTipBinding)bind(component, view, R.layout.pager_stories_tip);
  }
}
