/*
 * A function object that forwards each Boolean it receives to the view model's showSearchDialog.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities

class ShowSearchDialogListener(private val activitiesVM: ActivitiesViewModel) :
    (Boolean) -> Unit {
    override fun invoke(shouldShowDialog: Boolean) {
        activitiesVM.showSearchDialog(shouldShowDialog = shouldShowDialog)
    }

}
