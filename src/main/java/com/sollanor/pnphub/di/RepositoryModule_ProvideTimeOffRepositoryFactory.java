/*
 * Supplies TimeOffRepository to Dagger. get() takes a TimeOffsDao from its provider on each call
 * and passes it to RepositoryModule through the static provideTimeOffRepository. The constructor
 * and create() hold only the provider, so the DAO is not looked up until get() runs. If the module
 * returns null, the call stops with a NullPointerException.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsDao;
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTimeOffRepositoryFactory implements Factory<TimeOffRepository> {
  private final Provider<TimeOffsDao> timeOffsDaoProvider;

  public RepositoryModule_ProvideTimeOffRepositoryFactory(Provider<TimeOffsDao> timeOffsDaoProvider) {
    this.timeOffsDaoProvider = timeOffsDaoProvider;
  }

  @Override
  public TimeOffRepository get() {
    return provideTimeOffRepository(timeOffsDaoProvider.get());
  }

  public static RepositoryModule_ProvideTimeOffRepositoryFactory create(Provider<TimeOffsDao> timeOffsDaoProvider) {
    return new RepositoryModule_ProvideTimeOffRepositoryFactory(timeOffsDaoProvider);
  }

  public static TimeOffRepository provideTimeOffRepository(TimeOffsDao timeOffsDao) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideTimeOffRepository(timeOffsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
