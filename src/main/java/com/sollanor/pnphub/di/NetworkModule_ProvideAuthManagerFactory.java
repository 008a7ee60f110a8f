/*
 * Supplies an AuthManager from NetworkModule. That call needs no inputs, so one shared factory
 * object serves all callers.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.auth.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
  @Override
  public AuthManager get() {
    return provideAuthManager();
  }

  public static NetworkModule_ProvideAuthManagerFactory create() {
    // Returns the single holder instance, created on first access, instead of a new factory, since
    // the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static AuthManager provideAuthManager() {
    // This throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideAuthManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideAuthManagerFactory INSTANCE = new NetworkModule_ProvideAuthManagerFactory();
  }
}
