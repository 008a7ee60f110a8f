/*
 * Supplies a StoriesViewModel with its ApiInterface. injectMembers takes one value from the
 * provider per call and forwards it to the static injectSetMService.
 */
package com.sollanor.pnphub.screens.fragments.stories;

import com.sollanor.pnphub.screens.utils.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoriesViewModel_MembersInjector implements MembersInjector<StoriesViewModel> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public StoriesViewModel_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<StoriesViewModel> create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new StoriesViewModel_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(StoriesViewModel instance) {
    injectSetMService(instance, apiInterfaceProvider.get());
  }

  /**
   * Goes through the setMService method rather than a field, so any work that setter does runs
   * during injection, not just a plain assignment.
   */
  public static void injectSetMService(StoriesViewModel instance, ApiInterface apiInterface) {
    instance.setMService(apiInterface);
  }
}
