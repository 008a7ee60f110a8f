/*
 * Serves the ManageNotificationViewModel key string to Dagger as a Factory. Both get() and the
 * static provide() call KeyModule.provide() and pass the result through checkNotNullFromProvides,
 * which throws if it is null. create() hands out one shared instance.
 */
package com.sollanor.pnphub.screens.fragments.account.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManageNotificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder-class idiom delays building INSTANCE until create() first reads it, and the JVM's
   * class initialization guarantees only one is made.
   */
  private static final class InstanceHolder {
    private static final ManageNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
