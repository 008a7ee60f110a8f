/*
 * Abstract parent of LoginDisabledActivity. A listener added at construction calls inject() when
 * the context becomes available. inject() passes this activity to its component's
 * injectLoginDisabledActivity, using unchecked casts that require the concrete class to be
 * LoginDisabledActivity.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginDisabledActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LoginDisabledActivity() {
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
      // Once this flag is true, later calls skip injection.
      injected = true;
      ((LoginDisabledActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_LoginDisabledActivity>unsafeCast(this)).generatedComponent()).injectLoginDisabledActivity(UnsafeCasts.<LoginDisabledActivity>unsafeCast(this));
    }
  }
}
