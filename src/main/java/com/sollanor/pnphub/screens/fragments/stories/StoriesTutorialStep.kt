/*
 * Returns a new mutable integer state starting at 0 on every call; nothing here keeps it.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object StoriesTutorialStep : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
