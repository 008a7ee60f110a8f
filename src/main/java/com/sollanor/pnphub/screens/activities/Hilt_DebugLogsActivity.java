/*
 * Abstract parent of DebugLogsActivity that ties field injection to the activity lifecycle. The
 * listener added in the constructor calls inject() once a context is available, and inject() hands
 * the activity to its component's DebugLogsActivity injector.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DebugLogsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_DebugLogsActivity() {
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

  @Override
  protected void inject() {
    // The injected flag keeps members from being set again if inject() runs twice.
    if (!injected) {
      injected = true;
      ((DebugLogsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_DebugLogsActivity>unsafeCast(this)).generatedComponent()).injectDebugLogsActivity(UnsafeCasts.<DebugLogsActivity>unsafeCast(this));
    }
  }
}
