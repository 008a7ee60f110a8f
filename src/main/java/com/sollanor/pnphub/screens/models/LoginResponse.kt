/*
 * Gson model of the login reply: top-level outcome fields plus a Data object with a token, the
 * parent's identity and flags, the API host details and the parent token pair.
 */
package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the login calls and of resetPassword. On failure success is 0 and message holds one of
 * the Params.MESSAGE_ID_* values; disableDuration (hours) comes with the login-disabled message.
 */
class LoginResponse {
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("message")
    @Expose
    var message: String? = null

    /**
     * Sent as a string, so a caller has to parse it to get the number of hours.
     */
    @SerializedName("disableDuration")
    @Expose
    var disableDuration: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("token")
        @Expose
        var token: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("parentId")
        @Expose
        var parentId: Int = 0

        @SerializedName("parentType")
        @Expose
        var parentType: Int = 0

        @SerializedName("kidsMapped")
        @Expose
        var kidsMapped: Boolean = false

        /**
         * Defaults to true, so a reply that leaves the key out reads as verified rather than
         * unverified.
         */
        @SerializedName("emailVerified")
        @Expose
        var emailVerified: Boolean = true

        @SerializedName("cluster")
        @Expose
        var cluster: String? = null

        @SerializedName("goApiHost")
        @Expose
        var goApiHost: String? = null

        /**
         * Same snake_case keys as ExchangeTokenResponse.Data.
         */
        @SerializedName("parent_access_token")
        @Expose
        var parent_access_token: String? = null

        @SerializedName("parent_refresh_token")
        @Expose
        var parent_refresh_token: String? = null
    }
}
