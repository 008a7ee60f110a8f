/*
 * Gives typed access to the dialog_long_press_offline_schedules layout under a ConstraintLayout
 * root: a divider, a RecyclerView and a cancel button. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, then passes it to bind. bind looks up the
 * three ids in turn. It either constructs the binding or throws naming the first missing id.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanor.pnphub.R;

public final class DialogLongPressOfflineSchedulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * Only exposed; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvQuickActions;

  /**
   * Declared as Button, so the view with id tv_cancel must be a Button or subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvCancel;

  private DialogLongPressOfflineSchedulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull RecyclerView rvQuickActions, @NonNull Button tvCancel) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvQuickActions = rvQuickActions;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLongPressOfflineSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongPressOfflineSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_long_press_offline_schedules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLongPressOfflineSchedulesBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookups run in the order divider, rv_quick_actions, tv_cancel. If the divider is missing, id
    // stays R.id.divider and the other two are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_quick_actions;
      RecyclerView rvQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickActions == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogLongPressOfflineSchedulesBinding((ConstraintLayout) rootView, divider,
          rvQuickActions, tvCancel);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
