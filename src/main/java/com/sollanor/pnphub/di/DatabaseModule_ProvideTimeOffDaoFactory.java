/*
 * Supplies a TimeOffsDao, the type RepositoryModule builds TimeOffRepository from. get resolves
 * the database provider, and the static provideTimeOffDao asks DatabaseModule for the DAO.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideTimeOffDaoFactory implements Factory<TimeOffsDao> {
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideTimeOffDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TimeOffsDao get() {
    // Nothing is cached. Each call goes back to the provider and the module.
    return provideTimeOffDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideTimeOffDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideTimeOffDaoFactory(databaseProvider);
  }

  public static TimeOffsDao provideTimeOffDao(HomeRoomDatabase database) {
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideTimeOffDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
