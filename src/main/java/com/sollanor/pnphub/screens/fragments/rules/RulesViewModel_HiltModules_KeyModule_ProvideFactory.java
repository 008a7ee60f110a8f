/*
 * Supplies the String from RulesViewModel_HiltModules.KeyModule.provide() as a Dagger Factory.
 * get() delegates to the static provide(), which throws a NullPointerException if that value is
 * null.
 */
package com.sollanor.pnphub.screens.fragments.rules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RulesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RulesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RulesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE when create() first touches this holder, so every create() call
   * returns the same stateless factory.
   */
  private static final class InstanceHolder {
    private static final RulesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RulesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
