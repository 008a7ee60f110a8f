/*
 * A no-op callback object, invoking it has no effect at all.
 */
package com.sollanor.pnphub.ui.common

private object PreviewHomeButtonBlueCompactAction : () -> Unit {
    override fun invoke() {}
}
