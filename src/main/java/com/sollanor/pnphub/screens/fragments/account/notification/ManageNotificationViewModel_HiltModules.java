/*
 * Registers ManageNotificationViewModel with Dagger in two places. BindsModule binds the injected
 * instance into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings. The two literals must match exactly, so moving or renaming the class
 * requires editing both.
 */
package com.sollanor.pnphub.screens.fragments.account.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageNotificationViewModel_HiltModules {
  private ManageNotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel")
    public abstract ViewModel binds(ManageNotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel";
    }
  }
}
