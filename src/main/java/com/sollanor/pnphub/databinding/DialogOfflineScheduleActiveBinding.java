/*
 * Gives typed access to the dialog_offline_schedule_active layout under a ConstraintLayout root: a
 * confirm button, a close image, a title and a message. The inflate overloads feed the inflated
 * root to bind. bind requires all four views. It returns the binding or throws a
 * NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanor.pnphub.R;

public final class DialogOfflineScheduleActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  /**
   * Typed as ImageView, so an AppCompatImageView with this id also matches, being a subclass.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogOfflineScheduleActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotIt, @NonNull ImageView ivClose, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineScheduleActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater applies no layout_ attributes of the root as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineScheduleActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; a requested attach
    // happens through addView below.
    View root = inflater.inflate(R.layout.dialog_offline_schedule_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineScheduleActiveBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // id changes before every lookup, so at the break it names the failing view. Example: if
    // tv_message is missing, id is R.id.tv_message and tv_title is never looked up.
    missingId: {
      id = R.id.btn_got_it;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new DialogOfflineScheduleActiveBinding((ConstraintLayout) rootView, btnGotIt, ivClose,
          tvMessage, tvTitle);
    }
    // Only reached through break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
