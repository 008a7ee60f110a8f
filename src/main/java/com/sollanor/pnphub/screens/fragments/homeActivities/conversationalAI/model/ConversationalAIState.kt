package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model

/**
 * Every field has a default, so ConversationalAIState() is the empty starting state: nothing
 * loading, no prompt selected, no flow items.
 */
data class ConversationalAIState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isSummaryExpanded: Boolean = false, // Tracks whether the AI summary text is expanded or collapsed
    val isDeflectedFilterSelected: Boolean = false,
    val source: String? = null,
    val interactionSummaryText: String = "",
    val selectedPrompt: ConversationalAIVO? = null, // Currently selected prompt
    val conversationalAIFlow: List<ConversationalAIVO> = emptyList(),
)
