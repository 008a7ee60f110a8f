/*
 * Carries nullable title, description and resource strings for one entry.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources.model

data class TranslationDetails(
    val title: String?,
    val description: String?,
    val resource: String?
)
