package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model

/**
 * View object for a single AI prompt.
 */
data class ConversationalAIVO(
    val id: Int,
    val prompt: String?,
    val isDeflected: Boolean // True if the prompt was deflected
)
