package com.sollanor.pnphub.screens.fragments.timeOff;

import com.sollanor.pnphub.screens.fragments.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for CreateTimeOffFragment. BaseFragment's own base builds the fragment component and
 * calls inject() on attach; this one injects CreateTimeOffFragment in its place.
 */
public abstract class Hilt_CreateTimeOffFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_CreateTimeOffFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // onAttach(Context) and onAttach(Activity) both land here; only the first call injects.
      injected = true;
      ((CreateTimeOffFragment_GeneratedInjector) this.generatedComponent()).injectCreateTimeOffFragment(UnsafeCasts.<CreateTimeOffFragment>unsafeCast(this));
    }
  }
}
