/*
 * Supplies a MonitoringNoticesDao, the DAO type that RepositoryModule's provideAccountRepository
 * takes. It does so by calling DatabaseModule with a database resolved from the stored provider.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideMonitoringNoticesDaoFactory implements Factory<MonitoringNoticesDao> {
  private final Provider<HomeRoomDatabase> databaseProvider;

  public DatabaseModule_ProvideMonitoringNoticesDaoFactory(Provider<HomeRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MonitoringNoticesDao get() {
    // Each get triggers a new provider lookup and a new module call.
    return provideMonitoringNoticesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideMonitoringNoticesDaoFactory create(
      Provider<HomeRoomDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMonitoringNoticesDaoFactory(databaseProvider);
  }

  public static MonitoringNoticesDao provideMonitoringNoticesDao(HomeRoomDatabase database) {
    // This throws a NullPointerException with the message below if the module yields null.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideMonitoringNoticesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
