/*
 * Builds ActivitiesViewModel instances for Dagger from three providers: an ActivityFeedRepository,
 * a DevicesRepository and an ApiInterfaceManager. The create method and the public constructor
 * only store the providers. The get method fetches one value from each provider and passes all
 * three to newInstance, which calls the view model's constructor.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities;

import com.sollanor.pnphub.di.ApiInterfaceManager;
import com.sollanor.pnphub.screens.devices.DevicesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitiesViewModel_Factory implements Factory<ActivitiesViewModel> {
  private final Provider<ActivityFeedRepository> repositoryProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public ActivitiesViewModel_Factory(Provider<ActivityFeedRepository> repositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public ActivitiesViewModel get() {
    // The providers are queried in constructor order: feed repository, devices repository, then
    // API manager. Each call to get repeats all three lookups and creates a new view model.
    return newInstance(repositoryProvider.get(), devicesRepositoryProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static ActivitiesViewModel_Factory create(
      Provider<ActivityFeedRepository> repositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new ActivitiesViewModel_Factory(repositoryProvider, devicesRepositoryProvider, apiInterfaceManagerProvider);
  }

  /**
   * This static path lets callers that already hold the three dependencies build the view model
   * without going through providers.
   */
  public static ActivitiesViewModel newInstance(ActivityFeedRepository repository,
      DevicesRepository devicesRepository, ApiInterfaceManager apiInterfaceManager) {
    return new ActivitiesViewModel(repository, devicesRepository, apiInterfaceManager);
  }
}
