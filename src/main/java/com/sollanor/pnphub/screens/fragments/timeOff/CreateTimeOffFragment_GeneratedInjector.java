/*
 * Declares the one method a Dagger component implements to inject CreateTimeOffFragment.
 */
package com.sollanor.pnphub.screens.fragments.timeOff;

public interface CreateTimeOffFragment_GeneratedInjector {
  void injectCreateTimeOffFragment(CreateTimeOffFragment createTimeOffFragment);
}
