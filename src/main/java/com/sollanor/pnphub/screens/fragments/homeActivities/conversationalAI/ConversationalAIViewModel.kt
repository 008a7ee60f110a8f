/*
 * Holds the screen state for an AI chat conversation and sends one-shot error messages as string
 * resource ids. Loading a chat first starts a database observer, unless that chat is already being
 * observed, and then asks the repository to fetch fresh details. The observer is the only place
 * that fills prompts, source and summary into state. The fetch result only drives the loading flag
 * and the error event. The remaining methods flip or reset UI-only flags in the same state.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIState
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.model.ConversationalAIVO
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ConversationalAIViewModel @Inject constructor(private val repository: ConversationalAIRepository) : ViewModel() {

    private val _conversationalAIState = MutableStateFlow(ConversationalAIState())
    val conversationalAIState = _conversationalAIState.asStateFlow()

    /**
     * A buffered channel lets sends return without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each event to a single collector.
     */
    private val _errorEvents = Channel<Int>(Channel.BUFFERED)
    val errorEvents = _errorEvents.receiveAsFlow()

    /**
     * Remembers which chat the observer follows, so reloading the same chat keeps the existing
     * observer and only refetches.
     */
    private var loadedAiChatId: String? = null
    private var dbObserverJob: Job? = null

    fun loadAIChatDetails(selectedActivity: ActivityVO) {

        val aiId = selectedActivity.aiChatId
        val recordName = selectedActivity.user
        val eventTs = selectedActivity.timestampMillis

        // A missing or blank chat id or user ends the call without touching state or starting a
        // fetch.
        if (aiId.isNullOrBlank() || recordName.isNullOrBlank()) return

        if (aiId != loadedAiChatId) {
            observeFromDb(aiId)
            loadedAiChatId = aiId
        }

        // Runs on every call, including repeats for the same chat; fetched data reaches the screen
        // through the observer, not through this block.
        viewModelScope.launch {
            _conversationalAIState.update { it.copy(isLoading = true) }

            val status = repository.fetchAIChatDetails(aiId, recordName, eventTs)


            // Only FAILED produces an error event; every other status just clears the loading
            // flag.
            when (status) {
                ConversationalAIStatus.FAILED -> {
                    _errorEvents.send(R.string.something_went_wrong)
                }
                else -> Unit
            }


            _conversationalAIState.update { it.copy(isLoading = false) }
        }
    }

    private fun observeFromDb(aiChatId: String) {
        // Cancelling first stops emissions from a previous chat from overwriting state for the new
        // one.
        dbObserverJob?.cancel()
        dbObserverJob = viewModelScope.launch {
            // collectLatest drops an unfinished mapping when a newer emission arrives; a null
            // emission yields an empty list, a null source and an empty summary.
            repository.observeAIChatDetails(aiChatId).collectLatest { chatPrompts ->

                val promptsVO = chatPrompts?.prompts.orEmpty()
                    .sortedBy { it.recordId }
                    .map { prompt ->
                        ConversationalAIVO(
                            id = prompt.recordId,
                            prompt = prompt.msg,
                            isDeflected = prompt.isDeflected
                        )
                    }

                _conversationalAIState.update { currentState ->
                    // Keep the selection only if that prompt is still in the refreshed list
                    val currentSelected = currentState.selectedPrompt
                    // With prompt 3 selected and a refreshed list holding ids 1, 2 and 3, the
                    // selection becomes the new object for id 3, so edited fields show.
                    val selectedExists = promptsVO.any { it.id == currentSelected?.id }
                    currentState.copy(
                        conversationalAIFlow = promptsVO,
                        source = chatPrompts?.aiChat?.site,
                        interactionSummaryText = chatPrompts?.aiChat?.summary.orEmpty(),
                        selectedPrompt = if (selectedExists) promptsVO.first { it.id == currentSelected?.id } else null
                    )
                }
            }
        }
    }

    fun toggleSummaryExpanded() {
        _conversationalAIState.update { state ->
            state.copy(isSummaryExpanded = !state.isSummaryExpanded)
        }
    }

    fun setSelectedPrompt(prompt: ConversationalAIVO?) {
        _conversationalAIState.update { currentState ->
            currentState.copy(selectedPrompt = prompt)
        }
    }

    /**
     * A later database emission replaces this value with the chat's stored site.
     */
    fun setSource(source: String?) {
        _conversationalAIState.update {
            it.copy(
                source = source
            )
        }
    }

    fun toggleDeflectedFilter() {
        _conversationalAIState.update { state ->
            state.copy(isDeflectedFilterSelected = !state.isDeflectedFilterSelected)
        }
    }

    /**
     * Prompts, selection and source are left unchanged.
     */
    fun resetScreenUiState() {
        _conversationalAIState.update {
            it.copy(
                isSummaryExpanded = false,
                isDeflectedFilterSelected = false
            )
        }
    }
}
