/*
 * Wraps KeyModule.provide as a Dagger factory. Both get and the static provide return the view
 * model's class-name string, and Preconditions.checkNotNullFromProvides rejects a null result. The
 * create method hands out one shared factory instance.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParentResourcesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParentResourcesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ParentResourcesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder builds INSTANCE once, when create first loads the class.
   */
  private static final class InstanceHolder {
    private static final ParentResourcesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParentResourcesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
