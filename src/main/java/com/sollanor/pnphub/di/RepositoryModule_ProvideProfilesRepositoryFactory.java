/*
 * Supplies ProfilesRepository to Dagger. get() asks the ProfilesDao provider for a DAO and passes
 * it to RepositoryModule through the static provideProfilesRepository, which a caller that already
 * has a DAO can also use directly. The factory stores the provider rather than a DAO, so the
 * lookup happens on each get() call. A null result from the module is rejected with a
 * NullPointerException.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.profiles.ProfilesDao;
import com.sollanor.pnphub.screens.profiles.ProfilesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProfilesRepositoryFactory implements Factory<ProfilesRepository> {
  private final Provider<ProfilesDao> profilesDaoProvider;

  public RepositoryModule_ProvideProfilesRepositoryFactory(Provider<ProfilesDao> profilesDaoProvider) {
    this.profilesDaoProvider = profilesDaoProvider;
  }

  @Override
  public ProfilesRepository get() {
    return provideProfilesRepository(profilesDaoProvider.get());
  }

  public static RepositoryModule_ProvideProfilesRepositoryFactory create(Provider<ProfilesDao> profilesDaoProvider) {
    return new RepositoryModule_ProvideProfilesRepositoryFactory(profilesDaoProvider);
  }

  public static ProfilesRepository provideProfilesRepository(ProfilesDao profilesDao) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideProfilesRepository(profilesDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
