/*
 * A private object that acts as a no-argument callback and does nothing.
 */
package com.sollanor.pnphub.ui.common

private object PreviewHomeButtonBlueAction3 : () -> Unit {
    override fun invoke() {}
}
