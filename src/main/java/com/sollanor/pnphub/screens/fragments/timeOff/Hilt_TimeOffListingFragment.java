package com.sollanor.pnphub.screens.fragments.timeOff;

import com.sollanor.pnphub.screens.fragments.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for TimeOffListingFragment. BaseFragment's own base builds the fragment component and
 * calls inject() on attach; this one injects TimeOffListingFragment in its place.
 */
public abstract class Hilt_TimeOffListingFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_TimeOffListingFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // onAttach(Context) and onAttach(Activity) both land here; only the first call injects.
      injected = true;
      ((TimeOffListingFragment_GeneratedInjector) this.generatedComponent()).injectTimeOffListingFragment(UnsafeCasts.<TimeOffListingFragment>unsafeCast(this));
    }
  }
}
