/*
 * Supplies ParentResourcesRepository to Dagger. get() takes a ParentResourcesDao and an
 * ApiInterfaceManager from their providers and passes both to RepositoryModule through the static
 * provideParentResourcesRepository. Each get() call asks both providers again and calls the module
 * again. A null repository from the module becomes a NullPointerException with the message shown.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesDao;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideParentResourcesRepositoryFactory implements Factory<ParentResourcesRepository> {
  private final Provider<ParentResourcesDao> parentResourcesDaoProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public RepositoryModule_ProvideParentResourcesRepositoryFactory(Provider<ParentResourcesDao> parentResourcesDaoProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.parentResourcesDaoProvider = parentResourcesDaoProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public ParentResourcesRepository get() {
    // The DAO comes first and the manager second, the same order the static method and the module
    // method take them.
    return provideParentResourcesRepository(parentResourcesDaoProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static RepositoryModule_ProvideParentResourcesRepositoryFactory create(Provider<ParentResourcesDao> parentResourcesDaoProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new RepositoryModule_ProvideParentResourcesRepositoryFactory(parentResourcesDaoProvider, apiInterfaceManagerProvider);
  }

  public static ParentResourcesRepository provideParentResourcesRepository(ParentResourcesDao parentResourcesDao, ApiInterfaceManager apiInterfaceManager) {
    // The module is reached through its INSTANCE field, so this factory holds no module object of
    // its own.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideParentResourcesRepository(parentResourcesDao, apiInterfaceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
