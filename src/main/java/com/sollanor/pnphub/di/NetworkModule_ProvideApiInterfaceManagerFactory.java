/*
 * Builds the ApiInterfaceManager from two ApiInterface providers, a default one and a go one. It
 * passes the providers themselves to NetworkModule, not resolved interfaces. Unlike the DAO
 * factories, get itself never calls either provider.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.utils.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands the two interface providers themselves to the manager, which decides when to call them.
 */
public final class NetworkModule_ProvideApiInterfaceManagerFactory implements Factory<ApiInterfaceManager> {
  /**
   * This field is kept apart from goApiProvider because both carry the same ApiInterface type.
   * Only the position of each argument in the constructor and in create tells the two apart.
   */
  private final Provider<ApiInterface> defaultApiProvider;

  private final Provider<ApiInterface> goApiProvider;

  public NetworkModule_ProvideApiInterfaceManagerFactory(Provider<ApiInterface> defaultApiProvider,
      Provider<ApiInterface> goApiProvider) {
    this.defaultApiProvider = defaultApiProvider;
    this.goApiProvider = goApiProvider;
  }

  @Override
  public ApiInterfaceManager get() {
    // The providers are forwarded as they are, without being resolved with get.
    return provideApiInterfaceManager(defaultApiProvider, goApiProvider);
  }

  public static NetworkModule_ProvideApiInterfaceManagerFactory create(
      Provider<ApiInterface> defaultApiProvider, Provider<ApiInterface> goApiProvider) {
    return new NetworkModule_ProvideApiInterfaceManagerFactory(defaultApiProvider, goApiProvider);
  }

  public static ApiInterfaceManager provideApiInterfaceManager(
      Provider<ApiInterface> defaultApiProvider, Provider<ApiInterface> goApiProvider) {
    // A null manager from the module raises a NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideApiInterfaceManager(defaultApiProvider, goApiProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
