/*
 * Counts total and deflected prompts under a label; every field defaults to empty or zero.
 */
package com.sollanor.pnphub.screens.fragments.stories.model

data class AiChatUsagePattern(
    val label: String = "",
    val totalPrompts: Int = 0,
    val deflectedPrompts: Int = 0
)
