/*
 * Wraps ENSModule.provideContext as a Factory of Context. get and the static provideContext both
 * call the module method on each request, with no caching. A null result is turned into an
 * exception.
 */
package com.sollanor.pnphub.screens.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ENSModule_ProvideContextFactory implements Factory<Context> {
  private final ENSModule module;

  public ENSModule_ProvideContextFactory(ENSModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ENSModule_ProvideContextFactory create(ENSModule module) {
    return new ENSModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ENSModule instance) {
    // If the module returns null, checkNotNull throws with this message instead of letting a null
    // Context reach ENSViewModel.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
