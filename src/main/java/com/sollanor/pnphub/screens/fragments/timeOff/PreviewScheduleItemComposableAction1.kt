/*
 * Does nothing when invoked and serves as an empty no-argument callback.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

internal object PreviewScheduleItemComposableAction1 : () -> Unit {
        override fun invoke() {}
    }
