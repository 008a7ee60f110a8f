package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Turns the weekly activity e-mails on (1) or off (0).
 */
class EmailSubscriptionRequest {
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("weeklyEmailSubscription")
    @Expose
    var weeklyEmailSubscription: Int = 0
}
