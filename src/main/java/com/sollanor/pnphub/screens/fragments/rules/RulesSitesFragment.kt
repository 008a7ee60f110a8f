/*
 * Shows the denied and allowed sites of the kid named by Params.KID_EMAIL. It looks that e-mail up
 * among the activity-shared school devices and loads the kid into a screen-scoped RulesViewModel.
 * It hosts RulesSitesComposable, which can retry the load or navigate up.
 */
package com.sollanor.pnphub.screens.fragments.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Denied and allowed sites of one kid (Params.KID_EMAIL).
 */
@AndroidEntryPoint
class RulesSitesFragment : Hilt_RulesSitesFragment() {

    private val devicesVM: DevicesViewModel by activityViewModels()

    // Scoped to this screen, so another kid's rules never show while this kid's load.
    private val rulesVM: RulesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val kidEmail = arguments?.getString(Params.KID_EMAIL)
        // If no device matches, a null profileId makes getRules send profileId 0, and setKid uses
        // the full name as the first name.
        val device = devicesVM.getSchoolDevices().firstOrNull { it.kidEmail == kidEmail }
        rulesVM.setKid(kidEmail, device?.profileId, devicesVM.getFullName(kidEmail), device?.fname)
        // setKid must run first, since getRules reads the profileId and e-mail it stores. Both run
        // again whenever the view is recreated.
        rulesVM.getRules()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    RulesSitesComposable(
                        viewModel = rulesVM,
                        onRetryClick = { rulesVM.getRules() },
                        onBackPressed = { findNavController().navigateUp() }
                    )
                }
            }
        }
    }
}
