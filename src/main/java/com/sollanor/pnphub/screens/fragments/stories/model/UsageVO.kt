/*
 * Pairs a usage source with its total prompt and deflection counts; it has no defaults, so every
 * value must be supplied.
 */
package com.sollanor.pnphub.screens.fragments.stories.model

data class UsageVO(
    val source: String,
    val totalPrompts: Int,
    val deflections: Int
)
