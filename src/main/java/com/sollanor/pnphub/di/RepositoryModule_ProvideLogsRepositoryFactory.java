/*
 * Supplies the LogsRepository by taking a LogsDao from the stored provider and passing it to
 * RepositoryModule's provideLogsRepository.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.logs.LogsDao;
import com.sollanor.pnphub.screens.logs.LogsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLogsRepositoryFactory implements Factory<LogsRepository> {
  private final Provider<LogsDao> logsDaoProvider;

  public RepositoryModule_ProvideLogsRepositoryFactory(Provider<LogsDao> logsDaoProvider) {
    this.logsDaoProvider = logsDaoProvider;
  }

  @Override
  public LogsRepository get() {
    // Resolves the DAO and calls the module on every call. The module body constructs a new
    // repository each time it runs.
    return provideLogsRepository(logsDaoProvider.get());
  }

  public static RepositoryModule_ProvideLogsRepositoryFactory create(Provider<LogsDao> logsDaoProvider) {
    return new RepositoryModule_ProvideLogsRepositoryFactory(logsDaoProvider);
  }

  public static LogsRepository provideLogsRepository(LogsDao logsDao) {
    // This throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideLogsRepository(logsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
