/*
 * Fills a MainScreenActivity's injected fields from three Dagger providers. The constructor and
 * create only store the providers. injectMembers pulls one value from each provider per call and
 * passes it to a static setter. The inherited API manager field goes through BaseActivity's
 * injector, and the two fields declared on MainScreenActivity are set here.
 */
package com.sollanor.pnphub.screens.activities;

import com.sollanor.pnphub.auth.AuthManager;
import com.sollanor.pnphub.di.ApiInterfaceManager;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainScreenActivity_MembersInjector implements MembersInjector<MainScreenActivity> {
  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ParentResourcesRepository> parentRepositoryProvider;

  public MainScreenActivity_MembersInjector(
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ParentResourcesRepository> parentRepositoryProvider) {
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.parentRepositoryProvider = parentRepositoryProvider;
  }

  public static MembersInjector<MainScreenActivity> create(
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ParentResourcesRepository> parentRepositoryProvider) {
    return new MainScreenActivity_MembersInjector(apiInterfaceManagerProvider, authManagerProvider, parentRepositoryProvider);
  }

  /**
   * Calls get() on every provider on each injection, so whether activities share objects depends
   * on how each provider is bound. The base-class field is set before the subclass's own fields.
   */
  @Override
  public void injectMembers(MainScreenActivity instance) {
    BaseActivity_MembersInjector.injectApiInterfaceManager(instance, apiInterfaceManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectParentRepository(instance, parentRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so MainScreenActivity.authManager must be visible from this
   * package, which means it cannot be private.
   */
  public static void injectAuthManager(MainScreenActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Same direct assignment as injectAuthManager, so parentRepository must also not be private.
   */
  public static void injectParentRepository(MainScreenActivity instance,
      ParentResourcesRepository parentRepository) {
    instance.parentRepository = parentRepository;
  }
}
