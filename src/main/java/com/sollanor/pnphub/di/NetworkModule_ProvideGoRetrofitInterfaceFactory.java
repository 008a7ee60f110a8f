/*
 * Supplies the go Retrofit instance: on each get, NetworkModule's provideGoRetrofitInterface
 * receives a Context and an AuthManager taken from the stored providers.
 */
package com.sollanor.pnphub.di;

import android.content.Context;

import com.sollanor.pnphub.auth.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideGoRetrofitInterfaceFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthManager> authManagerProvider;

  public NetworkModule_ProvideGoRetrofitInterfaceFactory(Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider) {
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are read on every call, and the module is asked again each time. The factory
    // keeps no Retrofit.
    return provideGoRetrofitInterface(contextProvider.get(), authManagerProvider.get());
  }

  public static NetworkModule_ProvideGoRetrofitInterfaceFactory create(
      Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider) {
    return new NetworkModule_ProvideGoRetrofitInterfaceFactory(contextProvider, authManagerProvider);
  }

  public static Retrofit provideGoRetrofitInterface(Context context, AuthManager authManager) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideGoRetrofitInterface(context, authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
