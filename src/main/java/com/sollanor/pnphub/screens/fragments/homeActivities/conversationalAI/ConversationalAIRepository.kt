/*
 * Loads AI chat details for one chat id into the local database and reports the outcome as a
 * three-way status. Screens read the stored chat and its prompts through observeAIChatDetails.
 * They trigger fetchAIChatDetails separately; it runs on the IO dispatcher and first prunes old
 * records, at most once a day. If no row exists for the id, it calls the API and replaces the chat
 * and its prompts together. The returned status only signals the outcome; the data itself is read
 * back from the database.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.aiChat.AIChatDao
import com.sollanor.pnphub.screens.database.aiChat.AIChatEntity
import com.sollanor.pnphub.screens.database.aiChat.AIChatPromptEntity
import com.sollanor.pnphub.screens.database.aiChat.AIChatWithPrompts
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.AIChatResponse
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ConversationalAIRepository(
    private val aiChatDao: AIChatDao,
    private val apiInterfaceManager: ApiInterfaceManager
) : HomeRepository() {

    /**
     * Each access asks the manager for the interface again instead of keeping one instance.
     */
    private val service: ApiInterface
        get() = apiInterfaceManager.getGOApiInterface()

    fun observeAIChatDetails(aiChatId: String): Flow<AIChatWithPrompts?> =
        aiChatDao.observeAIChatWithPrompts(aiChatId)

    suspend fun fetchAIChatDetails(aiChatId: String, kidEmail: String, timeStamp: Long): ConversationalAIStatus {
        return withContext(Dispatchers.IO) {
            runCatching {
                // Pruning runs before the cache check, so a chat older than fifteen days is
                // deleted here and then fetched again below.
                evictStaleRecordsIfDue()

                // Already cached locally; no need to hit the API
                if (aiChatDao.countByAiChatId(aiChatId) > 0) {
                    return@runCatching ConversationalAIStatus.SUCCESS
                }

                // The parent token is read at call time and sent as a Bearer header along with the
                // kid's email.
                val response = service.getAIChatDetails("Bearer " + Utils.getParentAccessToken(), aiChatId, kidEmail)
                // Any success value other than 1 counts as an API failure, even when the HTTP call
                // itself succeeded.
                if (response.success != 1) {
                    Logger.e(TAG, "API Error :: ${response.message}")
                    return@runCatching ConversationalAIStatus.FAILED
                }

                // A successful response with null data gives FAILED without a log entry.
                val details = response.data ?: return@runCatching ConversationalAIStatus.FAILED
                val chatEntity = details.toEntity(aiChatId, timeStamp)
                // A null prompt list stores the chat with zero prompt rows.
                val promptEntities = details.prompts.orEmpty().map { it.toEntity(aiChatId) }

                // The caller's timeStamp, not the current clock, is stored on the chat entity.
                aiChatDao.replaceForAiChatId(aiChatId, chatEntity, promptEntities)
                ConversationalAIStatus.SUCCESS
            }.getOrElse { throwable ->
                when (throwable) {
                    is HttpException -> {
                        // Only status 401 is reported separately; every other HTTP code becomes
                        // FAILED.
                        if (throwable.code() == 401) {
                            Logger.e(TAG, "Unauthorized while fetching AI chat details")
                            ConversationalAIStatus.UNAUTHORIZED
                        } else {
                            Logger.e(TAG, "HTTP Exception: ${throwable.message}")
                            ConversationalAIStatus.FAILED
                        }
                    }
                    is Exception -> {
                        // A throwable that is not an Exception, such as an Error, is rethrown
                        // instead of being mapped to a status.
                        Logger.e(TAG, "Network Exception: ${throwable.message}")
                        ConversationalAIStatus.FAILED
                    }
                    else -> throw throwable
                }
            }
        }
    }

    private fun AIChatResponse.Data.toEntity(aiChatId: String, timestamp: Long): AIChatEntity {
        return AIChatEntity(
            aiChatId = aiChatId,
            keyword = keyword,
            site = site,
            totalPrompts = totalPrompts,
            summary = summary,
            timeStamp = timestamp
        )
    }

    private fun AIChatResponse.Prompt.toEntity(aiChatId: String): AIChatPromptEntity {
        return AIChatPromptEntity(
            aiChatId = aiChatId,
            msg = msg,
            isDeflected = isDeflected
        )
    }

    /** Applies the 15-day cull at most once per [ONE_DAY_MILLIS]. */
    private fun evictStaleRecordsIfDue() {
        val now = System.currentTimeMillis()
        // Example: if the last eviction ran at day 0 and now is day 1.5, pruning runs and deletes
        // records older than day -13.5; at day 0.8 it returns early.
        if (now - Utils.getAIChatLastEvictionTime() < ONE_DAY_MILLIS) return

        aiChatDao.deleteOlderThan(now - FIFTEEN_DAYS_MILLIS)
        Utils.setAIChatLastEvictionTime(now)
    }

    companion object {
        private const val TAG = "ConversationalAIRepo"
        private val FIFTEEN_DAYS_MILLIS = TimeUnit.DAYS.toMillis(15)
        private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}
