/*
 * Registers RulesViewModel for Hilt's view-model lookup under its fully qualified class name:
 * BindsModule adds it to a String-keyed ViewModel map and KeyModule adds the same name to a String
 * set. The two strings must match exactly.
 */
package com.sollanor.pnphub.screens.fragments.rules;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RulesViewModel_HiltModules {
  private RulesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.fragments.rules.RulesViewModel")
    public abstract ViewModel binds(RulesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "com.sollanor.pnphub.screens.fragments.rules.RulesViewModel";
    }
  }
}
