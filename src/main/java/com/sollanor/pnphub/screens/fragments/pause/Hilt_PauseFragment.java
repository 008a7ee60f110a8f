package com.sollanor.pnphub.screens.fragments.pause;

import com.sollanor.pnphub.screens.fragments.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for PauseFragment. BaseFragment's own base builds the fragment component and calls
 * inject() on attach; this one injects PauseFragment in its place.
 */
public abstract class Hilt_PauseFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_PauseFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // onAttach(Context) and onAttach(Activity) both land here; only the first call injects.
      injected = true;
      ((PauseFragment_GeneratedInjector) this.generatedComponent()).injectPauseFragment(UnsafeCasts.<PauseFragment>unsafeCast(this));
    }
  }
}
