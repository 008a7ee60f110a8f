/*
 * Shows the time zone picker as a Compose screen inside a fragment. Both view models come from the
 * host activity's scope, so the time-off and home state changed here are the same instances other
 * screens of that activity read. Picking a row that is not the saved one asks TimeOffViewModel to
 * update the time zone, with HomeScreenViewModel passed along. Picking the saved row does nothing.
 */
package com.sollanor.pnphub.screens.fragments.account.timeZone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The time zone of the schedules. A new one moves every schedule to it on the server, and the
 * home info is read again.
 */
@AndroidEntryPoint
class TimeZoneListing : Hilt_TimeZoneListing() {

    private lateinit var mContext: Context
    private val timeOffVM: TimeOffViewModel by activityViewModels()
    private val homeScreenVM: HomeScreenViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Its result is ignored; the ComposeView built below becomes the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        mContext = requireContext()

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // for a fragment's view is the view lifecycle, rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    TimeZoneSelectionComposable(
                        onTimeZoneSelected = { timeZone ->
                            if (!timeZone.isSelected) timeOffVM.updateTimeZone(timeZone.timeZoneValue, homeScreenVM)
                        },
                        onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
                        modifier = Modifier.fillMaxSize(),
                        timeOffVM = timeOffVM,
                        context = mContext
                    )
                }
            }
        }
    }
}
