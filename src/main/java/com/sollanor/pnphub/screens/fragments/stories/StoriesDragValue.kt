/*
 * Names three end states for a drag: dismissed at the top, resting, and dismissed at the bottom.
 */
package com.sollanor.pnphub.screens.fragments.stories

enum class StoriesDragValue {
    DismissedTop,
    Rest,
    DismissedBottom
}
