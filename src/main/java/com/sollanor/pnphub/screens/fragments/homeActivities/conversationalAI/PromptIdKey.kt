/*
 * Lazy-list key made from the prompt's id as text, so equal ids give equal keys.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIVO

object PromptIdKey : (ConversationalAIVO) -> String {
    override fun invoke(prompt: ConversationalAIVO): String = prompt.id.toString()
}
