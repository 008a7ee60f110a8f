/*
 * Declares the one method a Dagger component implements to inject RebootReceiver.
 */
package com.sollanor.pnphub.screens.utils;

public interface RebootReceiver_GeneratedInjector {
  void injectRebootReceiver(RebootReceiver rebootReceiver);
}
