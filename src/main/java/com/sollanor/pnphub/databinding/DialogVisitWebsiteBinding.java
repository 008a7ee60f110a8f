/*
 * Binds the dialog_visit_website layout and exposes its root container, an empty view, a close
 * icon, a top background image, a progress bar, a title text and a web view as final fields. Each
 * inflate overload builds the tree and passes its root to bind. bind checks six children in a
 * fixed order and stops at the first absent one with a NullPointerException that names its id. The
 * returned object only holds the references, and every field refers to a view inside the one
 * inflated tree.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanor.pnphub.R;

public final class DialogVisitWebsiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root itself rather than by
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView ivCloseDialog;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ProgressBar pbWebView;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final WebView wvWebsite;

  private DialogVisitWebsiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull View emptyView,
      @NonNull AppCompatImageView ivCloseDialog, @NonNull ImageView ivTopBg,
      @NonNull ProgressBar pbWebView, @NonNull TextView tvWebsite, @NonNull WebView wvWebsite) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.emptyView = emptyView;
    this.ivCloseDialog = ivCloseDialog;
    this.ivTopBg = ivTopBg;
    this.pbWebView = pbWebView;
    this.tvWebsite = tvWebsite;
    this.wvWebsite = wvWebsite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVisitWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVisitWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView below does the attaching,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_visit_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVisitWebsiteBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Every lookup that comes back null jumps past the return to the error path, carrying the id
    // it was searching for.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any missing views are checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      AppCompatImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.pb_web_view;
      ProgressBar pbWebView = ViewBindings.findChildViewById(rootView, id);
      if (pbWebView == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      // Lookup order decides which id is named when several views are missing. For example, with
      // both the progress bar and the web view absent, the error names pb_web_view, because that
      // id is checked first.
      id = R.id.wv_website;
      WebView wvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (wvWebsite == null) {
        break missingId;
      }

      return new DialogVisitWebsiteBinding((ConstraintLayout) rootView, clParent, emptyView,
          ivCloseDialog, ivTopBg, pbWebView, tvWebsite, wvWebsite);
    }
    // Only reached through a break, so id is the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
