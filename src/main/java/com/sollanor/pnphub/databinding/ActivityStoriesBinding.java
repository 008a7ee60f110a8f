/*
 * Gives typed access to the views of the activity_stories layout, which include a HaulerView, a
 * StoriesProgressView, a ViewPager2, four image views and a text view, and holds a bindable
 * StoriesViewModel. inflate builds a new tree from the layout and bind wraps one that already
 * exists; the androidx data binding library then creates the concrete subclass and passes each
 * view to the constructor. setViewModel is abstract, so storing the model and refreshing the views
 * belong to that subclass, while getViewModel only reads the field.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel;
import com.sollanor.pnphub.screens.fragments.stories.custom.HaulerView;
import com.sollanor.pnphub.screens.fragments.stories.custom.StoriesProgressView;

public abstract class ActivityStoriesBinding extends ViewDataBinding {
  @NonNull
  public final HaulerView haulerView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivNavLeft;

  @NonNull
  public final AppCompatImageView ivNavRight;

  @NonNull
  public final StoriesProgressView stories;

  @NonNull
  public final TextView tvKidEmail;

  @NonNull
  public final ViewPager2 vpStories;

  @Bindable
  protected StoriesViewModel mViewModel;

  protected ActivityStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HaulerView haulerView, AppCompatImageView ivAvatar, AppCompatImageView ivClose,
      AppCompatImageView ivNavLeft, AppCompatImageView ivNavRight, StoriesProgressView stories,
      TextView tvKidEmail, ViewPager2 vpStories) {
    // Runs before any view field is set; it keeps the root view and sets up observers for
    // _localFieldCount fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.haulerView = haulerView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivNavLeft = ivNavLeft;
    this.ivNavRight = ivNavRight;
    this.stories = stories;
    this.tvKidEmail = tvKidEmail;
    this.vpStories = vpStories;
  }

  public abstract void setViewModel(@Nullable StoriesViewModel viewModel);

  @Nullable
  public StoriesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; root may also be null, in which case no
    // layout parameters are taken from it.
    return ViewDataBinding.<ActivityStoriesBinding>inflateInternal(inflater, R.layout.activity_stories, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoriesBinding>inflateInternal(inflater, R.layout.activity_stories, null, false, component);
  }

  public static ActivityStoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view created from activity_stories; the library finds the binding for that layout
    // and the result is cast to this type.
    return (ActivityStoriesBinding)bind(component, view, R.layout.activity_stories);
  }
}
