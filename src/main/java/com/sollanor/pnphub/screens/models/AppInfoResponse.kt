package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Latest app version; force is "true" when the update may not be skipped.
 */
class AppInfoResponse {
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("version")
        @Expose
        var version: String? = null

        @SerializedName("force")
        @Expose
        var force: String? = null
    }
}
