/*
 * Gson model of the token exchange reply. Data keeps the snake_case keys as its property names,
 * the same token pair that LoginResponse.Data carries.
 */
package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of admin/exchangeParentRefreshToken: the parent token pair for the Go API.
 */
class ExchangeTokenResponse {
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("message")
    @Expose
    var message: String? = null

    /**
     * Null when the reply has no data object.
     */
    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("parent_access_token")
        @Expose
        var parent_access_token: String? = null

        @SerializedName("parent_refresh_token")
        @Expose
        var parent_refresh_token: String? = null
    }
}
