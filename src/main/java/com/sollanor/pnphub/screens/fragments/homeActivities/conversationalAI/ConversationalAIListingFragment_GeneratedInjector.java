/*
 * Declares the one member-injection method through which a component fills the injected fields of
 * a ConversationalAIListingFragment.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI;

public interface ConversationalAIListingFragment_GeneratedInjector {
  void injectConversationalAIListingFragment(ConversationalAIListingFragment conversationalAIListingFragment);
}
