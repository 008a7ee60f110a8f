/*
 * Supplies a ProfilesDao, the type ProfilesRepository takes in RepositoryModule. It resolves the
 * database provider and asks DatabaseModule for the DAO.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.profiles.ProfilesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideProfilesDaoFactory implements Factory<ProfilesDao> {
  /**
   * The provider is held unresolved, and get reads it again each time.
   */
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideProfilesDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfilesDao get() {
    return provideProfilesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideProfilesDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideProfilesDaoFactory(databaseProvider);
  }

  public static ProfilesDao provideProfilesDao(HomeRoomDatabase database) {
    // Because of the non-null check, a module that returns null fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideProfilesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
