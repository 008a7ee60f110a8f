/*
 * Abstract parent of LinkExpiredActivity that performs field injection when the activity's context
 * becomes available, through a listener registered in the constructor. inject() obtains the
 * component from this activity and passes the activity, cast to LinkExpiredActivity, to
 * injectLinkExpiredActivity.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LinkExpiredActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LinkExpiredActivity() {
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
      // Once this is set, repeated calls return early.
      injected = true;
      ((LinkExpiredActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_LinkExpiredActivity>unsafeCast(this)).generatedComponent()).injectLinkExpiredActivity(UnsafeCasts.<LinkExpiredActivity>unsafeCast(this));
    }
  }
}
