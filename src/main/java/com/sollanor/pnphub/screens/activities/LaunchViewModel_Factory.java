/*
 * Builds LaunchViewModel instances from a Context provider. get() pulls a Context on each call and
 * passes it to newInstance, which callers can also use with a Context they already hold. Each
 * create() call returns a new factory.
 */
package com.sollanor.pnphub.screens.activities;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchViewModel_Factory implements Factory<LaunchViewModel> {
  private final Provider<Context> contextProvider;

  public LaunchViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LaunchViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static LaunchViewModel_Factory create(Provider<Context> contextProvider) {
    return new LaunchViewModel_Factory(contextProvider);
  }

  public static LaunchViewModel newInstance(Context context) {
    return new LaunchViewModel(context);
  }
}
