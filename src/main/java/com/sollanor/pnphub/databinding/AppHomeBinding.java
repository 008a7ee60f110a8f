/*
 * Declares typed references to the views of the app_home layout: a parent ConstraintLayout, a
 * GridView, a RecyclerView and a title TextView. The concrete subclass AppHomeBindingImpl finds
 * those views and passes them to the protected constructor. Callers reach it through inflate, for
 * a fresh view tree, or bind, for a view already built from app_home; both go through the androidx
 * data binding library.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanor.pnphub.R;

public abstract class AppHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHomeParent;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final RecyclerView rvStories;

  @NonNull
  public final TextView tvHomeTitle;

  protected AppHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHomeParent, GridView gridView, RecyclerView rvStories,
      TextView tvHomeTitle) {
    // Runs first so the base class has the root view and its observer storage; AppHomeBindingImpl
    // passes zero observable fields here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHomeParent = clHomeParent;
    this.gridView = gridView;
    this.rvStories = rvStories;
    this.tvHomeTitle = tvHomeTitle;
  }

  @NonNull
  public static AppHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives the new view its layout parameters.
    return ViewDataBinding.<AppHomeBinding>inflateInternal(inflater, R.layout.app_home, root, attachToRoot, component);
  }

  @NonNull
  public static AppHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AppHomeBinding>inflateInternal(inflater, R.layout.app_home, null, false, component);
  }

  public static AppHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from app_home; whatever the library returns is cast to
    // AppHomeBinding.
    return (AppHomeBinding)bind(component, view, R.layout.app_home);
  }
}
