/*
 * Holds one ComponentActivity and, as a zero-argument function, returns its default
 * ViewModelProvider.Factory each time it is called.
 */
package com.sollanor.pnphub.screens.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/** Supplies the activity's default view model factory. */
class `MainScreenActivity$special$$inlined$viewModels$default$4`(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * Nothing is cached here, so each call reflects the factory the activity reports at that
     * moment.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
