/*
 * Binds the activity_categories_screen layout, exposing four views and one bindable RulesViewModel
 * variable named model. setModel is left to the implementing subclass, which stores the value in
 * mModel and rebinds tvKidEmail from it. getModel returns mModel as is. The static inflate and
 * bind overloads create or attach an instance for R.layout.activity_categories_screen, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.rules.RulesViewModel;

public abstract class ActivityCategoriesScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoControl;

  @NonNull
  public final ListView lvSettings;

  @NonNull
  public final TextView tvKidEmail;

  @NonNull
  public final TextView tvNoControl;

  /**
   * Null until setModel runs. The subclass reads it in executeBindings to fill tvKidEmail.
   */
  @Bindable
  protected RulesViewModel mModel;

  protected ActivityCategoriesScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNoControl, ListView lvSettings, TextView tvKidEmail,
      TextView tvNoControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoControl = ivNoControl;
    this.lvSettings = lvSettings;
    this.tvKidEmail = tvKidEmail;
    this.tvNoControl = tvNoControl;
  }

  /**
   * The subclass implementation marks the model dirty, notifies property observers and requests a
   * rebind.
   */
  public abstract void setModel(@Nullable RulesViewModel model);

  @Nullable
  public RulesViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityCategoriesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; a null root is allowed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoriesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoriesScreenBinding>inflateInternal(inflater, R.layout.activity_categories_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCategoriesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoriesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view is unattached.
    return ViewDataBinding.<ActivityCategoriesScreenBinding>inflateInternal(inflater, R.layout.activity_categories_screen, null, false, component);
  }

  public static ActivityCategoriesScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoriesScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_categories_screen.
    return (ActivityCategoriesScreenBinding)bind(component, view, R.layout.activity_categories_screen);
  }
}
