package com.sollanor.pnphub.screens.fragments.rules;

/**
 * Declares the one member-injection method through which a component fills the injected fields of
 * a RulesSitesFragment.
 */
public interface RulesSitesFragment_GeneratedInjector {
  void injectRulesSitesFragment(RulesSitesFragment rulesSitesFragment);
}
