/*
 * Shows the detail screen for the selected conversational AI prompt, hosted in a fragment through
 * Compose. Two activity-scoped view models share state: one holds the selected prompt, the other
 * the selected activity, whose avatar id goes to the detail screen. The composable collects both
 * flows and draws nothing until an activity is selected. It navigates back when the prompt becomes
 * null or the screen's back callback fires.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivitiesViewModel
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConversationalAIDetailFragment : Hilt_ConversationalAIDetailFragment() {
    /**
     * Scoped to the host activity, so a prompt selected on an earlier screen is visible here.
     */
    private val viewModel: ConversationalAIViewModel by activityViewModels()
    private val activitiesViewModel: ActivitiesViewModel by activityViewModels()

    internal lateinit var context: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        context = activity as Context
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than the
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    ParentResourcesDetailComposable(modifier = Modifier.fillMaxSize().padding(0.dp))
                }
            }
        }
    }

    @Composable
    fun ParentResourcesDetailComposable(
        modifier: Modifier = Modifier,
    ) {
        val conversationalAIState by viewModel.conversationalAIState.collectAsState()
        val activitiesState by activitiesViewModel.activityFeedState.collectAsState()

        val selectedPrompt = conversationalAIState.selectedPrompt
        // With no selected activity this returns before the back-navigation effect is launched.
        val selectedActivity = activitiesState.selectedActivity ?: return

        // Leave the screen once no prompt is selected anymore
        LaunchedEffect(selectedPrompt) {
            if (selectedPrompt == null) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // Nothing is drawn while the prompt is null; the effect above handles leaving.
        selectedPrompt?.let {
            val avatarId = selectedActivity.avatarId
            ConversationalAIDetailsScreen(
                conversationalAIState,
                avatarId,
                {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                },
                modifier = modifier,
            )
        }
    }

    private fun launchPhoneDialer(number: String) {
        // ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
        // permission is needed.
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$number")
        }.also { startActivity(it) }
    }
}
