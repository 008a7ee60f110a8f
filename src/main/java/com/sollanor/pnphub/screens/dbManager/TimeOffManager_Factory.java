/*
 * Dagger provider for TimeOffManager. create() returns one shared factory, while get() and
 * newInstance() each construct a new manager that takes no arguments.
 */
package com.sollanor.pnphub.screens.dbManager;

import dagger.internal.Factory;

public final class TimeOffManager_Factory implements Factory<TimeOffManager> {
  private static final TimeOffManager_Factory INSTANCE = new TimeOffManager_Factory();

  @Override
  public TimeOffManager get() {
    return new TimeOffManager();
  }

  public static TimeOffManager_Factory create() {
    return INSTANCE;
  }

  public static TimeOffManager newInstance() {
    return new TimeOffManager();
  }
}
