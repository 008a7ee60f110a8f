/*
 * A single shared callback whose invoke does nothing.
 */
package com.sollanor.pnphub.screens.fragments.rules

internal object CategoryFilterNoOp : () -> Unit {
    override fun invoke() = Unit
}
