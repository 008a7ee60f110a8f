/*
 * Wraps StoriesModule.provideContext as a Factory of Context, mirroring the ENS version. Both get
 * and the static provideContext call the module on every request without caching, and a null
 * result raises an exception.
 */
package com.sollanor.pnphub.screens.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesModule_ProvideContextFactory implements Factory<Context> {
  private final StoriesModule module;

  public StoriesModule_ProvideContextFactory(StoriesModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static StoriesModule_ProvideContextFactory create(StoriesModule module) {
    return new StoriesModule_ProvideContextFactory(module);
  }

  public static Context provideContext(StoriesModule instance) {
    // If the module returns null, checkNotNull throws with this message instead of passing null
    // on.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
