package com.sollanor.pnphub.screens.fragments.account.monitoringNotices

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MonitoringNoticesListing : Hilt_MonitoringNoticesListing() {

    internal lateinit var mContext: Context
    /**
     * Scoped to the activity, so the unread flag cleared here is the one other screens observe.
     */
    private val accountVM by activityViewModels<AccountViewModel>()
    private val devicesVM by activityViewModels<DevicesViewModel> ()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mContext = activity as Context
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    MonitoringNoticesComposable(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(0.dp)
                    )
                }
            }
        }
    }

    @Composable
    fun MonitoringNoticesComposable(
        modifier: Modifier = Modifier
    ) {
        // Keyed on Unit, so it runs once each time this composable enters composition. It marks
        // notices read in both the stored flag and the ViewModel, logs the visit and starts a
        // fetch.
        LaunchedEffect(Unit) {
            Utils.setMonitoringNoticesUnread(false)
            accountVM.isMonitoringNoticesUnRead().value = false
            Utils.logAnalyticsEvent("account_monitoring_notices", null)
            accountVM.getMonitoringNotices()
        }

        // ViewModel data + UI state
        val monitoringNotices by accountVM.monitoringNotices.collectAsState()
        // Held by remember only, so it resets to false when the view is recreated.
        var isRefreshing by remember { mutableStateOf(false) }

        // Runs again whenever the collected notices change, so a finished refresh hides the
        // spinner. Notices that arrive while the screen is open are also marked read.
        LaunchedEffect(monitoringNotices) {
            if (isRefreshing) isRefreshing = false
            Utils.setMonitoringNoticesUnread(false)
            accountVM.isMonitoringNoticesUnRead().value = false
        }

        // --- Render Screen ---
        MonitoringNoticesScreen(
            monitoringNotices = monitoringNotices,
            isRefreshing = isRefreshing,
            onRefresh = {
                isRefreshing = true
                accountVM.getMonitoringNotices()
            },
            onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
            modifier = modifier,
            accountVM = accountVM,
            devicesVM = devicesVM
        )
    }
}
