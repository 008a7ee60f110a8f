/*
 * Dagger provider for ProTipsManager. create() hands back one shared factory, while get() and
 * newInstance() each build a new manager with no arguments.
 */
package com.sollanor.pnphub.screens.dbManager;

import dagger.internal.Factory;

public final class ProTipsManager_Factory implements Factory<ProTipsManager> {
  private static final ProTipsManager_Factory INSTANCE = new ProTipsManager_Factory();

  @Override
  public ProTipsManager get() {
    return new ProTipsManager();
  }

  public static ProTipsManager_Factory create() {
    return INSTANCE;
  }

  public static ProTipsManager newInstance() {
    return new ProTipsManager();
  }
}
