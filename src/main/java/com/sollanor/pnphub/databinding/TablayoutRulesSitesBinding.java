/*
 * Wraps the tablayout_rules_sites layout, whose one exposed view is the TextView tabText. Its
 * static methods either inflate the layout or bind a view already built from it. Every path
 * reaches ViewDataBinding with R.layout.tablayout_rules_sites, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class TablayoutRulesSitesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabText;

  /**
   * Stores the single text view after ViewDataBinding has recorded the root and the local field
   * count.
   */
  protected TablayoutRulesSitesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabText = tabText;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters and
   * the caller adds the returned root view.
   */
  @NonNull
  public static TablayoutRulesSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tablayout_rules_sites, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TablayoutRulesSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TablayoutRulesSitesBinding>inflateInternal(inflater, R.layout.tablayout_rules_sites, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent layout parameters until
   * it is placed somewhere.
   */
  @NonNull
  public static TablayoutRulesSitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tablayout_rules_sites, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TablayoutRulesSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TablayoutRulesSitesBinding>inflateInternal(inflater, R.layout.tablayout_rules_sites, null, false, component);
  }

  /**
   * Binds an existing view with the default component; the cast in the overload below holds only
   * for a view inflated from tablayout_rules_sites.
   */
  public static TablayoutRulesSitesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TablayoutRulesSitesBinding bind(@NonNull View view, @Nullable Object component) {
    return (TablayoutRulesSitesBinding)bind(component, view, R.layout.tablayout_rules_sites);
  }
}
