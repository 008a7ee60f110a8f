/*
 * Handles picking a kid in the profile spinner: it stores the kid's email and profile id on the
 * view model, flags that kid in the child list, then records the selected email.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel

internal class KidProfileSelectedHandler(
    private val timeOffVM: TimeOffViewModel,
    private val profilesViewModel: ProfilesViewModel
) : (SpinnerVO) -> Unit {

    override fun invoke(profile: SpinnerVO) {
        timeOffVM.kidEmail = profile.kidEmail
        // The stored profile id comes from the view model's email lookup against the profiles view
        // model, while the list match below uses the spinner item's own id.
        timeOffVM.profileId = timeOffVM.getProfileId(profile.kidEmail, profilesViewModel)
        // Mark only the chosen profile as selected in the child list
        timeOffVM.setChildList(
            timeOffVM.createTOUiState.value.childList.map { kid ->
                kid.copy(isSelected = kid.profileId == profile.profileId)
            }
        )
        timeOffVM.setSelectedKidEmailId(profile.kidEmail)
    }
}
