/*
 * Gives typed access to the dialog_debug_panel layout under a ConstraintLayout root: three
 * buttons, a close image, a switch and three text views. inflate creates the view tree and hands
 * it to bind. bind checks the eight ids one after another and either builds the binding or throws.
 * The fields are final and set once in the private constructor. A binding therefore always points
 * at the views found by the bind call that created it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanor.pnphub.R;

public final class DialogDebugPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBaseUrl;

  @NonNull
  public final Button btnClearLogs;

  @NonNull
  public final Button btnLogs;

  @NonNull
  public final ImageView ivCloseDialog;

  /**
   * This class neither reads the switch's checked state nor registers listeners; callers must do
   * both.
   */
  @NonNull
  public final SwitchCompat swStubResponses;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView tvBaseUrl;

  @NonNull
  public final TextView tvDebugVersion;

  private DialogDebugPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBaseUrl,
      @NonNull Button btnClearLogs, @NonNull Button btnLogs, @NonNull ImageView ivCloseDialog,
      @NonNull SwitchCompat swStubResponses, @NonNull TextView textView53,
      @NonNull TextView tvBaseUrl, @NonNull TextView tvDebugVersion) {
    this.rootView = rootView;
    this.btnBaseUrl = btnBaseUrl;
    this.btnClearLogs = btnClearLogs;
    this.btnLogs = btnLogs;
    this.ivCloseDialog = ivCloseDialog;
    this.swStubResponses = swStubResponses;
    this.textView53 = textView53;
    this.tvBaseUrl = tvBaseUrl;
    this.tvDebugVersion = tvDebugVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build LayoutParams from the root element's layout_
    // attributes, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_debug_panel, parent, false);
    // The view is added after inflation with parent.addView; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugPanelBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // The lookup order decides which id is reported. If both tv_base_url and tv_debug_version are
    // absent, id holds R.id.tv_base_url at the break, because the later lookup never runs.
    missingId: {
      id = R.id.btn_base_url;
      Button btnBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnBaseUrl == null) {
        break missingId;
      }

      id = R.id.btn_clear_logs;
      Button btnClearLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLogs == null) {
        break missingId;
      }

      id = R.id.btn_logs;
      Button btnLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnLogs == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.sw_stub_responses;
      SwitchCompat swStubResponses = ViewBindings.findChildViewById(rootView, id);
      if (swStubResponses == null) {
        break missingId;
      }

      // textView53 is as required as the others; its absence also aborts the bind.
      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.tv_base_url;
      TextView tvBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseUrl == null) {
        break missingId;
      }

      id = R.id.tv_debug_version;
      TextView tvDebugVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new DialogDebugPanelBinding((ConstraintLayout) rootView, btnBaseUrl, btnClearLogs,
          btnLogs, ivCloseDialog, swStubResponses, textView53, tvBaseUrl, tvDebugVersion);
    }
    // The resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
