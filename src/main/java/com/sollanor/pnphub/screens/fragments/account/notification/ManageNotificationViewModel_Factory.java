/*
 * Builds ManageNotificationViewModel instances for Dagger from a Context provider and an
 * ApiInterfaceManager provider. create() and the constructor only store the two providers. get()
 * pulls one value from each provider on every call and passes them to newInstance() in the order
 * context, then manager, matching the ViewModel constructor.
 */
package com.sollanor.pnphub.screens.fragments.account.notification;

import android.content.Context;

import com.sollanor.pnphub.di.ApiInterfaceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageNotificationViewModel_Factory implements Factory<ManageNotificationViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public ManageNotificationViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  /**
   * Each call builds a new ViewModel, and both providers are asked again, so any sharing depends
   * on how they are scoped.
   */
  @Override
  public ManageNotificationViewModel get() {
    return newInstance(contextProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static ManageNotificationViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new ManageNotificationViewModel_Factory(contextProvider, apiInterfaceManagerProvider);
  }

  public static ManageNotificationViewModel newInstance(Context context,
      ApiInterfaceManager apiInterfaceManager) {
    return new ManageNotificationViewModel(context, apiInterfaceManager);
  }
}
