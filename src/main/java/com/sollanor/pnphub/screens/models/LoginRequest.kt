package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Login body. type is one of Params.LOGIN_TYPE_*: "password" sends password, "otp" sends the
 * access code in otp, the link types send the link's token.
 */
class LoginRequest {
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("password")
    @Expose
    var password: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("otp")
    @Expose
    var otp: String? = null

    @SerializedName("token")
    @Expose
    var token: String? = null

    @SerializedName("platform")
    @Expose
    var platform: String = "android"
}
