/*
 * Exposes LogsViewModel's key string to Dagger as a Factory. get forwards to the static provide,
 * which returns KeyModule.provide after a non-null check. create always returns the single
 * instance that InstanceHolder creates when first accessed.
 */
package com.sollanor.pnphub.screens.logs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LogsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
