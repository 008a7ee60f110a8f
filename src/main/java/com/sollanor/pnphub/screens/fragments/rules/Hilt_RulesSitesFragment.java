package com.sollanor.pnphub.screens.fragments.rules;

import com.sollanor.pnphub.screens.fragments.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for RulesSitesFragment. BaseFragment's own base builds the fragment component and calls
 * inject() on attach; this one injects the sites fragment in its place.
 */
public abstract class Hilt_RulesSitesFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_RulesSitesFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // onAttach(Context) and onAttach(Activity) both land here; only the first call injects.
      injected = true;
      ((RulesSitesFragment_GeneratedInjector) this.generatedComponent()).injectRulesSitesFragment(UnsafeCasts.<RulesSitesFragment>unsafeCast(this));
    }
  }
}
