/*
 * Gson request body that names a parent email and the alert ids to mark as read; both fields stay
 * null until set.
 */
package com.sollanor.pnphub.screens.fragments.ens.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarkNotificationAsReadRequest {
    @SerializedName("parentEmail")
    @Expose
    var parentEmail: String? = null

    @SerializedName("alertIds")
    @Expose
    var alertIds: ArrayList<Int>? = null
}
