/*
 * Abstract parent of WebviewActivity whose constructor registers a listener that calls inject()
 * once the context is available. inject() obtains this activity's component and lets the
 * WebviewActivity injector set the fields.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebviewActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_WebviewActivity() {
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
    if (!injected) {
      // Only the first call reaches the component; the flag turns later calls into no-ops.
      injected = true;
      ((WebviewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_WebviewActivity>unsafeCast(this)).generatedComponent()).injectWebviewActivity(UnsafeCasts.<WebviewActivity>unsafeCast(this));
    }
  }
}
