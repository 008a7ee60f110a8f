/*
 * Hosts the pause screen as Compose content inside a fragment, backed by view models shared with
 * the host activity. Two Rx subscriptions are set up in onCreateView and cleared in onDestroyView:
 * one refreshes the listing after a user info update, the other shows a toast for stop/resume
 * results. The listing is refreshed on first composition, on each ON_RESUME, and after a
 * successful info update. Before sending a request, the screen sets the pause view model's loading
 * flag, and the Rx handlers clear it.
 */
package com.sollanor.pnphub.screens.fragments.pause

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffManageRequest
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.BottomConfirmationDialog
import com.sollanor.pnphub.ui.common.DefaultHomeAlertDialog
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@AndroidEntryPoint
class PauseFragment : Hilt_PauseFragment() {

    // Rx subscriptions
    private val mCompositeDisposable = CompositeDisposable()

    // Activity
    private lateinit var context: Context

    // View Models
    private val homeScreenViewModel: HomeScreenViewModel by activityViewModels()
    /**
     * activityViewModels scopes these to the host activity, so their state outlives this
     * fragment's view and is shared with other screens of that activity.
     */
    private val devicesVM: DevicesViewModel by activityViewModels()
    private val timeOffVM: TimeOffViewModel by activityViewModels()
    private val profilesVM: ProfilesViewModel by activityViewModels()
    private val pauseVM: PauseViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded, because the view returned below is the Compose host.
        super.onCreateView(inflater, container, savedInstanceState)

        // context must be set before the subscriptions below, since refreshView and the response
        // handlers read it.
        context = requireActivity()

        // Initialize Rx observers
        observeGetInfoResponse()
        // Subscriptions are made once per view creation and are undone in onDestroyView, so they
        // do not pile up when the view is recreated.
        observeStopResumeResponse()

        // Log screen open
        Utils.logAnalyticsEvent("open_pause", null)

        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree lifecycle, so it is disposed together with the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    PauseComposableScreen()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the composite usable, so the next onCreateView can
        // add subscriptions to it again.
        mCompositeDisposable.clear()
    }

    @Composable
    fun PauseComposableScreen() {
        // Collect dialog state from home screen
        val defaultHomeAlertUiState by homeScreenViewModel.defaultHomeAlertUiState.collectAsState()

        // Collect schedules state from TimeOffViewModel
        val schedulesState by timeOffVM.schedulesState.collectAsState()

        // Refresh pause listing on screen enter
        LaunchedEffect(Unit) {
            // The Unit key runs this once each time the composable enters composition.
            refreshView()
        }

        // Adding the observer while the lifecycle is already resumed delivers ON_RESUME at once,
        // so on first show the listing may refresh twice, here and in the LaunchedEffect.
        DisposableEffect(viewLifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    refreshView()
                }
            }

            viewLifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                // Removing the observer stops a disposed composition from still receiving
                // lifecycle events.
                viewLifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // Main Content
        PauseComposable(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp),
            viewModel = pauseVM,
            onPauseToggle = { isChecked, pauseVO ->
                if (pauseVO.isPauseSupported && pauseVO.offTimeId <= 0) {
                    // Loading is raised only for a supported pause that has no existing off time
                    // id (zero or negative); other toggles reach handlePauseToggle with the flag
                    // untouched.
                    pauseVM.setIsLoading(true)
                }
                pauseVM.handlePauseToggle(
                    context,
                    isChecked, pauseVO, profilesVM, devicesVM, timeOffVM
                )
            },
            onPauseAllToggle = { isPaused ->
                pauseVM.setIsLoading(true)
                pauseVM.sendPauseAllRequest(isPaused)
            }
        )

        // Dialogs
        defaultHomeAlertUiState?.let { uiState ->
            DefaultHomeAlertDialog(
                title = uiState.title,
                message = uiState.message,
                buttonText = uiState.buttonText,
                onDismiss = { homeScreenViewModel.dismissDefaultHomeAlert() },
                onButtonClick = { homeScreenViewModel.dismissDefaultHomeAlert() }
            )
        }

        // Stop/Resume Dialog
        schedulesState.stopResumeDialogState?.let { dialogState ->
            BottomConfirmationDialog(
                title = dialogState.title,
                onConfirm = {
                    onStopResumeClick(
                        timeOffVM.getTimeOffsById(dialogState.timeOffId),
                        if (dialogState.showResume) "start" else "stop"
                    )
                    timeOffVM.dismissStopResumeDialog()
                },
                description = dialogState.description,
                onDismiss = {
                    onStopResumeClick(
                        timeOffVM.getTimeOffsById(dialogState.timeOffId),
                        "dismiss"
                    )
                    timeOffVM.dismissStopResumeDialog()
                },
                confirmButtonText = dialogState.confirmButtonText,
            )
        }
    }

    /**
     * Kept as a lambda property so getRefreshView can hand the same function to callers. The
     * enabled flag is computed before the listing is requested.
     */
    private val refreshView: () -> Unit = {
        pauseVM.isPauseEnabled.value = pauseVM.isPauseAllEnabled(timeOffVM, devicesVM)
        pauseVM.getPauseListing(context, devicesVM, timeOffVM)
    }

    fun getRefreshView(): (() -> Unit) = refreshView

    private fun observeGetInfoResponse() {
        val observable =
            homeScreenViewModel.infoUpdate.observeOn(AndroidSchedulers.mainThread())
        mCompositeDisposable.add(
            observable.subscribe({ userInfoResponseSuccess ->
                //Success case
                if (userInfoResponseSuccess == true) {
                    // Only an explicit true refreshes; false or null just ends loading.
                    refreshView()
                }
                pauseVM.setIsLoading(false)
            }, { userInfoResponseError ->
                //Fail Case
                if (userInfoResponseError !is IllegalStateException) {
                    // IllegalStateException errors end loading without the server error dialog. In
                    // Rx an error ends the stream, so later updates are not seen until the view is
                    // recreated.
                    homeScreenViewModel.showServerError()
                }
                pauseVM.setIsLoading(false)
            })
        )
    }


    private fun onStopResumeClick(
        timeOffsEntity: TimeOffsEntity,
        action: String,
    ) {
        // Case-insensitive check; "dismiss" does nothing here, and the caller still clears the
        // dialog state.
        if (!action.equals("dismiss", true)) {
            pauseVM.setIsLoading(true)
            pauseVM.handleStopResumeClick(context, action, timeOffVM, timeOffsEntity)
        }
    }

    private fun observeStopResumeResponse() {
        mCompositeDisposable.add(
            timeOffVM.isTimeOffStoppedResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // On success the loading flag is not cleared here; only the error branch
                        // below clears it.
                        stopResumeResponseHandler(it)
                    },
                    {
                        pauseVM.setIsLoading(false)
                    }
                )
        )
    }

    private fun stopResumeResponseHandler(manageRequest: TimeOffManageRequest) {
        // The entity is looked up by the response's id only to put its name in the toast text.
        val entity: TimeOffsEntity = timeOffVM.getTimeOffsById(manageRequest.timeOffId)
        // Case-insensitive; any action other than "stop", including "start", shows the resumed
        // message.
        if (manageRequest.action.equals("stop", true)) {
            mCustomToast?.showCustomToast(
                context.getString(
                    R.string.scheduled_off_time_stopped,
                    entity.name
                )
            )
            Utils.logAnalyticsEvent("timeoff_stop", null)
        } else {
            mCustomToast?.showCustomToast(
                context.getString(
                    R.string.scheduled_off_time_resumed,
                    entity.name
                )
            )
            Utils.logAnalyticsEvent("timeoff_resume", null)
        }
    }
}
