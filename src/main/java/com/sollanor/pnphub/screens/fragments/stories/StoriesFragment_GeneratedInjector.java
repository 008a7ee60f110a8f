/*
 * Declares the one member-injection method through which a component fills the injected fields of
 * a StoriesFragment.
 */
package com.sollanor.pnphub.screens.fragments.stories;

public interface StoriesFragment_GeneratedInjector {
  void injectStoriesFragment(StoriesFragment storiesFragment);
}
