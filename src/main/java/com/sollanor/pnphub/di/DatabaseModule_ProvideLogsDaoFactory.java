/*
 * Supplies a LogsDao: get takes the database from the provider, and the static provideLogsDao
 * obtains the DAO from DatabaseModule.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.logs.LogsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideLogsDaoFactory implements Factory<LogsDao> {
  /**
   * Only the provider is kept, so the database is not looked up until get runs.
   */
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideLogsDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LogsDao get() {
    return provideLogsDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideLogsDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideLogsDaoFactory(databaseProvider);
  }

  public static LogsDao provideLogsDao(HomeRoomDatabase database) {
    // A null module result is rejected with a NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideLogsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
