/*
 * Supplies the ActivityFeedRepository: get resolves an ActivityFeedDao and an ApiInterfaceManager
 * from the two stored providers. It passes both to RepositoryModule's
 * provideActivityFeedRepository, which builds the repository from them. The factory holds only
 * providers, so neither dependency is obtained until get runs.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedDao;
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivityFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideActivityFeedRepositoryFactory implements Factory<ActivityFeedRepository> {
  private final Provider<ActivityFeedDao> activityFeedDaoProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public RepositoryModule_ProvideActivityFeedRepositoryFactory(Provider<ActivityFeedDao> activityFeedDaoProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.activityFeedDaoProvider = activityFeedDaoProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public ActivityFeedRepository get() {
    // The DAO is resolved before the API manager, matching the parameter order. Each call resolves
    // both again and asks the module anew.
    return provideActivityFeedRepository(activityFeedDaoProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static RepositoryModule_ProvideActivityFeedRepositoryFactory create(Provider<ActivityFeedDao> activityFeedDaoProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new RepositoryModule_ProvideActivityFeedRepositoryFactory(activityFeedDaoProvider, apiInterfaceManagerProvider);
  }

  public static ActivityFeedRepository provideActivityFeedRepository(ActivityFeedDao activityFeedDao, ApiInterfaceManager apiInterfaceManager) {
    // A null module result ends in a NullPointerException with the message below.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideActivityFeedRepository(activityFeedDao, apiInterfaceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
