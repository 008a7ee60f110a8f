/*
 * Abstract parent of LinkSentActivity. Its constructor adds a listener that calls inject() as soon
 * as a context is available, and inject() looks up the activity's component and lets the
 * LinkSentActivity injector populate the fields.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LinkSentActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LinkSentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Overrides the inherited inject(); the injected flag limits the work to the first call.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LinkSentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_LinkSentActivity>unsafeCast(this)).generatedComponent()).injectLinkSentActivity(UnsafeCasts.<LinkSentActivity>unsafeCast(this));
    }
  }
}
