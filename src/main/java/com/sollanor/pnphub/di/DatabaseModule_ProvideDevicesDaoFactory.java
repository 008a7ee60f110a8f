/*
 * Supplies a DevicesDao by asking DatabaseModule for it, using a database taken from the stored
 * provider.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.devices.DevicesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDevicesDaoFactory implements Factory<DevicesDao> {
  /**
   * This provider is resolved on every get, so the provider alone decides whether the same
   * database is reused.
   */
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideDevicesDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DevicesDao get() {
    return provideDevicesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideDevicesDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDevicesDaoFactory(databaseProvider);
  }

  /**
   * This static path works without a factory instance. It still fails with a NullPointerException
   * when the module returns null.
   */
  public static DevicesDao provideDevicesDao(HomeRoomDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideDevicesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
