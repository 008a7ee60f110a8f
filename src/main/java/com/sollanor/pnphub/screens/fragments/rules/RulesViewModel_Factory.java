/*
 * Builds RulesViewModel objects for Dagger from an Android Context and an ApiInterfaceManager. get
 * resolves both Providers at call time and passes them to newInstance, which runs the constructor,
 * so each get returns a new view model. create just stores the two Providers in a new factory.
 */
package com.sollanor.pnphub.screens.fragments.rules;

import android.content.Context;

import com.sollanor.pnphub.di.ApiInterfaceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RulesViewModel_Factory implements Factory<RulesViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiInterfaceManager> apiInterfaceManagerProvider;

  public RulesViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiInterfaceManagerProvider = apiInterfaceManagerProvider;
  }

  @Override
  public RulesViewModel get() {
    // Which Context the view model keeps is decided by the Context binding behind the provider,
    // not by this factory.
    return newInstance(contextProvider.get(), apiInterfaceManagerProvider.get());
  }

  public static RulesViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiInterfaceManager> apiInterfaceManagerProvider) {
    return new RulesViewModel_Factory(contextProvider, apiInterfaceManagerProvider);
  }

  public static RulesViewModel newInstance(Context context,
      ApiInterfaceManager apiInterfaceManager) {
    return new RulesViewModel(context, apiInterfaceManager);
  }
}
