/*
 * Registers HomeScreenViewModel under a string key. BindsModule puts the instance into a ViewModel
 * map keyed by the class name, and KeyModule adds the same name to a string set. Both use the
 * identical literal, so changing only one would make the map key and the set entry disagree.
 */
package com.sollanor.pnphub.screens.activities;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeScreenViewModel_HiltModules {
  private HomeScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.activities.HomeScreenViewModel")
    public abstract ViewModel binds(HomeScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sollanor.pnphub.screens.activities.HomeScreenViewModel";
    }
  }
}
