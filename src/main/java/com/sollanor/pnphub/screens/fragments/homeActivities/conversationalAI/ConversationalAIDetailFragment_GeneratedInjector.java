/*
 * Declares the one member-injection method through which a component fills the injected fields of
 * a ConversationalAIDetailFragment.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI;

public interface ConversationalAIDetailFragment_GeneratedInjector {
  void injectConversationalAIDetailFragment(ConversationalAIDetailFragment conversationalAIDetailFragment);
}
