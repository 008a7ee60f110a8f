/*
 * Abstract parent of DebugBaseUrlSwitcherActivity that injects its fields once. Construction
 * registers a listener for the moment a context exists. inject() then casts this activity to a
 * GeneratedComponentManagerHolder, takes its component and passes the activity to
 * injectDebugBaseUrlSwitcherActivity.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DebugBaseUrlSwitcherActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_DebugBaseUrlSwitcherActivity() {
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
      // Prevents a second injection when inject() is reached again after the listener has run.
      injected = true;
      ((DebugBaseUrlSwitcherActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_DebugBaseUrlSwitcherActivity>unsafeCast(this)).generatedComponent()).injectDebugBaseUrlSwitcherActivity(UnsafeCasts.<DebugBaseUrlSwitcherActivity>unsafeCast(this));
    }
  }
}
