/*
 * Registers PasswordViewModel with Hilt's view-model lookup in two halves. BindsModule puts the
 * injected instance into a map of ViewModel entries keyed by the full class name. KeyModule
 * contributes that same name to a set of strings.
 */
package com.sollanor.pnphub.screens.fragments.account.password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordViewModel_HiltModules {
  private PasswordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel")
    public abstract ViewModel binds(PasswordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is identical to the StringKey on binds, so the set entry and the map entry refer to
      // the same class.
      return "com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel";
    }
  }
}
