/*
 * Gives typed access to the fourteen views of the sites_allow_deny_view layout and offers the
 * usual ways to obtain a binding: inflate it fresh or bind it to a view that already exists. The
 * views cover a text entry with validation message, a website list, a warning card with a close
 * icon, a no-results panel, a tip and a scroll container. Each static overload funnels into
 * ViewDataBinding with R.layout.sites_allow_deny_view, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor fills the fields, so a subclass
 * supplies the concrete views once and they never change afterwards.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanor.pnphub.R;

public abstract class SitesAllowDenyViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNoResults;

  @NonNull
  public final ConstraintLayout clSiteEt;

  @NonNull
  public final ConstraintLayout clSitesWarning;

  @NonNull
  public final CardView cvSitesWarning;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText etWebsiteName;

  @NonNull
  public final AppCompatImageView ivCloseWarning;

  @NonNull
  public final LinearLayout llValidationMessage;

  @NonNull
  public final RecyclerView rvWebsites;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvValidationError;

  @NonNull
  public final TextView tvWarning;

  /**
   * Parameters run in alphabetical order of the field names. Several share a type: three
   * ConstraintLayouts and four TextViews. Passing two of those in swapped order still compiles but
   * points the fields at the wrong views, so a subclass must keep this exact order. divider is
   * typed only as View, so any view kind fits that slot.
   */
  protected SitesAllowDenyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoResults, ConstraintLayout clSiteEt, ConstraintLayout clSitesWarning,
      CardView cvSitesWarning, View divider, AppCompatEditText etWebsiteName,
      AppCompatImageView ivCloseWarning, LinearLayout llValidationMessage, RecyclerView rvWebsites,
      ScrollView sv, TextView tvNoResults, TextView tvTip, TextView tvValidationError,
      TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoResults = clNoResults;
    this.clSiteEt = clSiteEt;
    this.clSitesWarning = clSitesWarning;
    this.cvSitesWarning = cvSitesWarning;
    this.divider = divider;
    this.etWebsiteName = etWebsiteName;
    this.ivCloseWarning = ivCloseWarning;
    this.llValidationMessage = llValidationMessage;
    this.rvWebsites = rvWebsites;
    this.sv = sv;
    this.tvNoResults = tvNoResults;
    this.tvTip = tvTip;
    this.tvValidationError = tvValidationError;
    this.tvWarning = tvWarning;
  }

  /**
   * Delegates to the four-argument overload with the default component; with attachToRoot false,
   * root only lends layout parameters and the caller adds the view.
   */
  @NonNull
  public static SitesAllowDenyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sites_allow_deny_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SitesAllowDenyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SitesAllowDenyViewBinding>inflateInternal(inflater, R.layout.sites_allow_deny_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root lacks parent layout parameters
   * until it is added.
   */
  @NonNull
  public static SitesAllowDenyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sites_allow_deny_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SitesAllowDenyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SitesAllowDenyViewBinding>inflateInternal(inflater, R.layout.sites_allow_deny_view, null, false, component);
  }

  /**
   * Binds a view that already exists using the default component; the cast in the overload below
   * only holds for a view inflated from sites_allow_deny_view.
   */
  public static SitesAllowDenyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SitesAllowDenyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SitesAllowDenyViewBinding)bind(component, view, R.layout.sites_allow_deny_view);
  }
}
