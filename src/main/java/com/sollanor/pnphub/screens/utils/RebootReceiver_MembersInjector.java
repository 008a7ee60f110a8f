/*
 * Fills RebootReceiver's reminderScheduler field with a StoriesReminderScheduler taken from a
 * Provider. injectMembers asks the provider for an instance on each call and hands it to the
 * static injectReminderScheduler, which writes it into the field.
 */
package com.sollanor.pnphub.screens.utils;

import com.sollanor.pnphub.screens.fragments.stories.StoriesReminderScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RebootReceiver_MembersInjector implements MembersInjector<RebootReceiver> {
  private final Provider<StoriesReminderScheduler> reminderSchedulerProvider;

  public RebootReceiver_MembersInjector(
      Provider<StoriesReminderScheduler> reminderSchedulerProvider) {
    this.reminderSchedulerProvider = reminderSchedulerProvider;
  }

  public static MembersInjector<RebootReceiver> create(
      Provider<StoriesReminderScheduler> reminderSchedulerProvider) {
    return new RebootReceiver_MembersInjector(reminderSchedulerProvider);
  }

  @Override
  public void injectMembers(RebootReceiver instance) {
    // Whether each call yields a new or a shared scheduler depends on the provider, not on this
    // class.
    injectReminderScheduler(instance, reminderSchedulerProvider.get());
  }

  public static void injectReminderScheduler(RebootReceiver instance,
      StoriesReminderScheduler reminderScheduler) {
    // Assigning the field directly needs it to be non-private and visible in this package.
    instance.reminderScheduler = reminderScheduler;
  }
}
