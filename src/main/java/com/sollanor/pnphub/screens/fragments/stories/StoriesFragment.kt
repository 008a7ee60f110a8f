/*
 * Hosts the Compose stories screen for the kid whose email comes in the fragment arguments.
 * Loading starts in onCreate on the fragment's lifecycle scope, before any view exists. The view
 * is a ComposeView that passes both activity-scoped view models and three navigation callbacks to
 * StoriesScreen. The NavController is only captured in onViewCreated, so the callbacks must not
 * run before then. Both dismiss and openActivityFeed first check that the stories destination is
 * still current, so a second request after the first has navigated away does nothing.
 */
package com.sollanor.pnphub.screens.fragments.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * A kid's stories (argument kidEmail), opened from the feed's story rings, a push or the daily
 * reminder. The state lives in the activity-scoped [StoriesViewModel].
 */
@AndroidEntryPoint
class StoriesFragment : Hilt_StoriesFragment() {
    private lateinit var navController: NavController
    private val storiesViewModel: StoriesViewModel by activityViewModels()
    private val homeScreenViewModel: HomeScreenViewModel by activityViewModels()

    /**
     * Read again on every access; a missing argument gives an empty email, not an error.
     */
    private val kidEmail: String
        get() = arguments?.getString(Params.KID_EMAIL).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so a view that is rebuilt from the back stack
        // does not trigger another load.
        lifecycleScope.launch { storiesViewModel.loadStories(requireContext(), kidEmail) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle, because a fragment's view can be
            // destroyed while the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    StoriesScreen(
                        kidEmail = kidEmail,
                        storiesVM = storiesViewModel,
                        homeScreenVM = homeScreenViewModel,
                        onDismiss = ::dismiss,
                        onOpenActivities = ::openActivities,
                        onGoToActivityFeed = { openActivityFeed() }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once the view exists; dismiss, openActivities and openActivityFeed all read it,
        // so they must not be called before this point.
        navController = view.findNavController()
    }

    private fun dismiss() {
        // The close button and a drag can both ask; only the first closes
        if (navController.currentDestination?.id != R.id.stories_fragment) return
        // Logged only on the call that actually closes, never on the ignored duplicate.
        storiesViewModel.logStoriesDismissed()
        navController.popBackStack()
    }

    private fun openActivities(categoryId: Int) {
        // Stores the category in the shared view model before leaving, so the feed finds the
        // filter when it resumes.
        storiesViewModel.openActivities(categoryId)
        openActivityFeed()
    }

    /**
     * Back to the feed, which reads a category filter set for it when it resumes.
     */
    private fun openActivityFeed() {
        if (navController.currentDestination?.id != R.id.stories_fragment) return
        // With inclusive false the feed stays on top. popBackStack returns false when the feed is
        // not on the back stack, and a new feed is then navigated to instead.
        if (!navController.popBackStack(R.id.activityFeedFragment, false)) {
            navController.navigate(R.id.activityFeedFragment)
        }
    }
}
