/*
 * Supplies StoriesRepository to Dagger from three dependencies: a StoriesDao, a
 * StoriesAIActivitySnapshotDao and an ApiInterfaceManager. get() resolves each provider in that
 * order on every call and passes them by position to RepositoryModule through the static
 * provideStoriesRepository. The constructor and create() only store the providers. A null from the
 * module becomes a NullPointerException with the message shown.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotDao;
import com.sollanor.pnphub.screens.database.stories.StoriesDao;
import com.sollanor.pnphub.screens.fragments.stories.StoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideStoriesRepositoryFactory implements Factory<StoriesRepository> {
  private final Provider<StoriesDao> storiesDaoProvider;

  /**
   * The snapshot DAO is the second argument in the constructor, in create() and in both provide
   * methods.
   */
  private final Provider<StoriesAIActivitySnapshotDao> snapshotDaoProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public RepositoryModule_ProvideStoriesRepositoryFactory(Provider<StoriesDao> storiesDaoProvider,
      Provider<StoriesAIActivitySnapshotDao> snapshotDaoProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.storiesDaoProvider = storiesDaoProvider;
    this.snapshotDaoProvider = snapshotDaoProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public StoriesRepository get() {
    return provideStoriesRepository(storiesDaoProvider.get(), snapshotDaoProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static RepositoryModule_ProvideStoriesRepositoryFactory create(Provider<StoriesDao> storiesDaoProvider,
      Provider<StoriesAIActivitySnapshotDao> snapshotDaoProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new RepositoryModule_ProvideStoriesRepositoryFactory(storiesDaoProvider, snapshotDaoProvider, apiInterfaceManagerProvider);
  }

  public static StoriesRepository provideStoriesRepository(StoriesDao storiesDao, StoriesAIActivitySnapshotDao snapshotDao, ApiInterfaceManager apiInterfaceManager) {
    // The arguments follow the module method's order: stories DAO, then snapshot DAO, then
    // manager.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideStoriesRepository(storiesDao, snapshotDao, apiInterfaceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
