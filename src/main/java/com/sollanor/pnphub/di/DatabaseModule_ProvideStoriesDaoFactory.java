/*
 * Supplies the StoriesDao that StoriesRepository is built from: a HomeRoomDatabase from the
 * provider goes through DatabaseModule's provideStoriesDao.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.stories.StoriesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideStoriesDaoFactory implements Factory<StoriesDao> {
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideStoriesDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StoriesDao get() {
    // Every call repeats the provider lookup and the module call. No DAO is cached here.
    return provideStoriesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideStoriesDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideStoriesDaoFactory(databaseProvider);
  }

  public static StoriesDao provideStoriesDao(HomeRoomDatabase database) {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideStoriesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
