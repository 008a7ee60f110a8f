/*
 * Gives each resource kind a drawable icon; Gson reads it from the JSON names URL, EMAIL and TEL,
 * which differ from the constant names.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources.model

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.sollanor.pnphub.R

enum class ResourceType(@DrawableRes val iconResId: Int) {
    @SerializedName("URL")
    WEBSITE(R.drawable.resource_icon_website),
    @SerializedName("EMAIL")
    EMAIL(R.drawable.resource_icon_email),
    @SerializedName("TEL")
    PHONE(R.drawable.resource_icon_phone),
    UNKNOWN(R.drawable.resource_icon_website)
}
