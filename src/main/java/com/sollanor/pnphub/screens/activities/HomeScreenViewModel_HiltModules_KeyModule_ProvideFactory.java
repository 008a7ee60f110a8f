/*
 * Supplies the HomeScreenViewModel key string as a Factory. get() and the static provide() both
 * call KeyModule.provide() and reject a null result, and create() returns one shared factory
 * instance.
 */
package com.sollanor.pnphub.screens.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomeScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is loaded only when create() first reads INSTANCE, so the single factory is built
   * once, on first use.
   */
  private static final class InstanceHolder {
    private static final HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
