/*
 * Registers ConversationalAIViewModel for Hilt's view-model lookup under its fully qualified class
 * name. BindsModule puts the view model into a String-keyed map of ViewModel bindings, and
 * KeyModule adds the same name to a String set. The two strings must stay identical so the set
 * entry and the map entry name the same view model.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConversationalAIViewModel_HiltModules {
  /**
   * A private constructor keeps this holder of the two modules from being instantiated.
   */
  private ConversationalAIViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIViewModel")
    public abstract ViewModel binds(ConversationalAIViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIViewModel";
    }
  }
}
