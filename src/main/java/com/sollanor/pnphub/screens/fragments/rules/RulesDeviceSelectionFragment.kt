/*
 * Lists the school devices from the activity-shared DevicesViewModel as one expandable entry per
 * kid. Each entry gets the same two child actions, categories and sites. A child tap reports the
 * kid's e-mail and the tapped action's text. onDeviceAction maps that text to a navigation
 * destination and passes the e-mail as Params.KID_EMAIL, which the categories and sites screens
 * read to pick their kid. An info icon flips a local Compose flag that shows or hides InfoDialog.
 */
package com.sollanor.pnphub.screens.fragments.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.ui.common.InfoDialog
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Rules tab: one group per kid with a school device, each offering the categories and the sites
 * screens for that kid.
 */
@AndroidEntryPoint
class RulesDeviceSelectionFragment : Hilt_RulesDeviceSelectionFragment() {

    private val devicesVM: DevicesViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The list is read once per view creation and not observed, so later device changes show
        // only after the view is rebuilt.
        val kids = devicesVM.getSchoolDevices().map { device ->
            SpinnerVO().apply {
                profileId = device.profileId
                // Every entry is a school device because the source list is getSchoolDevices.
                isSchoolDevice = true
                kidEmail = device.kidEmail
                fName = devicesVM.getFullName(device.kidEmail)
                showPause = device.showPause
                avatarPath = device.avatarId
            }
        }
        // onDeviceAction tells the actions apart by this displayed text, so both places must read
        // the same string resources.
        val actions = listOf(getString(R.string.categories), getString(R.string.rules_sites))

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    // This is held with remember, not rememberSaveable, so an open dialog closes
                    // on a configuration change.
                    var showInfo by remember { mutableStateOf(false) }
                    RulesDeviceSelectionComposable(
                        listDataHeader = kids,
                        listDataChild = kids.associateWith { actions },
                        onDeviceAction = { email, action, _ -> onDeviceAction(email, action) },
                        onInfoClick = { showInfo = true }
                    )
                    if (showInfo) {
                        InfoDialog(
                            title = getString(R.string.rules),
                            message = getString(R.string.rules_info),
                            onDismissRequest = { showInfo = false }
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the chosen screen for the kid; a header tap ("expand/collapse") opens nothing.
     */
    private fun onDeviceAction(email: String, action: String) {
        // The action text is compared with freshly read resource strings. For example, "Sites"
        // matches R.string.rules_sites and leads to rulesSitesFragment.
        val destination = when (action) {
            getString(R.string.categories) -> R.id.rulesCategoriesFragment
            getString(R.string.rules_sites) -> R.id.rulesSitesFragment
            else -> return
        }
        // The e-mail travels under Params.KID_EMAIL, the key both target fragments read in
        // onCreateView.
        findNavController().navigate(destination, bundleOf(Params.KID_EMAIL to email))
    }
}
