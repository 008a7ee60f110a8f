/*
 * Holds typed references to the views of the pager_stories_intro layout plus a StoriesViewModel
 * variable, and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Each overload without a component argument looks up DataBindingUtil's default
 * component and forwards to the overload that takes one. Only the three-argument bind and the two
 * component-taking inflate overloads name the layout id. A subclass must supply setViewModel.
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

public abstract class PagerStoriesIntroBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStoriesParent;

  @NonNull
  public final ImageView ivProTip;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected StoriesViewModel mViewModel;

  /**
   * Stores the four views handed in by a subclass; the first three arguments go straight to
   * ViewDataBinding, with _localFieldCount telling it how many observable local fields it tracks.
   */
  protected PagerStoriesIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clStoriesParent, ImageView ivProTip, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStoriesParent = clStoriesParent;
    this.ivProTip = ivProTip;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the subclass decides how a new model reaches the views; getViewModel just returns
   * whatever mViewModel holds, null until assigned.
   */
  public abstract void setViewModel(@Nullable StoriesViewModel viewModel);

  @Nullable
  public StoriesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PagerStoriesIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; root may be null only when not
    // attaching, and otherwise it still supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerStoriesIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PagerStoriesIntroBinding>inflateInternal(inflater, R.layout.pager_stories_intro, root, attachToRoot, component);
  }

  @NonNull
  public static PagerStoriesIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerStoriesIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root view is detached and sized
    // without a parent's layout parameters.
    return ViewDataBinding.<PagerStoriesIntroBinding>inflateInternal(inflater, R.layout.pager_stories_intro, null, false, component);
  }

  public static PagerStoriesIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerStoriesIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a pager_stories_intro layout.
    return (PagerStoriesIntroBinding)bind(component, view, R.layout.pager_stories_intro);
  }
}
