/*
 * Holds two optional TranslationDetails values, fr and es; either may be null.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources.model

data class ResourceTranslation(
    val fr: TranslationDetails?,
    val es: TranslationDetails?
)
