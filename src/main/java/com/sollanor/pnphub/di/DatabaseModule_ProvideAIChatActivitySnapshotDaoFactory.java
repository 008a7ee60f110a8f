/*
 * Dagger factory that supplies the DAO for AI chat activity snapshots. Each get call takes a
 * database from its provider and asks the DatabaseModule singleton for the DAO. The static create
 * and provide methods let a generated component build the factory or call the provider method
 * directly.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAIChatActivitySnapshotDaoFactory implements Factory<StoriesAIActivitySnapshotDao> {
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideAIChatActivitySnapshotDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StoriesAIActivitySnapshotDao get() {
    // A database is fetched from the provider on every call; whether it is the same instance
    // depends on the provider's scope.
    return provideAIChatActivitySnapshotDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideAIChatActivitySnapshotDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAIChatActivitySnapshotDaoFactory(databaseProvider);
  }

  public static StoriesAIActivitySnapshotDao provideAIChatActivitySnapshotDao(HomeRoomDatabase database) {
    // A null DAO from the module throws NullPointerException with this message, because the
    // provider method is not marked @Nullable.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideAIChatActivitySnapshotDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
