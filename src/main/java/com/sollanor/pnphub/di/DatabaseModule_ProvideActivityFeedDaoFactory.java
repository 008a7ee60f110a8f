/*
 * Supplies an ActivityFeedDao: get resolves the HomeRoomDatabase provider and passes the database
 * through the static provideActivityFeedDao to DatabaseModule.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideActivityFeedDaoFactory implements Factory<ActivityFeedDao> {
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideActivityFeedDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ActivityFeedDao get() {
    // Each call fetches the database again and builds the DAO through the module. This factory
    // keeps no instance of its own.
    return provideActivityFeedDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideActivityFeedDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideActivityFeedDaoFactory(databaseProvider);
  }

  public static ActivityFeedDao provideActivityFeedDao(HomeRoomDatabase database) {
    // The module result must be non-null. A null ends in a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideActivityFeedDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
