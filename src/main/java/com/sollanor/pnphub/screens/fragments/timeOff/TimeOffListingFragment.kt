/*
 * Shows the time-off schedules in a Compose screen hosted by a fragment and passes the user's
 * actions on them to view models shared with the activity. onCreateView computes the profile list,
 * subscribes to the view model's response streams and sets the composable as content. The
 * composable keeps its own dialog state and reads schedules and alerts from the view model's state
 * flows. A long press opens quick actions, which onItemClick routes to edit, enable/disable,
 * stop/resume or delete; confirmed requests set the loading flag, send the request and
 * re-subscribe so the Rx handlers can clear the flag and show a toast. Every route to the editor
 * uses the NavController set in onViewCreated.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.BaseFragment
import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.QuickActionsVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ScheduleVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffManageRequest
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.BottomConfirmationDialog
import com.sollanor.pnphub.ui.common.ConfirmationDialog
import com.sollanor.pnphub.ui.common.DefaultHomeAlertDialog
import com.sollanor.pnphub.ui.common.InfoDialog
import com.sollanor.pnphub.ui.theme.HomeTheme

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@AndroidEntryPoint
class TimeOffListingFragment() : Hilt_TimeOffListingFragment(), TimeOffViewModel.OnDialogAction {
    /**
     * Holds every subscription made by observeHomeInfoResponse; clear() rather than dispose() is
     * used, so the container can be refilled after each clear.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private lateinit var navController: NavController
    /**
     * activityViewModels scopes these to the host activity, so ids and flags set on timeOffVM
     * before navigating remain after this fragment's view is gone.
     */
    internal val timeOffVM: TimeOffViewModel by activityViewModels()
    private val homeScreenVM: HomeScreenViewModel by activityViewModels()
    internal val devicesVM: DevicesViewModel by activityViewModels()
    internal val profilesVM: ProfilesViewModel by activityViewModels()
    /**
     * Shadows Fragment.getContext() and is only assigned in onCreateView, so any use before that
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: FragmentActivity

    /**
     * Held in Compose state; a non-null value is what makes the delete confirmation dialog show.
     */
    internal data class DeleteConfirmationData(
        val timeOffId: Int,
        val scheduleName: String
    )

    @SuppressLint("ComposeModifierMissing")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /**
         * The view built by super is discarded; the ComposeView below is the one returned.
         */
        super.onCreateView(inflater, container, savedInstanceState)
        context = requireActivity()
        /**
         * Subscribes before any request can be sent from the UI, so no response arrives
         * unobserved.
         */
        observeHomeInfoResponse()
        context.invalidateOptionsMenu()
	    Utils.logAnalyticsEvent("open_offline_schedules", null)
        timeOffVM.computeProfileList(context, profilesVM)
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, the same point at which onDestroyView clears the subscriptions.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    TimeOffListingScreen()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Found from the view tree, so any navigation before this runs hits an uninitialized
        // lateinit.
        navController = Navigation.findNavController(view)
    }

    override fun onDestroyView() {
        // Clearing stops the Rx handlers from touching toasts and state once the view is gone.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

	@SuppressLint("ComposeModifierMissing")
    @Composable
    private fun TimeOffListingScreen() {
	    // remember keeps these across recompositions only; they reset if the fragment's view is
	    // recreated.
	    var showInfoDialog by remember { mutableStateOf(false) }
	    var quickActionsSchedule by remember { mutableStateOf<ScheduleVO?>(null) }
        var quickActionsList by remember { mutableStateOf<List<QuickActionsVO>>(emptyList()) }
        var showDisableConfirmation by remember { mutableStateOf(false) }
        var disableConfirmationTimeOffId by remember { mutableStateOf<Int?>(null) }
        var deleteConfirmationData by remember { mutableStateOf<DeleteConfirmationData?>(null) }
        
        // Created once because remember has no keys, yet it still reads and writes current state,
        // since the delegated vars go through MutableState.
        val onActionClickCallback = remember {
            { action: QuickActionsVO ->
                onItemClick(
                    action,
                    onShowDisableConfirmation = { timeOffId ->
                        disableConfirmationTimeOffId = timeOffId
                        showDisableConfirmation = true
                    },
                    onShowStopResumeConfirmation = ShowStopResumeDialog(this@TimeOffListingFragment),
                    onShowDeleteConfirmation = { timeOffId, scheduleName ->
                        deleteConfirmationData = DeleteConfirmationData(timeOffId, scheduleName)
                    }
                )
                // Closes the quick actions dialog after any action, including those that open a
                // confirmation next.
                quickActionsSchedule = null
            }
        }

        // collectAsState recomposes the screen on every emission of these flows.
        val schedulesState by timeOffVM.schedulesState.collectAsState()
        val defaultHomeAlertState by timeOffVM.defaultHomeAlertState.collectAsState()

        TimeOffListingComposable(
            schedulesState,
			::onScheduleClick,
			{ _, schedule ->
                timeOffVM.logTimeOffLongPressed("timeoff_long_press")
                // Returns the whole schedule entity, not a string; it is passed on as is to
                // getQuickActions.
                val scheduleName = timeOffVM.getTimeOffsById(schedule.timeOffId)
                val quickActions = timeOffVM.getQuickActions(context, schedule, scheduleName)
                // A non-null schedule is what makes the quick actions dialog below appear.
                quickActionsSchedule = schedule
                quickActionsList = quickActions
			},
            ToggleViewScheduleTimes,
			::onCreateNewClick,
			{ showInfoDialog = true },
		    Modifier
				.fillMaxSize()
				.padding(0.dp)
		)

	    if (showInfoDialog)
		    InfoDialog(
			    title = stringResource(R.string.schedules),
			    message = stringResource(R.string.offline_schedules_info),
			    onDismissRequest = { showInfoDialog = false }
		    )

	    // Only the presence of a schedule matters here; the dialog lists quickActionsList.
	    quickActionsSchedule?.let {
            QuickActionsDialog(
                quickActions = quickActionsList,
                onActionClick = onActionClickCallback,
                onDismissRequest = { quickActionsSchedule = null }
            )
        }
        
        // The !! inside onConfirm rests on this check, because the id is only nulled together with
        // hiding the dialog.
        if (showDisableConfirmation && disableConfirmationTimeOffId != null) {
            BottomConfirmationDialog(
                title = stringResource(R.string.disable_schedule),
                description = stringResource(R.string.disabling_this_schedule_could_also_resume_your_child_s_internet),
                onConfirm = {
                    timeOffVM.setIsLoading(true)
                    timeOffVM.enableDisableRequest(
                        context, false, disableConfirmationTimeOffId!!, homeScreenVM, profilesVM
                    )
                    observeHomeInfoResponse()
                    showDisableConfirmation = false
                    disableConfirmationTimeOffId = null
                },
                onDismiss = {
                    showDisableConfirmation = false
                    disableConfirmationTimeOffId = null
                }
            )
        }
        
        // This dialog state lives in the view model rather than locally, so both buttons must call
        // dismissStopResumeDialog to close it; confirm sends "start" when showResume is true and
        // "stop" otherwise, while dismiss passes "dismiss", which onStopResumeClick ignores.
        schedulesState.stopResumeDialogState?.let { dialogState ->
            val schedule = timeOffVM.getTimeOffsById(dialogState.timeOffId)
            BottomConfirmationDialog(
                title = dialogState.title,
                description = dialogState.description,
                onConfirm = {
                    onStopResumeClick(schedule, if (dialogState.showResume) "start" else "stop")
                    timeOffVM.dismissStopResumeDialog()
                },
                onDismiss = {
                    onStopResumeClick(schedule, "dismiss")
                    timeOffVM.dismissStopResumeDialog()
                },
                confirmButtonText = dialogState.confirmButtonText
            )
        }

        // The schedule name is formatted into the message; confirming starts loading, sends the
        // delete and re-subscribes so the response handlers run.
        deleteConfirmationData?.let { deleteData ->
            ConfirmationDialog(
                title = "",
                message = stringResource(R.string.are_you_sure_you_want_to_delete_this_schedule, deleteData.scheduleName),
                confirmButtonText = stringResource(R.string.delete),
                cancelButtonText = stringResource(R.string.cancel),
                isDeleteDialog = true,
                onConfirm = {
                    timeOffVM.setIsLoading(true)
                    timeOffVM.deleteTimeOffSchedule(context, deleteData.timeOffId, homeScreenVM)
                    observeHomeInfoResponse()
                    deleteConfirmationData = null
                },
                onCancel = {
                    deleteConfirmationData = null
                }
            )
        }

	    // The alert state comes from timeOffVM, so dismissal goes back through
	    // dismissDefaultHomeAlert rather than local state.
	    defaultHomeAlertState?.let {
            DefaultHomeAlertDialog(
                title = it.uiState.title,
                message = it.uiState.message,
                buttonText = it.uiState.buttonText,
                onDismiss = { timeOffVM.dismissDefaultHomeAlert() },
                onButtonClick = DefaultHomeAlertConfirm(it, this@TimeOffListingFragment)
            )
        }
    }

    /**
     * Each call replaces the subscriptions in mCompositeDisposable. Every handler, on success or
     * error, ends by clearing the loading flag, except the delete success path, which only shows a
     * toast (the home info refresh before it has cleared the flag).
     */
    private fun observeHomeInfoResponse() {
        mCompositeDisposable.clear()
        // observeOn the main thread because these handlers show toasts and update state that
        // Compose reads.
        mCompositeDisposable.add(
            homeScreenVM.infoUpdate
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isUpdated ->
                    if (isUpdated) {
                        // A refreshed home info triggers a profile recompute, so the list reflects
                        // what the request changed.
                        timeOffVM.computeProfileList(context, profilesVM)
                    }
                    timeOffVM.setIsLoading(false)
                },
                    {
                        timeOffVM.setIsLoading(false)
                    })
        )
        mCompositeDisposable.add(
            timeOffVM.saveTimeOffResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    timeOffVM.setIsLoading(false)
                },
                    {
                        timeOffVM.setIsLoading(false)
                    })
        )
        // On success the toast message has no name formatted in.
        mCompositeDisposable.add(
            timeOffVM.deleteTimeOffResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isDeleted ->
                    if (isDeleted) mCustomToast?.showCustomToast(
                        getString(R.string.schedule_name_deleted_successfully)
                    ) else timeOffVM.setIsLoading(false)
                },
                    {
                        timeOffVM.setIsLoading(false)
                    })
        )
        mCompositeDisposable.add(
            timeOffVM.isTimeOffEnabledResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isEnabledRequest ->
                    val scheduleName = timeOffVM.getTimeOffsById(isEnabledRequest.timeOffId).name
                    val msg = if (isEnabledRequest.requestType == timeOffVM.enableRequest)
                        getString(R.string.schedule_name_enabled_successfully, scheduleName)
                    else
                        getString(R.string.schedule_name_disabled_successfully, scheduleName)

                    mCustomToast?.showCustomToast(msg)
                },
                    {
                        timeOffVM.setIsLoading(false)
                    })
        )
        // The toast is shown by stopResumeResponseHandler before the loading flag is cleared.
        mCompositeDisposable.add(
            timeOffVM.isTimeOffStoppedResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    stopResumeResponseHandler(response)
                    timeOffVM.setIsLoading(false)
                },
                    {
                        timeOffVM.setIsLoading(false)
                    })
        )
    }

    /**
     * Returns false when getConflictingScheduleId yields 0; otherwise it shows the conflict dialog
     * naming the other schedule (the bedtime label for a bedtime schedule, an empty name when
     * null) and returns true.
     */
    private fun hasConflictingSchedules(timeOffId: Int): Boolean {
        val schedule = timeOffVM.getTimeOffsById(timeOffId)
        // Turns the schedule's timeChunks string into the array form that getConflictingScheduleId
        // takes.
        val scheduleIds = timeOffVM.getChunksStringToArray(schedule.timeChunks)
        val conflictingTimeOffId =
            timeOffVM.getConflictingScheduleId(timeOffId, scheduleIds)
        if (conflictingTimeOffId == 0) {
            return false
        }

        val conflictSchedule = timeOffVM.getTimeOffsById(conflictingTimeOffId)
        val conflictingScheduleName = if (conflictSchedule.isBedtime)
            context.getString(R.string.bedtime)
        else
            conflictSchedule.name ?: ""

        timeOffVM.showConflictingTimesDialog(
            context, conflictingScheduleName
        )
        return true
    }

    /**
     * Reached from onItemClick only when the title is not the disable label; only the enable
     * branch sends a request, other titles are just logged.
     */
    private fun enableDisableAction(vo: QuickActionsVO) {
        // a missing title is treated as an enable request
        val isEnableRequest = vo.title?.equals(getString(R.string.enable_schedule)) ?: true
        timeOffVM.logTimeOffLongPressed(if (isEnableRequest) "timeoff_long_press_enable" else "timeoff_long_press_disable")
        // Enabling without a time range shows an alert that receives this fragment as
        // OnDialogAction, whose onSetTimeRange opens the editor.
        if (isEnableRequest && !timeOffVM.isTimeRangeSelected(vo.timeOffId)) {
            timeOffVM.showTimeRangeMissingAlert(context, this, vo)
            return
        }

        if (isEnableRequest) {
            timeOffVM.setIsLoading(true)
            timeOffVM.enableDisableRequest(
                context, true, vo.timeOffId, homeScreenVM, profilesVM
            )
            observeHomeInfoResponse()
        }
    }

    private fun stopResumeAction(
        vo: QuickActionsVO,
        onShowStopResumeConfirmation: ((timeOffId: Int, showResume: Boolean) -> Unit)? = null
    ) {
        // Case-insensitive match against the two resume labels; any other title, including null
        // (which toString turns into "null"), counts as stop early.
        val showResume =
            vo.title.toString().equals(getString(R.string.resume_schedule), true)
                .or(
                    vo.title.toString().equals(getString(R.string.resume_bedtime), true)
                )
        timeOffVM.logTimeOffLongPressed(if (showResume) "timeoff_long_press_resume" else "timeoff_long_press_stop_early")
        // This method only decides and logs; the dialog itself comes from the callback, and with a
        // null callback nothing is shown.
        onShowStopResumeConfirmation?.invoke(vo.timeOffId, showResume)
    }

    // OnMenuClickListeners
    // ====================
    fun onItemClick(
        vo: QuickActionsVO,
        onShowDisableConfirmation: ((timeOffId: Int) -> Unit)? = null,
        onShowStopResumeConfirmation: ((timeOffId: Int, showResume: Boolean) -> Unit)? = null,
        onShowDeleteConfirmation: ((timeOffId: Int, scheduleName: String) -> Unit)? = null
    ) {
        // Any quick actions dialog held by the view model is cancelled before the action runs; an
        // id matching none of the four constants does nothing more.
        timeOffVM.quickActionsDialog?.cancel()
        when (vo.id) {
            timeOffVM.ACTION_EDIT -> {
                launchSchedulesDetail(vo.isBedTime, vo.profileId, vo.timeOffId)
            }
            timeOffVM.ACTION_ENABLE_DISABLE -> {
                // Compared exactly, unlike the case-insensitive check in stopResumeAction; a match
                // asks for confirmation, anything else goes to enableDisableAction.
                val disableSchedule = getString(R.string.disable_schedule)
                // confirm disable schedule
                if (vo.title.toString() == disableSchedule) {
                    timeOffVM.logTimeOffLongPressed("timeoff_long_press_disable")
                    onShowDisableConfirmation?.invoke(vo.timeOffId)
                } else {
                    // enable or disable schedule
                    enableDisableAction(vo)
                }
            }
            timeOffVM.ACTION_STOP_RESUME -> {
                // conditionally confirm "Stop early" / "Resume schedule"
                stopResumeAction(vo, onShowStopResumeConfirmation)
            }
            timeOffVM.ACTION_DELETE -> {
                timeOffVM.logTimeOffLongPressed("timeoff_long_press_delete")
                // delete schedule
                val schedule = timeOffVM.getTimeOffsById(vo.timeOffId)
                // A null name becomes an empty string so the delete message can still be
                // formatted.
                val scheduleName = schedule.name ?: ""
                onShowDeleteConfirmation?.invoke(vo.timeOffId, scheduleName)
            }
        }
    }

    private fun onStopResumeClick(timeOff: TimeOffsEntity, action: String) {
        // "dismiss" (any case) returns before the request is built, so the loading flag is not
        // touched.
        if (action.equals("dismiss", true))
            return

        val request = TimeOffManageRequest()
        request.timeOffId = timeOff.id
        request.action = action
        timeOffVM.setIsLoading(true)
        timeOffVM.manageTimeOff(context, request, homeScreenVM, 0)
    }

    private fun stopResumeResponseHandler(response: TimeOffManageRequest) {
        val timeOffName = timeOffVM.getTimeOffsById(response.timeOffId).name
        // Any action other than "stop" (any case) gets the resumed toast and event.
        if (response.action.equals("stop", true)) {
            mCustomToast?.showCustomToast(
                context.getString(R.string.scheduled_off_time_stopped, timeOffName)
            )
	        Utils.logAnalyticsEvent("timeoff_stop", null)
        } else {
            mCustomToast?.showCustomToast(
                context.getString(
                    R.string.scheduled_off_time_resumed,
                    timeOffName
                )
            )
	        Utils.logAnalyticsEvent("timeoff_resume", null)
        }
    }

    private fun launchSchedulesDetail(
        isBedTime: Boolean,
        profileId: Int,
        timeOffIdParam: Int
    ) {
        // The colour is reset to null before every editor launch.
        timeOffVM.randomColor = null
        var timeOffId = timeOffIdParam
        // A bedtime entry with id 0 is opened with id -2 and logs a bedtime-create event;
        // onCreateNewClick uses -1 instead.
        if (isBedTime && timeOffId == 0) {
            timeOffVM.logTimeOffCreateBedtimeClick(profilesVM)
            timeOffId = -2
        }

        timeOffVM.profileId = profileId
        timeOffVM.setTimeOffId(timeOffId)
        timeOffVM.setQuickActionEnable(false)
        val currentDestination = navController.currentDestination
        // Navigates only when the editor is not already the current destination, so a repeated tap
        // does not push it twice; a null destination still navigates.
        if (currentDestination == null || currentDestination.id != R.id.createTimeOffFragment)
            navController.navigate(R.id.navigate_to_createTimeOffFragment)
    }

    // OnDialogAction
    // ==============
    override fun onShowProgress(show: Boolean) {
        timeOffVM.setIsLoading(show)
    }

    /**
     * Opens the editor like launchSchedulesDetail, but sets the quick action flag to true and
     * leaves randomColor and the bedtime ids alone.
     */
    override fun onSetTimeRange(vo: QuickActionsVO) {
        timeOffVM.setTimeOffId(vo.timeOffId)
        timeOffVM.profileId = vo.profileId
        timeOffVM.setQuickActionEnable(true)
        val currentDestination = navController.currentDestination
        if (currentDestination == null || currentDestination.id != R.id.createTimeOffFragment)
            navController.navigate(R.id.navigate_to_createTimeOffFragment)
    }

    private fun onScheduleClick(profile: SpinnerVO, schedule: ScheduleVO) {
        launchSchedulesDetail(schedule.isBedTime, profile.profileId, schedule.timeOffId)
    }

    /**
     * Starts a new schedule with id -1 and profile 0; the create-new event is logged after
     * navigation.
     */
    private fun onCreateNewClick() {
        timeOffVM.randomColor = null
        timeOffVM.setTimeOffId(-1)
        timeOffVM.profileId = 0
        timeOffVM.setQuickActionEnable(false)

        val currentDestination = navController.currentDestination
        if (currentDestination == null || currentDestination.id != R.id.createTimeOffFragment)
            navController.navigate(R.id.navigate_to_createTimeOffFragment)

        timeOffVM.logTimeOffCreateNewClick(profilesVM)
    }
}
