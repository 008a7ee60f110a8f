/*
 * Binds the progress_bar layout, whose LinearLayout root holds a loading-message text. inflate
 * builds the tree, optionally attaches it, and passes the root to bind. bind requires the
 * tv_loading_msg child and throws a NullPointerException naming that id when it is absent.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanor.pnphub.R;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadingMsg;

  private ProgressBarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoadingMsg) {
    this.rootView = rootView;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The addView below attaches the root and needs a
    // non-null parent when attachToParent is set to true.
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // With a single lookup, the only id this error path can report is tv_loading_msg.
    missingId: {
      id = R.id.tv_loading_msg;
      TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      // This root is cast to LinearLayout, not ConstraintLayout, so a differently rooted layout
      // throws ClassCastException here.
      return new ProgressBarBinding((LinearLayout) rootView, tvLoadingMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
