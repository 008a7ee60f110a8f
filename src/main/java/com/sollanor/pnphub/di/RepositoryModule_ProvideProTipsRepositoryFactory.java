/*
 * Supplies ProTipsRepository to Dagger from one ProTipsDao. get() reads the DAO provider on each
 * call and passes the DAO to RepositoryModule through the static provideProTipsRepository. The
 * constructor and create() only store the provider, so no DAO is resolved until get() runs. A null
 * repository from the module fails with a NullPointerException and never reaches the caller.
 */
package com.sollanor.pnphub.di;

import com.sollanor.pnphub.screens.database.proTips.ProTipsDao;
import com.sollanor.pnphub.screens.proTips.ProTipsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProTipsRepositoryFactory implements Factory<ProTipsRepository> {
  private final Provider<ProTipsDao> proTipsDaoProvider;

  public RepositoryModule_ProvideProTipsRepositoryFactory(Provider<ProTipsDao> proTipsDaoProvider) {
    this.proTipsDaoProvider = proTipsDaoProvider;
  }

  @Override
  public ProTipsRepository get() {
    return provideProTipsRepository(proTipsDaoProvider.get());
  }

  public static RepositoryModule_ProvideProTipsRepositoryFactory create(Provider<ProTipsDao> proTipsDaoProvider) {
    return new RepositoryModule_ProvideProTipsRepositoryFactory(proTipsDaoProvider);
  }

  public static ProTipsRepository provideProTipsRepository(ProTipsDao proTipsDao) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideProTipsRepository(proTipsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
