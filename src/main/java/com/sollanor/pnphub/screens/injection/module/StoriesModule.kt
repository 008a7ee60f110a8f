/*
 * Dagger module supplying, unscoped, the Context passed to its constructor.
 */
package com.sollanor.pnphub.screens.injection.module

import android.content.Context

import dagger.Module
import dagger.Provides

@Module
class StoriesModule(private val context: Context) {

    @Provides
    fun provideContext(): Context {
        return context
    }
}
