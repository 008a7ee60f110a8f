/*
 * Result of a chat fetch: stored or cached, HTTP 401, or any other failure.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

enum class ConversationalAIStatus {
    SUCCESS,
    UNAUTHORIZED,
    FAILED
}
