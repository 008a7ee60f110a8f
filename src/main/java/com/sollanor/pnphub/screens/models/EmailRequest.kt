/*
 * Gson request body carrying only an e-mail address under the key email.
 */
package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmailRequest {
    @SerializedName("email")
    @Expose
    var email: String? = null
}
