/*
 * Declares the method a Dagger component uses to inject members into a HomeMessagingService.
 */
package com.sollanor.pnphub.screens.fcm;

public interface HomeMessagingService_GeneratedInjector {
  void injectHomeMessagingService(HomeMessagingService homeMessagingService);
}
