/*
 * Supplies an AIChatDao: get takes a HomeRoomDatabase from the stored provider and hands it to the
 * static provideAIChatDao, which asks DatabaseModule for the DAO.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.aiChat.AIChatDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAIChatDaoFactory implements Factory<AIChatDao> {
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideAIChatDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AIChatDao get() {
    // Nothing is cached here. Every call resolves the database provider again and asks the module
    // for a new DAO.
    return provideAIChatDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideAIChatDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAIChatDaoFactory(databaseProvider);
  }

  public static AIChatDao provideAIChatDao(HomeRoomDatabase database) {
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of returning it.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideAIChatDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
