/*
 * Registers LaunchViewModel under a string key. BindsModule maps the class name to the instance in
 * a ViewModel map, and KeyModule contributes that same name to a string set. The two literals must
 * change together, or the key and the set entry stop matching.
 */
package com.sollanor.pnphub.screens.activities;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LaunchViewModel_HiltModules {
  private LaunchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.activities.LaunchViewModel")
    public abstract ViewModel binds(LaunchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sollanor.pnphub.screens.activities.LaunchViewModel";
    }
  }
}
