/*
 * Builds LoginViewModel instances from two providers, one for a Context and one for an
 * ApiInterfaceManager. get() draws one value from each and passes them to newInstance, which
 * callers can also use directly. create() wraps the providers in a new factory each time.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import com.sollanor.pnphub.di.ApiInterfaceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public LoginViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are queried on every get(), context first, so each view model receives
    // whatever the providers return at that moment.
    return newInstance(contextProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new LoginViewModel_Factory(contextProvider, apiInterfaceManagerProvider);
  }

  public static LoginViewModel newInstance(Context context,
      ApiInterfaceManager apiInterfaceManager) {
    return new LoginViewModel(context, apiInterfaceManager);
  }
}
