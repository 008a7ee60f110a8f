/*
 * Hosts the notification settings screen in a ComposeView and connects it to
 * ManageNotificationViewModel. The view model's list and loading flows are collected as Compose
 * state, and a fresh read from the server starts when the screen composes. Each switch change goes
 * to onToggleChange, which replaces the row in notificationList, and that redraws the screen.
 */
package com.sollanor.pnphub.screens.fragments.account.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.sollanor.pnphub.ui.theme.HomeTheme

/**
 * The notification settings screen.
 *
 * Not an entry point (the Hilt component has no injector for it); its view model comes from the
 * host activity's factory.
 */
class ManageNotification : Fragment() {

    /**
     * Scoped to the host activity, so the last list is kept after leaving the screen and is shown
     * again at once on return, until the fresh read replaces it.
     */
    private val notificationVM: ManageNotificationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view, so returning from the back
            // stack composes again and reruns the read below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    // Each new list or loading value from the view model recomposes the screen.
                    val notificationList by notificationVM.notificationList.collectAsState()
                    val isLoading by notificationVM.isLoading.collectAsState()

                    // Read again on each visit, so a change made elsewhere shows.
                    LaunchedEffect(Unit) {
                        notificationVM.getNotificationSettings()
                    }

                    // The rows are drawn only from notificationList, so a switch reflects whatever
                    // the view model last stored, including a value rolled back after a failed
                    // save.
                    NotificationScreen(
                        modifier = Modifier.fillMaxSize(),
                        notificationList = notificationList,
                        onToggleChange = { notificationVM.onToggleChange(it) },
                        onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
                        isLoading = isLoading
                    )
                }
            }
        }
    }
}
