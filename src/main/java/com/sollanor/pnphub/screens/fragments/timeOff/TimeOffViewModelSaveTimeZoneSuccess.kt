/*
 * Stateless singleton callback taking a SuccessResponse; being an object, all callers share one
 * instance.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.models.SuccessResponse

internal object TimeOffViewModelSaveTimeZoneSuccess : Function1<SuccessResponse, Unit> {
    override fun invoke(response: SuccessResponse) {
        if (response.success == 1) {
        }
    }
}
