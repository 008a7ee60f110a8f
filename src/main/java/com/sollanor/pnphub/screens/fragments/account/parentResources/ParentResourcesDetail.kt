/*
 * Shows the details of the resource selected in a view model shared across the activity, inside a
 * Compose view hosted by a fragment. It also turns that view model's state into actions: a website
 * dialog, an email, a phone dialer or going back. The composable reads the state, runs whichever
 * event is set and reports user actions back to the view model.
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

import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ParentResourcesDetail : Hilt_ParentResourcesDetail() {

    internal lateinit var context: Context
    /**
     * Scoped to the activity, so a resource selected from another fragment of the same activity is
     * visible here.
     */
    private val viewModel: ParentResourcesViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Set before composing because sendEmail below uses this context.
        context = activity as Context
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed, not
            // merely until the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    ParentResourcesDetailComposable(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(0.dp),
                    )
                }
            }
        }
    }

    @Composable
    private fun ParentResourcesDetailComposable(
        modifier: Modifier = Modifier,
    ) {
        // Every state change recomposes this function, so each branch below is checked again
        // against the new values.
        val state by viewModel.parentResourcesState.collectAsState()
        val websiteUrlToShow = state.websiteUrlToShow
        val sendEmailEvent = state.sendEmailEvent
        val openPhoneDialerEvent = state.openPhoneDialerEvent
        val selectedResource = state.selectedResource
        
        // Leave the screen once no resource is selected anymore
        LaunchedEffect(selectedResource) {
            // The effect reruns only when selectedResource changes; if it starts out null, the
            // screen goes back at once.
            if (selectedResource == null) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        
        if (websiteUrlToShow != null) {
            // The dialog stays shown while the URL is non-null; dismissing it is reported to the
            // view model.
            WebsiteDialog(url = websiteUrlToShow, onDismiss = { viewModel.onWebsiteDialogDismissed() })
        }
        if (sendEmailEvent != null) {
            // The event pair is passed on in order, first then second, to sendEmail.
            Utils.sendEmail(context, sendEmailEvent.first, sendEmailEvent.second)
            viewModel.resetSelectedResources()
        }
        if (openPhoneDialerEvent != null) {
            launchPhoneDialer(openPhoneDialerEvent)
            viewModel.resetSelectedResources()
        }
        
        if (selectedResource != null) {
            ParentResourcesDetailsScreen(
                resource = selectedResource,
                onBackPressed = {
                    viewModel.setSelectedResource(null)
                    activity?.onBackPressedDispatcher?.onBackPressed()
                },
                onResourceClick = { resource ->
                    viewModel.onResourceClicked(resource)
                },
                modifier = modifier,
            )
        }
    }

    private fun launchPhoneDialer(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, e.g.
        // "12345" becomes "tel:12345".
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }
}
