/*
 * Each call creates a fresh MutableState set to false; separate calls get separate states.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PagerReminderIsSuccessState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
