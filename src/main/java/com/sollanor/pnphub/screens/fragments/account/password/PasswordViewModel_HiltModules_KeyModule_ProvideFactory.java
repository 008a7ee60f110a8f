/*
 * Wraps KeyModule.provide as a Dagger factory. Both get and the static provide return the
 * class-name string after a null check. The create method returns one shared instance.
 */
package com.sollanor.pnphub.screens.fragments.account.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PasswordViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder builds INSTANCE once, when create first loads the class.
   */
  private static final class InstanceHolder {
    private static final PasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
