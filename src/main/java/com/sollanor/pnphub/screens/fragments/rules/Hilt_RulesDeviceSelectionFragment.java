package com.sollanor.pnphub.screens.fragments.rules;

import com.sollanor.pnphub.screens.fragments.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for RulesDeviceSelectionFragment. BaseFragment's own base builds the fragment component and calls
 * inject() on attach; this one injects the device selection fragment in its place.
 */
public abstract class Hilt_RulesDeviceSelectionFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_RulesDeviceSelectionFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // onAttach(Context) and onAttach(Activity) both land here; only the first call injects.
      injected = true;
      ((RulesDeviceSelectionFragment_GeneratedInjector) this.generatedComponent()).injectRulesDeviceSelectionFragment(UnsafeCasts.<RulesDeviceSelectionFragment>unsafeCast(this));
    }
  }
}
