/*
 * Hosts the parent resources list as a Compose screen inside a fragment, reading all its state
 * from a view model scoped to the activity. onCreateView builds a ComposeView whose composable
 * collects that state, filters the list by the search query, and turns pending email, dialer and
 * website-dialog entries into actions before telling the view model about them. onViewCreated adds
 * a navigation listener that clears expanded accordions and the query once the user leaves both
 * the list and the detail destinations. onDestroyView removes that listener, so the add and remove
 * calls must stay paired.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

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
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

@AndroidEntryPoint
class ParentResourcesListing : Hilt_ParentResourcesListing() {

    internal lateinit var context: Context
    /**
     * Scoped to the activity, so the state, including the selected resource set before navigating,
     * outlives this fragment's view and is shared with other fragments of the same activity.
     */
    private val viewModel: ParentResourcesViewModel by activityViewModels()
    private lateinit var navController: NavController

    // Resets expanded accordions and the search query once navigation leaves the resources screens
    private val accordionResetDestinationListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.parentResources && destination.id != R.id.parentResourcesDetail) {
                viewModel.clearExpandedAccordionFids()
                viewModel.setSearchQuery("")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Kept in a field because the composable passes it to Utils.sendEmail.
        context = activity as Context

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, so each new view
            // builds a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    ParentResourcesComposable(modifier = Modifier
                        .fillMaxSize()
                        .padding(0.dp))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // navController is lateinit and assigned here, so onDestroyView depends on onViewCreated
        // having run first.
        navController.addOnDestinationChangedListener(accordionResetDestinationListener)
    }

    override fun onDestroyView() {
        navController.removeOnDestinationChangedListener(accordionResetDestinationListener)
        super.onDestroyView()
    }

    @Composable
    fun ParentResourcesComposable(modifier: Modifier = Modifier) {
        val parentResourcesState by viewModel.parentResourcesState.collectAsState()
        val parentResourcesData = parentResourcesState.parentResourcesFlow
        val localWebsiteUrlToShow = parentResourcesState.websiteUrlToShow
        val sendEmailEvent = parentResourcesState.sendEmailEvent
        val openPhoneDialerEvent = parentResourcesState.openPhoneDialerEvent
        val searchQuery = parentResourcesState.searchQuery

        LaunchedEffect(Unit) {
            Utils.logAnalyticsEvent("account_parent_resources", null)
        }

        // Keyed on the locale value, so the load runs on first composition and again whenever a
        // recomposition sees a different locale.
        LaunchedEffect(Utils.getAppLocale()) {
            viewModel.getLocalParentResources()
        }

        val fullList = parentResourcesData.ifEmpty { emptyList() }
        val filteredList = if (searchQuery.isBlank()) {
            fullList
        } else {
            // Lowercasing with Locale.ROOT and trimming makes the match case-insensitive. For
            // example, " Math " becomes "math" and matches a title such as "Maths Club". Null
            // fields never match, and a query made only of spaces skips filtering because of the
            // isBlank check.
            val query = searchQuery.lowercase(Locale.ROOT).trim()
            fun String?.matchesSearch(): Boolean = this?.lowercase(Locale.ROOT)?.contains(query) == true
            fullList.filter { resource ->
                resource.fid.matchesSearch() ||
                resource.title.matchesSearch() ||
                resource.description.matchesSearch() ||
                resource.resource.matchesSearch()
            }
        }

        if (localWebsiteUrlToShow != null) {
            WebsiteDialog(url = localWebsiteUrlToShow, onDismiss = {
                viewModel.onWebsiteDialogDismissed()
            })
        }

        // This runs in the composition body rather than in an effect, so it repeats on every
        // recomposition for as long as the state still holds the event.
        if (sendEmailEvent != null) {
            val (subject, content) = sendEmailEvent
            Utils.sendEmail(context, subject, content)
            viewModel.resetSelectedResources()
        }

        if (openPhoneDialerEvent != null) {
            launchPhoneDialer(openPhoneDialerEvent)
            viewModel.resetSelectedResources()
        }

        // totalSchoolResources is the unfiltered size, so it differs from parentResources.size
        // while a search is active.
        ParentResourcesScreen(
            viewModel = viewModel,
            parentResources = filteredList,
            totalSchoolResources = fullList.size,
            onRefresh = {
                viewModel.setIsRefreshing()
                viewModel.refreshData()
            },
            onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
            onResourceClick = { resource ->
                viewModel.onResourceClicked(resource)
            },
            onItemClick = { resource ->
                viewModel.setSelectedResource(resource)
                navigateToDetailFragment()
            },
            onSearchTextChange = { query ->
                viewModel.setSearchQuery(query)
            },
            modifier = modifier
        )

    }

    private fun navigateToDetailFragment() {
        val destination = navController.currentDestination
        // Navigation only happens when the current destination is not already the detail screen,
        // so a second tap before the transition finishes does not push the detail screen again. A
        // null destination still navigates.
        if (destination == null || destination.id != R.id.parentResourcesDetail) {
            navController.navigate(R.id.navigate_to_parentResourcesDetail)
        }
    }

    private fun launchPhoneDialer(url: String) {
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            // The value is placed after "tel:", and ACTION_DIAL opens the dialer with that number
            // filled in without placing the call.
            data = Uri.parse("tel:$url")
        }
        startActivity(callIntent)
    }

}
