/*
 * Builds PauseViewModel objects for Dagger from a DevicesRepository and an ApiInterfaceManager.
 * get resolves both Providers at call time, repository first, and passes them to newInstance,
 * which runs the constructor, so each get returns a new view model. create just stores the two
 * Providers in a new factory.
 */
package com.sollanor.pnphub.screens.fragments.pause;

import com.sollanor.pnphub.di.ApiInterfaceManager;
import com.sollanor.pnphub.screens.devices.DevicesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PauseViewModel_Factory implements Factory<PauseViewModel> {
  private final Provider<DevicesRepository> devicesRepoProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public PauseViewModel_Factory(Provider<DevicesRepository> devicesRepoProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.devicesRepoProvider = devicesRepoProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public PauseViewModel get() {
    return newInstance(devicesRepoProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static PauseViewModel_Factory create(Provider<DevicesRepository> devicesRepoProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new PauseViewModel_Factory(devicesRepoProvider, apiInterfaceManagerProvider);
  }

  /**
   * Parameters follow the PauseViewModel constructor order, repository then API manager.
   */
  public static PauseViewModel newInstance(DevicesRepository devicesRepo,
      ApiInterfaceManager apiInterfaceManager) {
    return new PauseViewModel(devicesRepo, apiInterfaceManager);
  }
}
