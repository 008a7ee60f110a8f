/*
 * Abstract parent of AccessCodeActivity that defers field injection until the activity has a
 * context. The constructor registers a context-available listener, and that listener calls
 * inject(), which asks this activity's component for its AccessCodeActivity injector.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccessCodeActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccessCodeActivity() {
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
      // The flag is set before the call, so any later trigger of inject() does nothing.
      injected = true;
      ((AccessCodeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_AccessCodeActivity>unsafeCast(this)).generatedComponent()).injectAccessCodeActivity(UnsafeCasts.<AccessCodeActivity>unsafeCast(this));
    }
  }
}
