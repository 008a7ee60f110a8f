/*
 * Supplies the HomeRoomDatabase that the DAO factories in this package take, building it through
 * DatabaseModule from a Context taken from the stored provider.
 */
package com.sollanor.pnphub.di;

import android.content.Context;

import com.sollanor.pnphub.screens.database.HomeRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideHomeRoomDatabaseFactory implements Factory<HomeRoomDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideHomeRoomDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeRoomDatabase get() {
    // This calls the module on every get. The factory does not hold the database itself, so this
    // class alone does not ensure one shared database.
    return provideHomeRoomDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideHomeRoomDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideHomeRoomDatabaseFactory(contextProvider);
  }

  public static HomeRoomDatabase provideHomeRoomDatabase(Context context) {
    // A null database from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideHomeRoomDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
