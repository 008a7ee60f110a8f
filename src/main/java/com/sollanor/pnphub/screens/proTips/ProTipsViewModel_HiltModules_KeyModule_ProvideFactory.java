/*
 * Supplies ProTipsViewModel's key string to Dagger as a Factory. get calls provide, which takes
 * KeyModule.provide and fails through Preconditions if that yields null. create returns a single
 * shared instance that InstanceHolder creates lazily.
 */
package com.sollanor.pnphub.screens.proTips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProTipsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProTipsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProTipsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProTipsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProTipsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
