/*
 * Shows the help FAQ screen as Compose content inside a Hilt fragment. onCreateView builds a
 * ComposeView that renders FaqsComposable under HomeTheme. The composable reads the FAQ list and
 * version text from the activity-scoped HelpViewModel as state. On first composition it asks the
 * view model to load both, then logs an analytics event. It passes back navigation and the
 * support-email action down to FaqsListComposable as callbacks. mContext is assigned in
 * onCreateView before setContent, and the composable's uses of it depend on that order.
 */
package com.sollanor.pnphub.screens.fragments.account.help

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
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqsFragment : Hilt_FaqsFragment() {

    /**
     * Assigned in onCreateView before any composition, so the launched effect and the email
     * callback can read it; reading it earlier would throw.
     */
    private lateinit var mContext: Context
    /**
     * Scoped to the host activity, so this fragment and other fragments of the same activity share
     * one instance, and its state outlives this fragment's view.
     */
    private val helpVM: HelpViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mContext = requireContext()

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, rather
            // than when the view is merely detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                HomeTheme {
                    FaqsComposable(modifier = Modifier.fillMaxSize().padding(0.dp))
                }
            }
        }
    }

    @Composable
    fun FaqsComposable(modifier: Modifier = Modifier) {
        // Recomposes whenever the view model publishes a new list; it stays empty until initFaqs
        // has run.
        val faqs by helpVM.faqs.collectAsState()
        val appVersion by helpVM.appVersion.collectAsState()

        // Keyed on Unit, so it runs once each time this composable enters composition; recreating
        // the view runs it again and logs another event.
        LaunchedEffect(Unit) {
            helpVM.loadAppVersion()
            helpVM.initFaqs(mContext)
            Utils.logAnalyticsEvent("account_faqs", null)
        }

        FaqsListComposable(
            faqs = faqs,
            appVersion = appVersion,
            onBackPressed = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onSupportEmailClick = {
                helpVM.onSupportEmailClick(mContext)
            },
            modifier = modifier
        )
    }
}
