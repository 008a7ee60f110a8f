/*
 * Gives StoriesFragment its dependencies when the fragment is attached. The fragment's context is
 * wrapped once by FragmentComponentManager, and StoriesFragment_GeneratedInjector then fills the
 * fragment's fields a single time. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so views inflated by the fragment resolve against the fragment's component. The component
 * manager is created lazily under a lock, and view models come from the Hilt fragment factory.
 */
package com.sollanor.pnphub.screens.fragments.stories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for StoriesFragment: builds the fragment component from the host activity's
 * one and injects on attach.
 */
public abstract class Hilt_StoriesFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * This is set on the first attach and kept afterwards. The check in onAttach(Activity) compares
   * its activity with the new one.
   */
  private ContextWrapper componentContext;

  /**
   * This is read from the host context when the wrapper is first made.
   */
  private boolean disableGetContextFix;

  /**
   * The field is volatile so that the unlocked first read in componentManager sees a fully built
   * instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_StoriesFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is set up before injection in both onAttach variants.
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would come back with its old context wrapper around another activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper is built over super.getContext(). Calling the overridden getContext here would
      // re-enter this method while the wrapper is still null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached fragments answer null, as a plain fragment does.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Layouts inflated through this inflater get a context tied to the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // This is double-checked locking. Once the manager is set, callers skip the lock, and the lock
    // ensures only one manager is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * This is also protected, so a subclass can replace the injection step.
   */
  protected void inject() {
    if (!injected) {
      // onAttach(Context) and onAttach(Activity) both land here; only the first call injects.
      injected = true;
      ((StoriesFragment_GeneratedInjector) this.generatedComponent()).injectStoriesFragment(UnsafeCasts.<StoriesFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models come from the Hilt factory, keyed like the host activity's.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
