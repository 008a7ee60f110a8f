/*
 * Supplies the DevicesRepository: a DevicesDao from the stored provider goes to RepositoryModule's
 * provideDevicesRepository, which wraps it in a new repository.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.devices.DevicesDao;
import com.sollanor.pnphub.screens.devices.DevicesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDevicesRepositoryFactory implements Factory<DevicesRepository> {
  private final Provider<DevicesDao> devicesDaoProvider;

  public RepositoryModule_ProvideDevicesRepositoryFactory(Provider<DevicesDao> devicesDaoProvider) {
    this.devicesDaoProvider = devicesDaoProvider;
  }

  @Override
  public DevicesRepository get() {
    // Every get resolves the DAO and calls the module, whose body constructs another repository.
    // The factory holds none.
    return provideDevicesRepository(devicesDaoProvider.get());
  }

  public static RepositoryModule_ProvideDevicesRepositoryFactory create(Provider<DevicesDao> devicesDaoProvider) {
    return new RepositoryModule_ProvideDevicesRepositoryFactory(devicesDaoProvider);
  }

  public static DevicesRepository provideDevicesRepository(DevicesDao devicesDao) {
    // A null result raises a NullPointerException.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideDevicesRepository(devicesDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
