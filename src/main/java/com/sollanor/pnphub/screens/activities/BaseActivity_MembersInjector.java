/*
 * Fills a BaseActivity's apiInterfaceManager field from a Provider. injectMembers fetches one
 * ApiInterfaceManager per call and hands it to the static setter, which callers can also use
 * directly with an instance they already hold.
 */
package com.sollanor.pnphub.screens.activities;

import com.sollanor.pnphub.di.ApiInterfaceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public BaseActivity_MembersInjector(Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new BaseActivity_MembersInjector(apiInterfaceManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A fresh get() runs on every injection, so the provider decides whether activities share one
    // manager.
    injectApiInterfaceManager(instance, apiInterfaceManagerProvider.get());
  }

  public static void injectApiInterfaceManager(BaseActivity instance,
      ApiInterfaceManager apiInterfaceManager) {
    // Writes the field directly, so apiInterfaceManager must stay non-private and visible within
    // this package.
    instance.apiInterfaceManager = apiInterfaceManager;
  }
}
