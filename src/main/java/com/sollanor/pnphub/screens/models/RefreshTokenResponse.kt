package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the Go API's /api/parent/auth/refresh. Unlike the default API, success is a boolean.
 */
class RefreshTokenResponse {
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("parent_access_token")
        @Expose
        var parent_access_token: String? = null
    }
}
