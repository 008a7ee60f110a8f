/*
 * Wires ProTipsViewModel into Hilt. BindsModule contributes the instance to a map of ViewModel
 * keyed by its fully qualified class name, and KeyModule contributes the same name to a set of
 * strings.
 */
package com.sollanor.pnphub.screens.proTips;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProTipsViewModel_HiltModules {
  private ProTipsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.proTips.ProTipsViewModel")
    public abstract ViewModel binds(ProTipsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the StringKey used by binds in BindsModule.
      return "com.sollanor.pnphub.screens.proTips.ProTipsViewModel";
    }
  }
}
