/*
 * Supplies the LaunchViewModel key string as a Factory. get() delegates to the static provide(),
 * which calls KeyModule.provide() and fails on null; create() hands back one lazily built shared
 * instance.
 */
package com.sollanor.pnphub.screens.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LaunchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LaunchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class defers building INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final LaunchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaunchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
