/*
 * Shows the conversational AI screen for whichever activity is selected in the shared activity
 * feed, drawn with Compose inside a fragment view. Both view models are scoped to the host
 * activity, so the selection and the AI state are shared with other fragments of that activity.
 * The composable reads the selected activity, passes its site to ConversationalAIViewModel and
 * renders ConversationalAIScreen. Back clears the selection before leaving, and a prompt click
 * moves to the detail destination. navController is assigned only in onViewCreated, so navigation
 * must not run before the view exists.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import android.content.Context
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
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivitiesViewModel
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConversationalAIListingFragment : Hilt_ConversationalAIListingFragment() {
    /**
     * Assigned from the host activity in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context
    private lateinit var navController: NavController
    private val activityVM: ActivitiesViewModel by activityViewModels()
    private val conversationalAIViewModel: ConversationalAIViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        context = activity as Context

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    ConversationalAIComposable(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(0.dp),
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed by navigateToDetailFragment, which is only reachable once the composed screen is
        // showing.
        navController = view.findNavController()
    }

    @Composable
    fun ConversationalAIComposable(modifier: Modifier = Modifier) {
        // With the constant key Unit, the event is logged once when the composable enters
        // composition, not on each recomposition.
        LaunchedEffect(Unit) {
            Utils.logAnalyticsEvent("activity_feed_conversational_ai", null)
        }

        // Each new emission recomposes, so changing or clearing the selection shows, swaps or
        // hides the screen.
        val activityFeedState by activityVM.activityFeedState.collectAsState()

        // Nothing is shown until an activity has been selected
        activityFeedState.selectedActivity?.let { activityFeed ->
            conversationalAIViewModel.setSource(activityFeed.site)
            // The back action clears the selection first, which makes the let block render
            // nothing, then hands the press to the activity's dispatcher.
            ConversationalAIScreen(
                viewModel = conversationalAIViewModel,
                selectedActivity = activityFeed,

                onBackPressed = {
                    activityVM.setSelectedActivity(null)
                    activity?.onBackPressedDispatcher?.onBackPressed()
                },
                onPromptClick = {
                    navigateToDetailFragment()
                },
                modifier = modifier
            )
        }
    }

    private fun navigateToDetailFragment() {
        // If the user is already on conversationalAIDetail, for example after a quick double tap,
        // the guard skips navigating so a second copy is not pushed.
        if (navController.currentDestination?.id != R.id.conversationalAIDetail) {
            navController.navigate(R.id.navigate_to_conversationalAIDetail)
        }
    }
}
