/*
 * Supplies a ParentResourcesDao, the type that RepositoryModule builds ParentResourcesRepository
 * from. It hands a provided HomeRoomDatabase to DatabaseModule.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideParentResourcesDaoFactory implements Factory<ParentResourcesDao> {
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideParentResourcesDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ParentResourcesDao get() {
    // The database is resolved at this point, not when the factory is created.
    return provideParentResourcesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideParentResourcesDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideParentResourcesDaoFactory(databaseProvider);
  }

  public static ParentResourcesDao provideParentResourcesDao(HomeRoomDatabase database) {
    // A null from the module is not passed on; it raises a NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideParentResourcesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
