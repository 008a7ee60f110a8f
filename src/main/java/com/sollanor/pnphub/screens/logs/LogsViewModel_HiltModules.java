/*
 * Makes LogsViewModel available through Hilt. BindsModule adds it to a ViewModel map under its
 * fully qualified class name, and KeyModule puts that name into a string set.
 */
package com.sollanor.pnphub.screens.logs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogsViewModel_HiltModules {
  private LogsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.logs.LogsViewModel")
    public abstract ViewModel binds(LogsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey text in BindsModule character for character.
      return "com.sollanor.pnphub.screens.logs.LogsViewModel";
    }
  }
}
