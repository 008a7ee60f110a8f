/*
 * Supplies the ConversationalAIRepository by resolving an ApiInterfaceManager and an AIChatDao. It
 * passes them, in the module method's parameter order, to RepositoryModule's
 * provideConversationalAIRepository, which puts the DAO first for the repository constructor.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.aiChat.AIChatDao;
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideConversationalAIRepositoryFactory implements Factory<ConversationalAIRepository> {
  /**
   * The fields, constructor and create follow the module method's order, API manager first, not
   * the constructor's DAO-first order. Swapping the two arguments at a create call would not
   * compile, since the provider types differ.
   */
  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  private final Provider<AIChatDao> aiChatDaoProvider;

  public RepositoryModule_ProvideConversationalAIRepositoryFactory(Provider<ApiInterfaceManager> apiInterfaceManagerProvider,
      Provider<AIChatDao> aiChatDaoProvider) {
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
    this.aiChatDaoProvider = aiChatDaoProvider;
  }

  @Override
  public ConversationalAIRepository get() {
    // Each call resolves both providers again. Nothing is cached.
    return provideConversationalAIRepository(apiInterfaceManagerProvider.get(), aiChatDaoProvider.get());
  }

  public static RepositoryModule_ProvideConversationalAIRepositoryFactory create(Provider<ApiInterfaceManager> apiInterfaceManagerProvider,
      Provider<AIChatDao> aiChatDaoProvider) {
    return new RepositoryModule_ProvideConversationalAIRepositoryFactory(apiInterfaceManagerProvider, aiChatDaoProvider);
  }

  public static ConversationalAIRepository provideConversationalAIRepository(ApiInterfaceManager apiInterfaceManager, AIChatDao aiChatDao) {
    // This throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideConversationalAIRepository(apiInterfaceManager, aiChatDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
