/*
 * Holds one ENSModule and uses it to build ENSViewModel objects and hand them to the two ENS
 * fragments. Creation goes only through Builder, which must be given a non-null module before
 * build. Nothing is cached: every getViewModel call asks the module first for a Context and then
 * for a view model, and each inject call runs getViewModel once.
 */
package com.sollanor.pnphub.screens.injection.component;

import com.sollanor.pnphub.screens.fragments.ens.AlertDetailFragment;
import com.sollanor.pnphub.screens.fragments.ens.AlertDetailFragment_MembersInjector;
import com.sollanor.pnphub.screens.fragments.ens.ENSListingFragment;
import com.sollanor.pnphub.screens.fragments.ens.ENSListingFragment_MembersInjector;
import com.sollanor.pnphub.screens.fragments.ens.ENSViewModel;
import com.sollanor.pnphub.screens.injection.module.ENSModule;
import com.sollanor.pnphub.screens.injection.module.ENSModule_ProvideContextFactory;
import com.sollanor.pnphub.screens.injection.module.ENSModule_ProvideViewModelFactory;

import dagger.internal.Preconditions;

/**
 * The private constructor means every instance comes from Builder.build, so eNSModule has passed
 * the null and presence checks.
 */
public final class DaggerENSComponent implements ENSComponent {
  private final ENSModule eNSModule;

  private DaggerENSComponent(ENSModule eNSModuleParam) {
    this.eNSModule = eNSModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ENSViewModel getViewModel() {
    // The Context comes from the module and is fetched on every call, not stored. Whether two
    // fragments share one ENSViewModel depends only on what the module's provideViewModel returns.
    return ENSModule_ProvideViewModelFactory.provideViewModel(eNSModule, ENSModule_ProvideContextFactory.provideContext(eNSModule));
  }

  @Override
  public void inject(ENSListingFragment fragment) {
    injectENSListingFragment(fragment);
  }

  @Override
  public void inject(AlertDetailFragment fragment) {
    injectAlertDetailFragment(fragment);
  }

  /**
   * Each call requests a view model anew from getViewModel. Injecting the same fragment twice
   * therefore replaces ensVM with whatever the module returns the second time.
   */
  private ENSListingFragment injectENSListingFragment(ENSListingFragment instance) {
    ENSListingFragment_MembersInjector.injectEnsVM(instance, getViewModel());
    return instance;
  }

  private AlertDetailFragment injectAlertDetailFragment(AlertDetailFragment instance) {
    AlertDetailFragment_MembersInjector.injectEnsVM(instance, getViewModel());
    return instance;
  }

  public static final class Builder {
    private ENSModule eNSModule;

    private Builder() {
    }

    public Builder eNSModule(ENSModule eNSModuleParam) {
      // Rejects null right away, so a missing module is reported at this call rather than later
      // when a view model is requested.
      this.eNSModule = Preconditions.checkNotNull(eNSModuleParam);
      return this;
    }

    public ENSComponent build() {
      // Fails if eNSModule was never set, so build cannot return a component without a module.
      Preconditions.checkBuilderRequirement(eNSModule, ENSModule.class);
      return new DaggerENSComponent(eNSModule);
    }
  }
}
