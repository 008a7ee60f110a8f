/*
 * Dagger provider for StoriesManager. create() returns one shared factory, while get() and
 * newInstance() each build a separate manager that takes no arguments.
 */
package com.sollanor.pnphub.screens.dbManager;

import dagger.internal.Factory;

public final class StoriesManager_Factory implements Factory<StoriesManager> {
  private static final StoriesManager_Factory INSTANCE = new StoriesManager_Factory();

  @Override
  public StoriesManager get() {
    return new StoriesManager();
  }

  public static StoriesManager_Factory create() {
    return INSTANCE;
  }

  public static StoriesManager newInstance() {
    return new StoriesManager();
  }
}
