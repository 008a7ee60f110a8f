/*
 * A no-argument callback object; invoking it does nothing in any case.
 */
package com.sollanor.pnphub.ui.common

private object PreviewHomeButtonBlueStrokeAction3 : () -> Unit {
    override fun invoke() {}
}
