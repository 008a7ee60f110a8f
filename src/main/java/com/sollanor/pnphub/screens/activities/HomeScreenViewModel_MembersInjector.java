/*
 * Gives a HomeScreenViewModel its ApiInterface after construction: injectMembers takes one
 * instance from the stored provider and hands it to the view model's setMService; the static
 * injectSetMService lets a caller pass a service directly.
 */
package com.sollanor.pnphub.screens.activities;

import com.sollanor.pnphub.screens.utils.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenViewModel_MembersInjector implements MembersInjector<HomeScreenViewModel> {
    private final Provider<ApiInterface> apiInterfaceProvider;

    public HomeScreenViewModel_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
        this.apiInterfaceProvider = apiInterfaceProvider;
    }

    public static MembersInjector<HomeScreenViewModel> create(Provider<ApiInterface> apiInterfaceProvider) {
        return new HomeScreenViewModel_MembersInjector(apiInterfaceProvider);
    }

    @Override
    public void injectMembers(HomeScreenViewModel instance) {
        // Calls get() on each injection, so whether view models share one service depends on how
        // the provider is scoped.
        injectSetMService(instance, apiInterfaceProvider.get());
    }

    public static void injectSetMService(HomeScreenViewModel instance, ApiInterface service) {
        instance.setMService(service);
    }
}
