package com.sollanor.pnphub.screens.fragments.rules;

/**
 * Declares the one member-injection method through which a component fills the injected fields of
 * a RulesCategoriesFragment.
 */
public interface RulesCategoriesFragment_GeneratedInjector {
  void injectRulesCategoriesFragment(RulesCategoriesFragment rulesCategoriesFragment);
}
