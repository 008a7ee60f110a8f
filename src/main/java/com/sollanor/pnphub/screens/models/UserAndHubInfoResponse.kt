/*
 * Holds the server's reply about a user and their hubs, filled by Gson from JSON through the
 * @SerializedName keys. The top level carries a success code and a data object. Data nests the
 * user's account flags with their kids, and the hub display info with its hub list. Most
 * properties have private setters, so outside code only reads them and their values come from
 * deserialization; the two sections inside Data keep public setters. Each class nested below the
 * top is an inner class, tied to an instance of its enclosing class.
 */
package com.sollanor.pnphub.screens.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserAndHubInfoResponse {
    /**
     * Kept nullable with an initial null, so a reply without this key is seen as null rather than
     * as a default code.
     */
    @SerializedName("success")
    @Expose
    var success: Int? = null
        private set

    @SerializedName("data")
    @Expose
    var data: Data? = null
        private set

    inner class Data {
        @SerializedName("pnpInfo")
        @Expose
        var pnpInfo: PnpInfo? = null

        @SerializedName("userInfo")
        @Expose
        var userInfo: UserInfo? = null

        inner class UserInfo {
            @SerializedName("email")
            @Expose
            var email: String? = null
                private set

            /**
             * These flags are plain Int values starting at 0 rather than Boolean or nullable, so
             * callers compare them as numbers.
             */
            @SerializedName("customParentSettings")
            @Expose
            var customParentSettings = 0
                private set

            @SerializedName("showSettingsTab")
            @Expose
            var showSettingsTab = 0
                private set

            @SerializedName("showPause")
            @Expose
            var showPause = 0
                private set

            @SerializedName("isPauseDisabled")
            @Expose
            var isPauseDisabled = 0
                private set

            @SerializedName("pauseSubscriptionStatus")
            @Expose
            var pauseSubscriptionStatus = 0
                private set

            /**
             * Both the list and its entries are nullable, so readers must check the list and each
             * Kid before use.
             */
            @SerializedName("kids")
            @Expose
            var kids: List<Kid?>? = null
                private set

            @SerializedName("cluster")
            @Expose
            var cluster: String? = null
                private set

            inner class Kid {
                @SerializedName("email")
                @Expose
                var email: String? = null
                    private set

                @SerializedName("customKidSettings")
                @Expose
                var customKidSettings = 0
                    private set

                @SerializedName("firstName")
                @Expose
                var firstName: String? = null
                    private set

                @SerializedName("lastName")
                @Expose
                var lastName: String? = null
                    private set

                @SerializedName("schoolMode")
                @Expose
                var schoolMode = 0
                    private set
            }
        }

        inner class PnpInfo {
            /**
             * The JSON key showPnp maps to the Kotlin name isShowPnp and is a Boolean, while the
             * sibling showHubUnpluggedMsg is an Int flag.
             */
            @SerializedName("showPnp")
            @Expose
            var isShowPnp = false
                private set

            @SerializedName("showHubUnpluggedMsg")
            @Expose
            var showHubUnpluggedMsg = 0
                private set

            @SerializedName("pnpHubs")
            @Expose
            var pnpHubs: List<PNPHubs?>? = null
                private set

            inner class PNPHubs {
                @SerializedName("did")
                @Expose
                var did: String? = null
                    private set

                @SerializedName("version")
                @Expose
                var version: String? = null
                    private set
            }
        }
    }
}
