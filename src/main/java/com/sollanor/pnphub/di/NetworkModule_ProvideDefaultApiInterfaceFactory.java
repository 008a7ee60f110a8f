/*
 * Supplies the default ApiInterface: get resolves a Context and a Retrofit from the two stored
 * providers and hands both to NetworkModule's provideDefaultApiInterface. Its shape matches the go
 * variant; only the module method it calls differs.
 */
package com.sollanor.pnphub.di;

import android.content.Context;

import com.sollanor.pnphub.screens.utils.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDefaultApiInterfaceFactory implements Factory<ApiInterface> {
  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideDefaultApiInterfaceFactory(Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    // The Context is resolved before the Retrofit, following the argument order. Both are fetched
    // again on every call.
    return provideDefaultApiInterface(contextProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideDefaultApiInterfaceFactory create(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDefaultApiInterfaceFactory(contextProvider, retrofitProvider);
  }

  public static ApiInterface provideDefaultApiInterface(Context context, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideDefaultApiInterface(context, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
