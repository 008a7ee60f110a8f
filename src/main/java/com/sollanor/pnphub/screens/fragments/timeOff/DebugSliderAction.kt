package com.sollanor.pnphub.screens.fragments.timeOff

/**
 * A one-step nudge of a range bar's start or end thumb, from the arrows beside its labels.
 */
enum class DebugSliderAction {
    START_LEFT,
    START_RIGHT,
    END_LEFT,
    END_RIGHT
}
