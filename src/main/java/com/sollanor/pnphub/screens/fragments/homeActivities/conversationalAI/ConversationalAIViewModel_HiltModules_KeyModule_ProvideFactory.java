/*
 * Hands Dagger the key string of ConversationalAIViewModel. get and the static provide both call
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which throws if it is
 * null. create returns one shared instance, since the factory holds no state.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConversationalAIViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConversationalAIViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConversationalAIViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the shared instance until create first runs, and JVM class
   * initialization runs that construction once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final ConversationalAIViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConversationalAIViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
