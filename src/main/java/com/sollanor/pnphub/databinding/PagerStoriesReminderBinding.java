/*
 * Gives typed access to the eight views of the pager_stories_reminder layout, among them three
 * ConstraintLayouts, a button, two images and two texts, and carries a StoriesViewModel variable
 * read back through getViewModel. Static inflate and bind factories create the binding; those
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * variant that accepts one. Assigning the view model goes through the abstract setViewModel, so
 * how the views respond to it lives in a subclass.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel;

public abstract class PagerStoriesReminderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTurnOn;

  @NonNull
  public final ConstraintLayout clReminder;

  @NonNull
  public final ConstraintLayout clStoriesParent;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final ImageView ivProTip;

  @NonNull
  public final TextView tvMaybeLater;

  @NonNull
  public final TextView tvMetaData;

  @Bindable
  protected StoriesViewModel mViewModel;

  /**
   * Receives each view from a subclass and keeps it in a final field, so these references never
   * change for the binding's lifetime.
   */
  protected PagerStoriesReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTurnOn, ConstraintLayout clReminder, ConstraintLayout clStoriesParent,
      ConstraintLayout clSuccess, AppCompatImageView ivCheck, ImageView ivProTip,
      TextView tvMaybeLater, TextView tvMetaData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTurnOn = btnTurnOn;
    this.clReminder = clReminder;
    this.clStoriesParent = clStoriesParent;
    this.clSuccess = clSuccess;
    this.ivCheck = ivCheck;
    this.ivProTip = ivProTip;
    this.tvMaybeLater = tvMaybeLater;
    this.tvMetaData = tvMetaData;
  }

  /**
   * The getter below only reflects this assignment if the implementing subclass stores the value
   * into mViewModel.
   */
  public abstract void setViewModel(@Nullable StoriesViewModel viewModel);

  @Nullable
  public StoriesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PagerStoriesReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same attach rules as LayoutInflater: with attachToRoot true the view is added to root, which
    // then must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerStoriesReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here or in the parentless variant below, both naming
    // R.layout.pager_stories_reminder.
    return ViewDataBinding.<PagerStoriesReminderBinding>inflateInternal(inflater, R.layout.pager_stories_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static PagerStoriesReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerStoriesReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view
    // wherever it is needed.
    return ViewDataBinding.<PagerStoriesReminderBinding>inflateInternal(inflater, R.layout.pager_stories_reminder, null, false, component);
  }

  public static PagerStoriesReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerStoriesReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the shared ViewDataBinding type, so the cast expects view to come from this
    // same layout.
    return (PagerStoriesReminderBinding)bind(component, view, R.layout.pager_stories_reminder);
  }
}
