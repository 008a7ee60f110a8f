/*
 * Binds the pager_stories_tutorial layout: one ConstraintLayout, two TextViews and a
 * StoriesViewModel variable. Static inflate methods create the views from the layout, while bind
 * wraps views that already exist. Overloads lacking a component argument supply DataBindingUtil's
 * default component and call through to the ones that accept it. The view model is set through the
 * abstract setViewModel, whose subclass implementation decides what the views show.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel;

public abstract class PagerStoriesTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOnBoarding;

  @NonNull
  public final TextView tvStoryTime;

  @NonNull
  public final TextView tvSwipeToRead;

  @Bindable
  protected StoriesViewModel mViewModel;

  /**
   * Only keeps the three views passed in; no view is looked up here.
   */
  protected PagerStoriesTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOnBoarding, TextView tvStoryTime, TextView tvSwipeToRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOnBoarding = clOnBoarding;
    this.tvStoryTime = tvStoryTime;
    this.tvSwipeToRead = tvSwipeToRead;
  }

  /**
   * getViewModel returns mViewModel unchanged, so it stays null until the implementing subclass
   * stores a model.
   */
  public abstract void setViewModel(@Nullable StoriesViewModel viewModel);

  @Nullable
  public StoriesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PagerStoriesTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed only when attachToRoot is false, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerStoriesTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is forwarded unchanged and may be null.
    return ViewDataBinding.<PagerStoriesTutorialBinding>inflateInternal(inflater, R.layout.pager_stories_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static PagerStoriesTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerStoriesTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view receives no layout parameters from a container at
    // inflate time.
    return ViewDataBinding.<PagerStoriesTutorialBinding>inflateInternal(inflater, R.layout.pager_stories_tutorial, null, false, component);
  }

  public static PagerStoriesTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerStoriesTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails if view was not inflated from pager_stories_tutorial, because of the cast to this
    // type.
    return (PagerStoriesTutorialBinding)bind(component, view, R.layout.pager_stories_tutorial);
  }
}
