/*
 * Supplies the go ApiInterface by resolving the Context and Retrofit providers and calling
 * NetworkModule's provideGoApiInterface with them.
 */
package com.sollanor.pnphub.di;

import android.content.Context;

import com.sollanor.pnphub.screens.utils.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideGoApiInterfaceFactory implements Factory<ApiInterface> {
  private final Provider<Context> contextProvider;

  /**
   * This class does not choose between a default and a go Retrofit. It takes whatever Retrofit
   * this provider yields and passes it to the module unchanged.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGoApiInterfaceFactory(Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    return provideGoApiInterface(contextProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideGoApiInterfaceFactory create(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGoApiInterfaceFactory(contextProvider, retrofitProvider);
  }

  public static ApiInterface provideGoApiInterface(Context context, Retrofit retrofit) {
    // A null interface from the module raises a NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideGoApiInterface(context, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
