/*
 * Abstract parent of MainScreenActivity that injects fields when the context arrives. The
 * constructor subscribes a listener that calls inject(), and inject() retrieves the activity's
 * component and hands the activity to injectMainScreenActivity.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainScreenActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MainScreenActivity() {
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
      // The flag flips before injecting, so inject() runs its body at most once per instance.
      injected = true;
      ((MainScreenActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_MainScreenActivity>unsafeCast(this)).generatedComponent()).injectMainScreenActivity(UnsafeCasts.<MainScreenActivity>unsafeCast(this));
    }
  }
}
