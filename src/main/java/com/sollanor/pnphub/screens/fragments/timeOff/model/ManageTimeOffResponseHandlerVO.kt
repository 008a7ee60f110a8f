package com.sollanor.pnphub.screens.fragments.timeOff.model

/**
 * A stop or resume that succeeded, or one that failed (no action), for hosts that refresh the
 * home info themselves.
 */
class ManageTimeOffResponseHandlerVO {
    var profileId: Int = 0
    var action: String? = null
}
