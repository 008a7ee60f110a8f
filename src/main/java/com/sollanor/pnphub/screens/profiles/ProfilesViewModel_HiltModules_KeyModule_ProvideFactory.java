/*
 * Supplies the String from ProfilesViewModel_HiltModules.KeyModule.provide() as a Dagger Factory.
 * get() delegates to the static provide(), which throws a NullPointerException if that value is
 * null.
 */
package com.sollanor.pnphub.screens.profiles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfilesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfilesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfilesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily, the first time create() reads this holder, and is shared by all
   * later create() calls.
   */
  private static final class InstanceHolder {
    private static final ProfilesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfilesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
