/*
 * Second semantics lambda, identical to the first: it sets no properties at all.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object NavigationOverlayClearSemanticsB : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
