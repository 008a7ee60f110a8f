/*
 * Gson request body naming, by id, the schedule to delete.
 */
package com.sollanor.pnphub.screens.fragments.timeOff.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeleteTimeOffRequest {
    @SerializedName("timeOffId")
    @Expose
    var timeOffId: Int = 0
}
