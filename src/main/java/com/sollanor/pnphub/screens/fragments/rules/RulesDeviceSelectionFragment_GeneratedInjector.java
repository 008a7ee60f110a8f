package com.sollanor.pnphub.screens.fragments.rules;

/**
 * Declares the one member-injection method through which a component fills the injected fields of
 * a RulesDeviceSelectionFragment.
 */
public interface RulesDeviceSelectionFragment_GeneratedInjector {
  void injectRulesDeviceSelectionFragment(
      RulesDeviceSelectionFragment rulesDeviceSelectionFragment);
}
