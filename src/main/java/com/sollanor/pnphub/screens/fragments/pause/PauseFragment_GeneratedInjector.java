/*
 * Declares the one member-injection method through which a component fills the injected fields of
 * a PauseFragment.
 */
package com.sollanor.pnphub.screens.fragments.pause;

public interface PauseFragment_GeneratedInjector {
  void injectPauseFragment(PauseFragment pauseFragment);
}
