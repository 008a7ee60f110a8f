/*
 * Dagger factory that keeps one static instance of itself and gives a new NotificationsManager on
 * every get() call.
 */
package com.sollanor.pnphub.screens.dbManager;

import dagger.internal.Factory;

public final class NotificationsManager_Factory implements Factory<NotificationsManager> {
  private static final NotificationsManager_Factory INSTANCE = new NotificationsManager_Factory();

  @Override
  public NotificationsManager get() {
    return newInstance();
  }

  public static NotificationsManager_Factory create() {
    return INSTANCE;
  }

  public static NotificationsManager newInstance() {
    return new NotificationsManager();
  }
}
