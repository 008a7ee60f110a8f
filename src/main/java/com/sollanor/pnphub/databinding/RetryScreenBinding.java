/*
 * Exposes the views of the retry_screen layout as typed final fields, along with static methods
 * that either inflate that layout or attach to a view already inflated from it. Each inflate and
 * bind overload ends in a ViewDataBinding helper keyed by R.layout.retry_screen. The overloads
 * without a component argument first fetch DataBindingUtil.getDefaultComponent() and pass it
 * through. Callers hold this abstract type, while the library builds the concrete instance, which
 * fills the four view fields through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public abstract class RetryScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clActivityFeedRetry;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView tvSomethingWentWrong;

  /**
   * Stores the views found in the hierarchy and passes _localFieldCount unchanged to
   * ViewDataBinding; callers must pass each view in its own parameter slot.
   */
  protected RetryScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, ConstraintLayout clActivityFeedRetry, ImageView imageView7,
      TextView tvSomethingWentWrong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.clActivityFeedRetry = clActivityFeedRetry;
    this.imageView7 = imageView7;
    this.tvSomethingWentWrong = tvSomethingWentWrong;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters
   * and the caller must add the returned root view itself.
   */
  @NonNull
  public static RetryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.retry_screen, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RetryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RetryScreenBinding>inflateInternal(inflater, R.layout.retry_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the root view gets no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static RetryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.retry_screen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RetryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RetryScreenBinding>inflateInternal(inflater, R.layout.retry_screen, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the two-argument overload holds only if the
   * view came from retry_screen.
   */
  public static RetryScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RetryScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (RetryScreenBinding)bind(component, view, R.layout.retry_screen);
  }
}
