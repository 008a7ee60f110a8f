/*
 * Supplies a ProTipsDao: the stored provider yields a HomeRoomDatabase, and DatabaseModule turns
 * it into the DAO.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.proTips.ProTipsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideProTipsDaoFactory implements Factory<ProTipsDao> {
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideProTipsDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProTipsDao get() {
    // Each call returns a result freshly obtained from the module. No instance is kept.
    return provideProTipsDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideProTipsDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideProTipsDaoFactory(databaseProvider);
  }

  public static ProTipsDao provideProTipsDao(HomeRoomDatabase database) {
    // This throws a NullPointerException rather than returning a null DAO.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideProTipsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
