/*
 * Binds the dialog_warning layout: two buttons for cancelling and turning off, a close icon, a
 * title and an info text, all under a ConstraintLayout root. inflate builds the tree without
 * attaching it, attaches it by hand if asked, then delegates to bind. bind resolves the five
 * children in declaration order and returns a holder only when all five exist. Otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanor.pnphub.R;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelWarning;

  @NonNull
  public final Button btnTurnOff;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvInfo;

  private DialogWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelWarning, @NonNull Button btnTurnOff,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnCancelWarning = btnCancelWarning;
    this.btnTurnOff = btnTurnOff;
    this.ivClose = ivClose;
    this.tvDialogTitle = tvDialogTitle;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root correct layout params without
    // attaching it. A null parent combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block lets any lookup jump straight to the shared error path, with id left at
    // the failed lookup.
    missingId: {
      id = R.id.btn_cancel_warning;
      Button btnCancelWarning = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelWarning == null) {
        break missingId;
      }

      id = R.id.btn_turn_off;
      Button btnTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOff == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // findChildViewById is generic, so its result is cast to AppCompatImageView at this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // taking the missing-view path.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast still throws if the root is
      // not a ConstraintLayout.
      return new DialogWarningBinding((ConstraintLayout) rootView, btnCancelWarning, btnTurnOff,
          ivClose, tvDialogTitle, tvInfo);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
