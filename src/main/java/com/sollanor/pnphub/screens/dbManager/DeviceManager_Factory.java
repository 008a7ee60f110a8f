/*
 * Dagger factory that hands out a new DeviceManager for each get() through one shared stateless
 * factory instance.
 */
package com.sollanor.pnphub.screens.dbManager;

import dagger.internal.Factory;

public final class DeviceManager_Factory implements Factory<DeviceManager> {
  private static final DeviceManager_Factory INSTANCE = new DeviceManager_Factory();

  @Override
  public DeviceManager get() {
    return newInstance();
  }

  public static DeviceManager_Factory create() {
    return INSTANCE;
  }

  public static DeviceManager newInstance() {
    return new DeviceManager();
  }
}
