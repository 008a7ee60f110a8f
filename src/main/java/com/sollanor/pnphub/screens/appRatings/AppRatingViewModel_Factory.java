/*
 * Builds AppRatingViewModel instances for Dagger. get() fetches an ApiInterfaceManager from the
 * stored provider on every call and passes it to newInstance, which calls the constructor, so each
 * get() yields a new view model.
 */
package com.sollanor.pnphub.screens.appRatings;

import com.sollanor.pnphub.di.ApiInterfaceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRatingViewModel_Factory implements Factory<AppRatingViewModel> {
  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public AppRatingViewModel_Factory(
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public AppRatingViewModel get() {
    return newInstance(apiInterfaceManagerProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached.
   */
  public static AppRatingViewModel_Factory create(
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new AppRatingViewModel_Factory(apiInterfaceManagerProvider);
  }

  /**
   * Usable without a factory when the caller already holds an ApiInterfaceManager.
   */
  public static AppRatingViewModel newInstance(ApiInterfaceManager apiInterfaceManager) {
    return new AppRatingViewModel(apiInterfaceManager);
  }
}
