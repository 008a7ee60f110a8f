package com.sollanor.pnphub.screens.fragments.rules;

import com.sollanor.pnphub.screens.fragments.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for RulesCategoriesFragment. BaseFragment's own base builds the fragment component and calls
 * inject() on attach; this one injects the categories fragment in its place.
 */
public abstract class Hilt_RulesCategoriesFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_RulesCategoriesFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // onAttach(Context) and onAttach(Activity) both land here; only the first call injects.
      injected = true;
      ((RulesCategoriesFragment_GeneratedInjector) this.generatedComponent()).injectRulesCategoriesFragment(UnsafeCasts.<RulesCategoriesFragment>unsafeCast(this));
    }
  }
}
