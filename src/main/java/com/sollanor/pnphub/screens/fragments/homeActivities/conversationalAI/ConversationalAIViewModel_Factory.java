/*
 * Builds ConversationalAIViewModel objects for Dagger. get asks the repository Provider for an
 * instance at call time and hands it to newInstance, which runs the constructor, so each get
 * returns a new view model. create only wraps a Provider in a new factory.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationalAIViewModel_Factory implements Factory<ConversationalAIViewModel> {
  /**
   * Kept as a Provider so the repository is resolved on each get call; the provider's own scoping
   * decides whether view models share one repository.
   */
  private final Provider<ConversationalAIRepository> repositoryProvider;

  public ConversationalAIViewModel_Factory(Provider<ConversationalAIRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConversationalAIViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ConversationalAIViewModel_Factory create(
      Provider<ConversationalAIRepository> repositoryProvider) {
    return new ConversationalAIViewModel_Factory(repositoryProvider);
  }

  public static ConversationalAIViewModel newInstance(ConversationalAIRepository repository) {
    return new ConversationalAIViewModel(repository);
  }
}
