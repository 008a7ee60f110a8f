/*
 * Supplies the HomeScreenRepository from a single ApiInterfaceManager taken from the stored
 * provider, through RepositoryModule's provideHomeScreenRepository. No DAO is involved.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.activities.HomeScreenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideHomeScreenRepositoryFactory implements Factory<HomeScreenRepository> {
  /**
   * This is the only dependency. It is resolved at get time rather than when the factory is built.
   */
  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public RepositoryModule_ProvideHomeScreenRepositoryFactory(Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public HomeScreenRepository get() {
    return provideHomeScreenRepository(apiInterfaceManagerProvider.get());
  }

  public static RepositoryModule_ProvideHomeScreenRepositoryFactory create(Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new RepositoryModule_ProvideHomeScreenRepositoryFactory(apiInterfaceManagerProvider);
  }

  public static HomeScreenRepository provideHomeScreenRepository(ApiInterfaceManager apiInterfaceManager) {
    // Turns a null repository from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideHomeScreenRepository(apiInterfaceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
