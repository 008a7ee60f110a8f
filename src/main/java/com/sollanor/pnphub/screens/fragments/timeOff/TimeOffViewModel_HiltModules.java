/*
 * Registers TimeOffViewModel with Hilt. BindsModule places the instance in a map of ViewModel
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.sollanor.pnphub.screens.fragments.timeOff;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeOffViewModel_HiltModules {
  private TimeOffViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel")
    public abstract ViewModel binds(TimeOffViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds in BindsModule.
      return "com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel";
    }
  }
}
