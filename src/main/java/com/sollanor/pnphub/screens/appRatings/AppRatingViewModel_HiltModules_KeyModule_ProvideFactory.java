/*
 * Supplies the AppRatingViewModel key string to Dagger through a single shared factory. create
 * returns the one instance held in InstanceHolder. Both get and provide return KeyModule.provide's
 * value after a non-null check.
 */
package com.sollanor.pnphub.screens.appRatings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppRatingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppRatingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppRatingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppRatingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppRatingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
