/*
 * Creates StoriesReminderScheduler objects for Dagger with no dependencies. create returns one
 * shared factory held in a holder class, while get and newInstance construct a new scheduler on
 * each call.
 */
package com.sollanor.pnphub.screens.fragments.stories;

import dagger.internal.Factory;

public final class StoriesReminderScheduler_Factory implements Factory<StoriesReminderScheduler> {
  @Override
  public StoriesReminderScheduler get() {
    return newInstance();
  }

  public static StoriesReminderScheduler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoriesReminderScheduler newInstance() {
    return new StoriesReminderScheduler();
  }

  private static final class InstanceHolder {
    private static final StoriesReminderScheduler_Factory INSTANCE = new StoriesReminderScheduler_Factory();
  }
}
