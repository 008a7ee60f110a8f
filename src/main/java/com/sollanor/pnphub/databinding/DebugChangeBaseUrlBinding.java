/*
 * Gives typed access to the debug_change_base_url layout's views: an EditText, a Spinner, four
 * buttons, three text views and the containing layouts. Instances come only through the static
 * inflate and bind methods. Each of these ends in ViewDataBinding.inflateInternal or bind with
 * this layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Listeners and reading of the text field or spinner are
 * left to whoever holds the binding.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class DebugChangeBaseUrlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final Button btnChangeBaseUrl;

  @NonNull
  public final Button btnChangeToDefault;

  @NonNull
  public final Button btnClearLogs;

  @NonNull
  public final Button btnLogs;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Exposed as is; nothing in this class reads or validates its text.
   */
  @NonNull
  public final EditText etBaseUrl;

  /**
   * The spinner has no adapter or selection handling here; callers must supply both.
   */
  @NonNull
  public final Spinner spnBaseUrl;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView tvInfo;

  protected DebugChangeBaseUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBar, Button btnChangeBaseUrl, Button btnChangeToDefault, Button btnClearLogs,
      Button btnLogs, ConstraintLayout clRoot, EditText etBaseUrl, Spinner spnBaseUrl,
      TextView textView3, TextView textView34, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnChangeBaseUrl = btnChangeBaseUrl;
    this.btnChangeToDefault = btnChangeToDefault;
    this.btnClearLogs = btnClearLogs;
    this.btnLogs = btnLogs;
    this.clRoot = clRoot;
    this.etBaseUrl = etBaseUrl;
    this.spnBaseUrl = spnBaseUrl;
    this.textView3 = textView3;
    this.textView34 = textView34;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static DebugChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and, when attachToRoot is true, attaches it to root
    // itself.
    return ViewDataBinding.<DebugChangeBaseUrlBinding>inflateInternal(inflater, R.layout.debug_change_base_url, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DebugChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the root element's layout_ attributes are not turned into layout
    // params.
    return ViewDataBinding.<DebugChangeBaseUrlBinding>inflateInternal(inflater, R.layout.debug_change_base_url, null, false, bindingComponent);
  }

  @NonNull
  public static DebugChangeBaseUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugChangeBaseUrlBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects the binding that ViewDataBinding builds; the result is cast to this
    // type.
    return (DebugChangeBaseUrlBinding)bind(bindingComponent, view, R.layout.debug_change_base_url);
  }
}
