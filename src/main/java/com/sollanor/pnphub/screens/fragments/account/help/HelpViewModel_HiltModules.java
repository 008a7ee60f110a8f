/*
 * Registers HelpViewModel with Dagger in two places. BindsModule maps the class-name string to the
 * injected ViewModel, and KeyModule adds the same string to a set. Both literals must name the
 * class's current package and name, or the two registrations no longer line up.
 */
package com.sollanor.pnphub.screens.fragments.account.help;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HelpViewModel_HiltModules {
  private HelpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.fragments.account.help.HelpViewModel")
    public abstract ViewModel binds(HelpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sollanor.pnphub.screens.fragments.account.help.HelpViewModel";
    }
  }
}
