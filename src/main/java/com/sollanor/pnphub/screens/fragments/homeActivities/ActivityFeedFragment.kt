/*
 * Shows the feed as Compose content inside a ComposeView and routes each screen callback either to
 * a method of the shared ActivitiesViewModel or to one of three local helpers that navigate or
 * copy to the clipboard. Each resume reloads the feed and fetches the story rings in a coroutine
 * that joins data from the stories, devices and home-screen view models. The NavController is
 * captured in onViewCreated, so the navigating helpers rely on the view having been created before
 * any callback fires.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesVO
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The Activity tab: hosts the feed screen. Its state lives in the activity-scoped
 * [ActivitiesViewModel], shared with the conversational-AI screens the feed opens.
 */
@AndroidEntryPoint
class ActivityFeedFragment : Hilt_ActivityFeedFragment() {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException, which
     * only the two navigating helpers would do.
     */
    private lateinit var navController: NavController
    /**
     * activityViewModels scopes each of these four to the host activity, so the instances outlive
     * this fragment's view and are the same objects other fragments of that activity get.
     */
    private val activitiesVM: ActivitiesViewModel by activityViewModels()
    private val storiesViewModel: StoriesViewModel by activityViewModels()
    private val devicesViewModel: DevicesViewModel by activityViewModels()
    private val homeScreenViewModel: HomeScreenViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class's returned view is ignored; the ComposeView built below is what the
        // fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)
        // Logged each time onCreateView runs, which can happen more than once for one fragment
        // instance.
        Utils.logAnalyticsEvent(Params.OPEN_ACTIVITY_FEED, null)
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle instead of on window
            // detach, so the composition lives from onCreateView to onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    ActivityFeedScreen(
                        modifier = Modifier.fillMaxSize(),
                        activitiesVM = activitiesVM,
                        isAllFeedFetched = activitiesVM.isAllFeedFetched,
                        onSearchCloseClick = activitiesVM::onSearchCloseClick,
                        onFilterClick = { activitiesVM.showFilterDialog(true) },
                        onFlaggedClick = activitiesVM::onFlaggedClick,
                        onFlaggedCloseClick = activitiesVM::onFlaggedCloseClick,
                        onNewActivityClick = activitiesVM::onNewActivityClick,
                        onRefresh = activitiesVM::onRefresh,
                        onLoadMore = activitiesVM::onLoadMore,
                        onStoryClick = ::openStories,
                        onSearch = activitiesVM::onSearch,
                        onFilterReset = activitiesVM::onFilterReset,
                        onFilterSeeResults = activitiesVM::onFilterSeeResults,
                        onFilterItemClick = activitiesVM::onFilterItemClick,
                        onFilterBack = activitiesVM::onFilterBack,
                        onMoreOptionsCopy = ::copyWebsiteAddress,
                        onConversationalAIClick = ::openConversationalAI
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the feed is reloaded when the user comes back from the stories
        // or AI screens.
        activitiesVM.loadFeed()
        // The story rings of the kids with stories
        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine is tied to the view lifecycle and is cancelled if the view is
            // destroyed first.
            activitiesVM.setStories(
                storiesViewModel.getStoriesKidsList(requireContext(), devicesViewModel.getSchoolDevices(), homeScreenViewModel)
            )
        }
    }

    private fun openStories(story: StoriesVO) {
        // A story with no kid email is ignored: nothing is navigated, logged or recorded.
        val kidEmail = story.kidEmail ?: return
        // The kid email travels to the stories screen as a bundle argument under Params.KID_EMAIL;
        // the log and the engagement stamp follow the navigation.
        navController.navigate(R.id.navigate_to_stories_fragment, bundleOf(Params.KID_EMAIL to kidEmail))
        storiesViewModel.logStoriesOpen(kidEmail)
        Utils.setUserLastEngagement()
    }

    private fun openConversationalAI() {
        // A second tap while the listing opens must not navigate again
        if (navController.currentDestination?.id == R.id.activityFeedFragment) {
            navController.navigate(R.id.navigate_to_conversationalAIListingFragment)
        }
    }

    private fun copyWebsiteAddress() {
        // Reads selectedFeed from the state at call time and asks the view model for that item's
        // link.
        val link = activitiesVM.getLink(activitiesVM.activityFeedState.value.selectedFeed)
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies it as plain text labelled with the copy_website_address string, then hides the
        // options.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.copy_website_address), link))
        activitiesVM.hideMoreOptions()
    }
}
