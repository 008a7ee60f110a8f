/*
 * Error callback that logs any Throwable at debug level under the TOVM tag instead of rethrowing
 * it.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.utils.Logger

internal object TimeOffViewModelSaveTimeZoneError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger.d(
            "TOVM",
            "---TOVM handleError::" + e.toString() + ".toString()"
        )
    }
}
