/*
 * Builds ParentResourcesViewModel instances for Dagger. The factory holds a
 * ParentResourcesRepository provider. Each call to get pulls a repository from that provider and
 * passes it to newInstance, which runs the view model's constructor.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentResourcesViewModel_Factory implements Factory<ParentResourcesViewModel> {
  private final Provider<ParentResourcesRepository> repositoryProvider;

  public ParentResourcesViewModel_Factory(Provider<ParentResourcesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ParentResourcesViewModel get() {
    // The provider is asked again on every call, so its scope decides whether repositories are
    // shared between view models; a new view model is built each time.
    return newInstance(repositoryProvider.get());
  }

  public static ParentResourcesViewModel_Factory create(
      Provider<ParentResourcesRepository> repositoryProvider) {
    return new ParentResourcesViewModel_Factory(repositoryProvider);
  }

  public static ParentResourcesViewModel newInstance(ParentResourcesRepository repository) {
    return new ParentResourcesViewModel(repository);
  }
}
