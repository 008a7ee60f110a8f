/*
 * Hands TimeOffViewModel's key string to Dagger as a Factory. get and provide both call
 * KeyModule.provide, and Preconditions rejects a null result from it. create returns one shared
 * instance that InstanceHolder builds on first use.
 */
package com.sollanor.pnphub.screens.fragments.timeOff;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeOffViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeOffViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimeOffViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TimeOffViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeOffViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
