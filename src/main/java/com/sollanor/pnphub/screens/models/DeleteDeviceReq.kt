package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Removes this device's push registration, on log out.
 */
class DeleteDeviceReq {
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("firebaseToken")
    @Expose
    var firebaseToken: String? = null
}
