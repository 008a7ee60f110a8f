/*
 * Request body with one locale string, which Gson serializes under the JSON key "locale".
 */
package com.sollanor.pnphub.screens.fragments.account.language.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveParentLocaleRequest {
    @Expose
    @SerializedName("locale")
    var locale: String? = null
}
