/*
 * Registers ProfilesViewModel with Hilt. BindsModule maps the instance as a ViewModel under its
 * fully qualified class name, and KeyModule adds that name to a set of strings.
 */
package com.sollanor.pnphub.screens.profiles;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfilesViewModel_HiltModules {
  private ProfilesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.profiles.ProfilesViewModel")
    public abstract ViewModel binds(ProfilesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must be the same text as the StringKey on binds in BindsModule, or the two entries no
      // longer pair up.
      return "com.sollanor.pnphub.screens.profiles.ProfilesViewModel";
    }
  }
}
