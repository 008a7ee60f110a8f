/*
 * Dagger factory that returns one shared instance of itself and a new FaqsManager on each get().
 */
package com.sollanor.pnphub.screens.dbManager;

import dagger.internal.Factory;

public final class FaqsManager_Factory implements Factory<FaqsManager> {
  private static final FaqsManager_Factory INSTANCE = new FaqsManager_Factory();

  @Override
  public FaqsManager get() {
    return newInstance();
  }

  public static FaqsManager_Factory create() {
    return INSTANCE;
  }

  public static FaqsManager newInstance() {
    return new FaqsManager();
  }
}
