/*
 * Hands Dagger the key string of PauseViewModel, checked by checkNotNullFromProvides so a null
 * result throws. get and provide share that path, and create returns one shared stateless
 * instance.
 */
package com.sollanor.pnphub.screens.fragments.pause;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PauseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PauseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PauseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the shared instance on first access to create, once, through JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final PauseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PauseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
