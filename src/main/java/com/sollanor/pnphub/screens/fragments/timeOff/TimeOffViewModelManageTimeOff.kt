/*
 * Callback for the server reply to a time-off manage request. On success it logs any action and
 * either publishes a handler VO carrying profile id and action (no home screen view model) or
 * refreshes home info through it. It then emits the request on isTimeOffStoppedResponse.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.fragments.timeOff.model.ManageTimeOffResponseHandlerVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffManageRequest
import com.sollanor.pnphub.screens.models.SuccessResponse

internal class TimeOffViewModelManageTimeOff(
    private val request: TimeOffManageRequest,
    private val viewModel: TimeOffViewModel,
    private val homeScreenVM: HomeScreenViewModel?,
    private val profileId: Int,
) : Function1<SuccessResponse, Unit> {
    override fun invoke(response: SuccessResponse) {
        // Only 1 counts as success; 0 or any other value emits false on manageTimeOffResponse
        // instead.
        if (response.success == 1) {
            request.action?.let { action ->
                viewModel.logTimeOffPaused(action)
            }

            when (homeScreenVM) {
                null -> {
                    val manageTimeOffResponseHandlerVO = ManageTimeOffResponseHandlerVO()
                    manageTimeOffResponseHandlerVO.profileId = profileId
                    manageTimeOffResponseHandlerVO.action = request.action
                    viewModel.manageTimeOffResponseHandler.onNext(manageTimeOffResponseHandlerVO)
                }

                else -> {
                    viewModel.refreshHomeInfo(viewModel.manageTimeOffResponse, homeScreenVM)
                }
            }

            viewModel.isTimeOffStoppedResponse.onNext(
                request
            )
        } else {
            viewModel.manageTimeOffResponse.onNext(false)
        }
    }
}
