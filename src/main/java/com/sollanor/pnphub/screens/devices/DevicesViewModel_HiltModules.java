/*
 * Registers DevicesViewModel with Dagger in two places. BindsModule puts the injected instance
 * into a map of ViewModel bindings keyed by a string, and KeyModule adds the same fully qualified
 * class name to a set of strings. The map key and the set entry must match exactly, so moving or
 * renaming the class means changing both literals.
 */
package com.sollanor.pnphub.screens.devices;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The private constructor keeps this class a holder for the two nested modules, never an instance.
 */
public final class DevicesViewModel_HiltModules {
  private DevicesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.devices.DevicesViewModel")
    public abstract ViewModel binds(DevicesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sollanor.pnphub.screens.devices.DevicesViewModel";
    }
  }
}
