/*
 * Dagger factory that shares one stateless instance of itself and builds a new LogsManager on
 * every get().
 */
package com.sollanor.pnphub.screens.dbManager;

import dagger.internal.Factory;

public final class LogsManager_Factory implements Factory<LogsManager> {
  private static final LogsManager_Factory INSTANCE = new LogsManager_Factory();

  @Override
  public LogsManager get() {
    return newInstance();
  }

  public static LogsManager_Factory create() {
    return INSTANCE;
  }

  public static LogsManager newInstance() {
    return new LogsManager();
  }
}
