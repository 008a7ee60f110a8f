/*
 * Gson model for the rules fetch response: a success code and a data block. The data block holds
 * the gene strings, the site list, the school mode, the lock value and the policy id. Nullable
 * fields stay null when their key is missing. The non-null Int fields keep their default of 0.
 */
package com.sollanor.pnphub.screens.fragments.rules.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetRulesResponse {
    @Expose
    @SerializedName("success")
    var success: Int? = null

    @Expose
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @Expose
        @SerializedName("baseGene")
        var baseGene: String? = null

        @Expose
        @SerializedName("schoolBaseGene")
        var schoolBaseGene: String? = null

        @Expose
        @SerializedName("sites")
        var sites: List<Sites>? = null

        @Expose
        @SerializedName("schoolMode")
        var schoolMode: Int = 0

        @Expose
        @SerializedName("schoolLockValue")
        var schoolLockValue: String? = null

        @Expose
        @SerializedName("policyNamesId")
        var policyNamesId: String? = null
    }

    /**
     * Each site carries a status and a conflict flag as plain ints, both 0 when absent.
     */
    class Sites {
        @Expose
        @SerializedName("status")
        var status: Int = 0

        @Expose
        @SerializedName("isConflict")
        var isConflict: Int = 0

        @Expose
        @SerializedName("name")
        var name: String? = null
    }
}
