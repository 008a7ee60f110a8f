/*
 * Builds PasswordViewModel instances for Dagger from two providers: one for an AccountRepository
 * and one for an ApiInterfaceManager. The create method and the public constructor just store both
 * providers. The get method fetches one value from each provider and hands them to newInstance,
 * which calls the view model's constructor.
 */
package com.sollanor.pnphub.screens.fragments.account.password;

import com.sollanor.pnphub.di.ApiInterfaceManager;
import com.sollanor.pnphub.screens.fragments.account.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordViewModel_Factory implements Factory<PasswordViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public PasswordViewModel_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public PasswordViewModel get() {
    // The providers are asked in constructor-argument order, repository first. Each call asks both
    // providers again and builds a new view model, so sharing of the dependencies depends on the
    // providers' scopes.
    return newInstance(repositoryProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static PasswordViewModel_Factory create(Provider<AccountRepository> repositoryProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new PasswordViewModel_Factory(repositoryProvider, apiInterfaceManagerProvider);
  }

  public static PasswordViewModel newInstance(AccountRepository repository,
      ApiInterfaceManager apiInterfaceManager) {
    return new PasswordViewModel(repository, apiInterfaceManager);
  }
}
