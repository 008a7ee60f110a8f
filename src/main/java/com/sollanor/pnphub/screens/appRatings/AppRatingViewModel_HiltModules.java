/*
 * Registers AppRatingViewModel with Hilt's view-model lookup. BindsModule puts the view model into
 * a map keyed by its fully qualified class name, and KeyModule adds that same string to a set of
 * keys.
 */
package com.sollanor.pnphub.screens.appRatings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppRatingViewModel_HiltModules {
  private AppRatingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.appRatings.AppRatingViewModel")
    public abstract ViewModel binds(AppRatingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sollanor.pnphub.screens.appRatings.AppRatingViewModel";
    }
  }
}
