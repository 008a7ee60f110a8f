/*
 * Keeps typed references to the views of the activity_custom_day_chunk layout, so callers reach
 * them as fields instead of looking each one up by id. Every instance comes from a static inflate
 * or bind method, and all of them pass R.layout.activity_custom_day_chunk to ViewDataBinding. The
 * short overloads fill in DataBindingUtil's default component and forward to the deprecated
 * overloads that take a component explicitly. The class is abstract with a protected constructor,
 * so a concrete subclass resolves the views and hands them in.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar;

/**
 * Only views are exposed here, with no bindable variable, so a caller has nothing to set after
 * inflating before using the fields.
 */
public abstract class ActivityCustomDayChunkBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnQaCustomEndLeft;

  @NonNull
  public final TextView btnQaCustomEndRight;

  @NonNull
  public final TextView btnQaCustomStartLeft;

  @NonNull
  public final TextView btnQaCustomStartRight;

  @NonNull
  public final ConstraintLayout clAppBar;

  @NonNull
  public final ConstraintLayout clEnableSchedule;

  @NonNull
  public final ConstraintLayout clQaCustom;

  @NonNull
  public final ConstraintLayout clSlider;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final LinearLayoutCompat llCustomTimes;

  @NonNull
  public final CrystalRangeSeekbar seekbarTimeChunk;

  @NonNull
  public final SwitchCompat swEnableOffTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekday;

  protected ActivityCustomDayChunkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnQaCustomEndLeft, TextView btnQaCustomEndRight,
      TextView btnQaCustomStartLeft, TextView btnQaCustomStartRight,
      ConstraintLayout clAppBar, ConstraintLayout clEnableSchedule,
      ConstraintLayout clQaCustom, ConstraintLayout clSlider, View divider, ImageView ivBackArrow,
      LinearLayoutCompat llCustomTimes, CrystalRangeSeekbar seekbarTimeChunk,
      SwitchCompat swEnableOffTime, TextView tvEndTime, TextView tvStartTime, TextView tvTitle,
      TextView tvWeekday) {
    // The superclass gets the binding component, the root view and the count of observed local
    // fields. The assignments after it only copy views the subclass has already resolved, in
    // parameter order, so a mismatch in that order would put the wrong view in a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQaCustomEndLeft = btnQaCustomEndLeft;
    this.btnQaCustomEndRight = btnQaCustomEndRight;
    this.btnQaCustomStartLeft = btnQaCustomStartLeft;
    this.btnQaCustomStartRight = btnQaCustomStartRight;
    this.clAppBar = clAppBar;
    this.clEnableSchedule = clEnableSchedule;
    this.clQaCustom = clQaCustom;
    this.clSlider = clSlider;
    this.divider = divider;
    this.ivBackArrow = ivBackArrow;
    this.llCustomTimes = llCustomTimes;
    this.seekbarTimeChunk = seekbarTimeChunk;
    this.swEnableOffTime = swEnableOffTime;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvWeekday = tvWeekday;
  }

  @NonNull
  public static ActivityCustomDayChunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() can return null when no default component has been
    // set, so the four-argument overload must accept a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomDayChunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller still has to add
    // the binding's root view to a parent.
    return ViewDataBinding.<ActivityCustomDayChunkBinding>inflateInternal(inflater, R.layout.activity_custom_day_chunk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomDayChunkBinding inflate(@NonNull LayoutInflater inflater) {
    // For example, inflate(inflater) calls inflate(inflater, defaultComponent), which inflates
    // with a null parent and attachToRoot false, so the root view is returned detached and its
    // layout params are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomDayChunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomDayChunkBinding>inflateInternal(inflater, R.layout.activity_custom_day_chunk, null, false, component);
  }

  public static ActivityCustomDayChunkBinding bind(@NonNull View view) {
    // This binds views that were already inflated rather than creating new ones, so it suits a
    // layout inflated elsewhere, such as by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomDayChunkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_custom_day_chunk layout; a root from a
    // different layout does not yield this type.
    return (ActivityCustomDayChunkBinding)bind(component, view, R.layout.activity_custom_day_chunk);
  }
}
