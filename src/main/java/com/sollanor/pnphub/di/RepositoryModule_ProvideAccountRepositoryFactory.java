/*
 * Supplies the AccountRepository by resolving a MonitoringNoticesDao from the stored provider and
 * passing it to RepositoryModule's provideAccountRepository. This class does not apply the
 * @Singleton on that module method: get calls the module on every invocation and keeps no
 * instance.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesDao;
import com.sollanor.pnphub.screens.fragments.account.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final Provider<MonitoringNoticesDao> monitoringNoticesDaoProvider;

  public RepositoryModule_ProvideAccountRepositoryFactory(Provider<MonitoringNoticesDao> monitoringNoticesDaoProvider) {
    this.monitoringNoticesDaoProvider = monitoringNoticesDaoProvider;
  }

  @Override
  public AccountRepository get() {
    // The DAO provider is read here, not at construction, so the DAO is created no earlier than
    // the repository.
    return provideAccountRepository(monitoringNoticesDaoProvider.get());
  }

  public static RepositoryModule_ProvideAccountRepositoryFactory create(Provider<MonitoringNoticesDao> monitoringNoticesDaoProvider) {
    return new RepositoryModule_ProvideAccountRepositoryFactory(monitoringNoticesDaoProvider);
  }

  public static AccountRepository provideAccountRepository(MonitoringNoticesDao monitoringNoticesDao) {
    // A null repository from the module raises a NullPointerException.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideAccountRepository(monitoringNoticesDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
