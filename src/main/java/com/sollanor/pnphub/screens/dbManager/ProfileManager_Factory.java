/*
 * Dagger provider for ProfileManager. create() returns one shared factory, while get() and
 * newInstance() each construct a fresh manager that takes no arguments.
 */
package com.sollanor.pnphub.screens.dbManager;

import dagger.internal.Factory;

public final class ProfileManager_Factory implements Factory<ProfileManager> {
  private static final ProfileManager_Factory INSTANCE = new ProfileManager_Factory();

  @Override
  public ProfileManager get() {
    return new ProfileManager();
  }

  public static ProfileManager_Factory create() {
    return INSTANCE;
  }

  public static ProfileManager newInstance() {
    return new ProfileManager();
  }
}
