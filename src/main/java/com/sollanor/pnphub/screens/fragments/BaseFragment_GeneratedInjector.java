/*
 * Declares the method a Dagger component uses to inject members into a BaseFragment.
 */
package com.sollanor.pnphub.screens.fragments;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
