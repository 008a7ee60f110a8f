/*
 * Binds the activity_create_off_time layout. The abstract class holds a final field for each of
 * its views and one bindable TimeOffViewModel. Among the views are many text views and constraint
 * layouts, three check boxes, two CrystalRangeSeekbar sliders, a switch, a scroll view, a
 * RecyclerView and an edit text. The protected constructor receives each view from the subclass
 * and assigns it once. The inflate overloads inflate R.layout.activity_create_off_time through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing view. Both use
 * DataBindingUtil.getDefaultComponent() when no component is passed. setViewModel is abstract, and
 * getViewModel returns the stored value.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar;
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel;

public abstract class ActivityCreateOffTimeBinding extends ViewDataBinding {
  /**
   * The eight btnQa fields are TextView, not Button, so only TextView methods are available on
   * them; btnStopResume is the only Button.
   */
  @NonNull
  public final TextView btnQaWdEndLeft;

  @NonNull
  public final TextView btnQaWdEndRight;

  @NonNull
  public final TextView btnQaWdStartLeft;

  @NonNull
  public final TextView btnQaWdStartRight;

  @NonNull
  public final TextView btnQaWeEndLeft;

  @NonNull
  public final TextView btnQaWeEndRight;

  @NonNull
  public final TextView btnQaWeStartLeft;

  @NonNull
  public final TextView btnQaWeStartRight;

  @NonNull
  public final Button btnStopResume;

  /**
   * cbCustomize, cbWeekday and cbWeekend are separate CheckBox views, and nothing in this class
   * links their checked states.
   */
  @NonNull
  public final CheckBox cbCustomize;

  @NonNull
  public final CheckBox cbWeekday;

  @NonNull
  public final CheckBox cbWeekend;

  /**
   * Every cl field is a ConstraintLayout container, clParent among them. The binding only holds
   * the references and sets no visibility or state on any of them.
   */
  @NonNull
  public final ConstraintLayout clCustomize;

  @NonNull
  public final ConstraintLayout clEnableSchedule;

  @NonNull
  public final ConstraintLayout clEnabledView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clQaWeekdays;

  @NonNull
  public final ConstraintLayout clQaWeekends;

  @NonNull
  public final ConstraintLayout clScheduleName;

  @NonNull
  public final ConstraintLayout clStopResume;

  @NonNull
  public final ConstraintLayout clWeekdays;

  @NonNull
  public final ConstraintLayout clWeekdaysSlider;

  @NonNull
  public final ConstraintLayout clWeekends;

  @NonNull
  public final ConstraintLayout clWeekendsSlider;

  /**
   * etScheduleName is the only editable text view in this binding.
   */
  @NonNull
  public final EditText etScheduleName;

  @NonNull
  public final ImageView ivOffTimeIcon;

  @NonNull
  public final LinearLayoutCompat llWeekdayTimes;

  @NonNull
  public final LinearLayoutCompat llWeekendTimes;

  /**
   * Despite its lv prefix, lvCustomize is a RecyclerView, so it takes a RecyclerView.Adapter
   * rather than a ListAdapter.
   */
  @NonNull
  public final RecyclerView lvCustomize;

  /**
   * sbWeekday and sbWeekend are the app's CrystalRangeSeekbar from the customRangeBar package, not
   * platform SeekBar views.
   */
  @NonNull
  public final CrystalRangeSeekbar sbWeekday;

  @NonNull
  public final CrystalRangeSeekbar sbWeekend;

  @NonNull
  public final ScrollView svMain;

  /**
   * swEnableOffTime is a SwitchCompat, and this class neither reads nor writes its checked state.
   */
  @NonNull
  public final SwitchCompat swEnableOffTime;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView tvCustomize;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOffTimeName;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvWeekdayEndTime;

  @NonNull
  public final TextView tvWeekdayStartTime;

  @NonNull
  public final TextView tvWeekdays;

  @NonNull
  public final TextView tvWeekends;

  @NonNull
  public final TextView tvWeekendsEndTime;

  @NonNull
  public final TextView tvWeekendsStartTime;

  /**
   * Holds the value passed to the subclass's setViewModel. It is null until then, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected TimeOffViewModel mViewModel;

  /**
   * Parameters come in the same order as the fields. Many share a type, such as TextView or
   * ConstraintLayout, so a subclass that passes two of them swapped still compiles but binds the
   * wrong views.
   */
  protected ActivityCreateOffTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnQaWdEndLeft, TextView btnQaWdEndRight,
      TextView btnQaWdStartLeft, TextView btnQaWdStartRight, TextView btnQaWeEndLeft,
      TextView btnQaWeEndRight, TextView btnQaWeStartLeft, TextView btnQaWeStartRight,
      Button btnStopResume, CheckBox cbCustomize, CheckBox cbWeekday, CheckBox cbWeekend,
      ConstraintLayout clCustomize, ConstraintLayout clEnableSchedule,
      ConstraintLayout clEnabledView, ConstraintLayout clParent, ConstraintLayout clQaWeekdays,
      ConstraintLayout clQaWeekends, ConstraintLayout clScheduleName,
      ConstraintLayout clStopResume, ConstraintLayout clWeekdays,
      ConstraintLayout clWeekdaysSlider, ConstraintLayout clWeekends,
      ConstraintLayout clWeekendsSlider, EditText etScheduleName, ImageView ivOffTimeIcon,
      LinearLayoutCompat llWeekdayTimes, LinearLayoutCompat llWeekendTimes,
      RecyclerView lvCustomize, CrystalRangeSeekbar sbWeekday, CrystalRangeSeekbar sbWeekend,
      ScrollView svMain, SwitchCompat swEnableOffTime, TextView textView42, TextView tvCustomize,
      TextView tvDelete, TextView tvOffTimeName, TextView tvScheduleName, TextView tvWeekdayEndTime,
      TextView tvWeekdayStartTime, TextView tvWeekdays, TextView tvWeekends,
      TextView tvWeekendsEndTime, TextView tvWeekendsStartTime) {
    // The superclass stores the component, the root and the count of observed fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQaWdEndLeft = btnQaWdEndLeft;
    this.btnQaWdEndRight = btnQaWdEndRight;
    this.btnQaWdStartLeft = btnQaWdStartLeft;
    this.btnQaWdStartRight = btnQaWdStartRight;
    this.btnQaWeEndLeft = btnQaWeEndLeft;
    this.btnQaWeEndRight = btnQaWeEndRight;
    this.btnQaWeStartLeft = btnQaWeStartLeft;
    this.btnQaWeStartRight = btnQaWeStartRight;
    this.btnStopResume = btnStopResume;
    this.cbCustomize = cbCustomize;
    this.cbWeekday = cbWeekday;
    this.cbWeekend = cbWeekend;
    this.clCustomize = clCustomize;
    this.clEnableSchedule = clEnableSchedule;
    this.clEnabledView = clEnabledView;
    this.clParent = clParent;
    this.clQaWeekdays = clQaWeekdays;
    this.clQaWeekends = clQaWeekends;
    this.clScheduleName = clScheduleName;
    this.clStopResume = clStopResume;
    this.clWeekdays = clWeekdays;
    this.clWeekdaysSlider = clWeekdaysSlider;
    this.clWeekends = clWeekends;
    this.clWeekendsSlider = clWeekendsSlider;
    this.etScheduleName = etScheduleName;
    this.ivOffTimeIcon = ivOffTimeIcon;
    this.llWeekdayTimes = llWeekdayTimes;
    this.llWeekendTimes = llWeekendTimes;
    this.lvCustomize = lvCustomize;
    this.sbWeekday = sbWeekday;
    this.sbWeekend = sbWeekend;
    this.svMain = svMain;
    this.swEnableOffTime = swEnableOffTime;
    this.textView42 = textView42;
    this.tvCustomize = tvCustomize;
    this.tvDelete = tvDelete;
    this.tvOffTimeName = tvOffTimeName;
    this.tvScheduleName = tvScheduleName;
    this.tvWeekdayEndTime = tvWeekdayEndTime;
    this.tvWeekdayStartTime = tvWeekdayStartTime;
    this.tvWeekdays = tvWeekdays;
    this.tvWeekends = tvWeekends;
    this.tvWeekendsEndTime = tvWeekendsEndTime;
    this.tvWeekendsStartTime = tvWeekendsStartTime;
  }

  /**
   * Left abstract so the subclass decides how storing the view model marks the binding for
   * rebinding.
   */
  public abstract void setViewModel(@Nullable TimeOffViewModel viewModel);

  @Nullable
  public TimeOffViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreateOffTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateOffTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component. The layout is inflated against root and added
    // to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityCreateOffTimeBinding>inflateInternal(inflater, R.layout.activity_create_off_time, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateOffTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateOffTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityCreateOffTimeBinding>inflateInternal(inflater, R.layout.activity_create_off_time, null, false, component);
  }

  public static ActivityCreateOffTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateOffTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_create_off_time, because the lookup is
    // keyed by that layout id.
    return (ActivityCreateOffTimeBinding)bind(component, view, R.layout.activity_create_off_time);
  }
}
