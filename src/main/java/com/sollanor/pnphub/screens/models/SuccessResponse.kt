package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the write calls: success 1 means done; message says why otherwise.
 */
class SuccessResponse {
    @SerializedName("success")
    @Expose
    var success: Int = 0

    @SerializedName("message")
    @Expose
    var message: String? = null
}
