package com.sollanor.pnphub.screens.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for RebootReceiver. A receiver has no component of its own: its fields come from the
 * application's singleton component on the first broadcast, so onReceive must call super first.
 */
public abstract class Hilt_RebootReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((RebootReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectRebootReceiver(UnsafeCasts.<RebootReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
