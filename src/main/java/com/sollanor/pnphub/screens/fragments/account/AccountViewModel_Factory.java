/*
 * Builds AccountViewModel instances for Dagger from three providers: an AccountRepository, a
 * ParentResourcesRepository and an ApiInterfaceManager. The constructor and create() only store
 * the providers. get() pulls one value from each provider on every call and passes the three
 * values to newInstance(), which calls the AccountViewModel constructor in that fixed order.
 */
package com.sollanor.pnphub.screens.fragments.account;

import com.sollanor.pnphub.di.ApiInterfaceManager;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<ParentResourcesRepository> parentRepositoryProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public AccountViewModel_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<ParentResourcesRepository> parentRepositoryProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.parentRepositoryProvider = parentRepositoryProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  /**
   * Every call builds a new AccountViewModel and asks each provider again. Whether the
   * dependencies are shared or fresh depends on how those providers are scoped.
   */
  @Override
  public AccountViewModel get() {
    return newInstance(repositoryProvider.get(), parentRepositoryProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<AccountRepository> repositoryProvider,
      Provider<ParentResourcesRepository> parentRepositoryProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new AccountViewModel_Factory(repositoryProvider, parentRepositoryProvider, apiInterfaceManagerProvider);
  }

  /**
   * This is static so code that already holds the three dependencies can build the ViewModel
   * without providers. The argument order must match the AccountViewModel constructor.
   */
  public static AccountViewModel newInstance(AccountRepository repository,
      ParentResourcesRepository parentRepository, ApiInterfaceManager apiInterfaceManager) {
    return new AccountViewModel(repository, parentRepository, apiInterfaceManager);
  }
}
