package com.sollanor.pnphub.screens.fragments.account.password.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * New password for the signed-in parent; token is set when the reset comes from an e-mailed link.
 */
class ChangePasswordRequest {
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("password")
    @Expose
    var password: String? = null

    @SerializedName("token")
    @Expose
    var token: String? = null
}
