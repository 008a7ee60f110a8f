/*
 * Gives typed access to the three views of the activity_device_selector layout: the root
 * ConstraintLayout, an ExpandableListView and a ListView. Static inflate overloads create a new
 * view tree through ViewDataBinding.inflateInternal, and the bind overloads attach to a tree that
 * already exists. Overloads without a component argument forward DataBindingUtil's default
 * component to the deprecated overloads that take one. ActivityDeviceSelectorBindingImpl is the
 * concrete subclass that maps the views and passes them to the protected constructor.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class ActivityDeviceSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDeviceSelector;

  @NonNull
  public final ExpandableListView elRulesDevices;

  @NonNull
  public final ListView lvSettingsDevices;

  protected ActivityDeviceSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDeviceSelector, ExpandableListView elRulesDevices,
      ListView lvSettingsDevices) {
    // The field assignments rely on the subclass passing the root layout first and then the two
    // lists in the order the parameters declare.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDeviceSelector = clDeviceSelector;
    this.elRulesDevices = elRulesDevices;
    this.lvSettingsDevices = lvSettingsDevices;
  }

  @NonNull
  public static ActivityDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added under root, but the binding still
    // refers to the layout's own root view.
    return ViewDataBinding.<ActivityDeviceSelectorBinding>inflateInternal(inflater, R.layout.activity_device_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent until the caller adds it.
    return ViewDataBinding.<ActivityDeviceSelectorBinding>inflateInternal(inflater, R.layout.activity_device_selector, null, false, component);
  }

  public static ActivityDeviceSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_device_selector layout.
    return (ActivityDeviceSelectorBinding)bind(component, view, R.layout.activity_device_selector);
  }
}
