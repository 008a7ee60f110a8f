/*
 * Gives typed access to the twelve views of the carousel_welcome layout and declares no bindable
 * variables. These include a ViewPager, a TabLayout, a button, two image views and five text
 * views. inflate creates the view tree anew and bind wraps one already built from
 * carousel_welcome. In both cases the androidx data binding library instantiates the concrete
 * subclass, which passes the views to the constructor. Every field is final, so the references
 * cannot change after construction.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sollanor.pnphub.R;

public abstract class CarouselWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final ConstraintLayout clTermsAndPolicy;

  @NonNull
  public final AppCompatImageView imageView29;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TabLayout tabSelector;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfService;

  @NonNull
  public final TextView tvWelcomeTo;

  @NonNull
  public final ViewPager vpWelcome;

  protected CarouselWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetStarted, ConstraintLayout clTermsAndPolicy, AppCompatImageView imageView29,
      AppCompatImageView ivHeader, LinearLayout linearLayout2, TabLayout tabSelector,
      TextView textView25, TextView textView4, TextView tvPrivacyPolicy, TextView tvTermsOfService,
      TextView tvWelcomeTo, ViewPager vpWelcome) {
    // The superclass constructor comes before the twelve assignments; it stores the root view and
    // sets up observer storage for _localFieldCount fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetStarted = btnGetStarted;
    this.clTermsAndPolicy = clTermsAndPolicy;
    this.imageView29 = imageView29;
    this.ivHeader = ivHeader;
    this.linearLayout2 = linearLayout2;
    this.tabSelector = tabSelector;
    this.textView25 = textView25;
    this.textView4 = textView4;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfService = tvTermsOfService;
    this.tvWelcomeTo = tvWelcomeTo;
    this.vpWelcome = vpWelcome;
  }

  @NonNull
  public static CarouselWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the library's default component, which may be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated view joins root; otherwise root
    // only provides layout parameters.
    return ViewDataBinding.<CarouselWelcomeBinding>inflateInternal(inflater, R.layout.carousel_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no container
    // layout parameters.
    return ViewDataBinding.<CarouselWelcomeBinding>inflateInternal(inflater, R.layout.carousel_welcome, null, false, component);
  }

  public static CarouselWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a carousel_welcome layout for the cast to this class to hold.
    return (CarouselWelcomeBinding)bind(component, view, R.layout.carousel_welcome);
  }
}
