/*
 * Provides view binding for the empty-feed layout. inflate builds the view tree, and bind looks up
 * one image view and two text views by id and caches them in final fields. getRoot returns the top
 * ConstraintLayout. No variables, observers or rebinding are involved.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanor.pnphub.R;

public final class ActivityFeedNoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvNoResultsMetadata;

  private ActivityFeedNoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView7, @NonNull TextView tvNoResults,
      @NonNull TextView tvNoResultsMetadata) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.tvNoResults = tvNoResults;
    this.tvNoResultsMetadata = tvNoResultsMetadata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedNoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedNoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feed_no_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedNoActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out with id still set to that view's id, so
    // a single error path can name the missing view.
    missingId: {
      id = R.id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tv_no_results_metadata;
      TextView tvNoResultsMetadata = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultsMetadata == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFeedNoActivityBinding((ConstraintLayout) rootView, imageView7,
          tvNoResults, tvNoResultsMetadata);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message shows, for example, the tv_no_results entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
