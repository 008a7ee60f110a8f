/*
 * Builds the create-or-edit schedule screen around the activity-scoped TimeOffViewModel.
 * initScreen resets the view model's editing state and fills a CreateTimeOffUiState from the
 * chosen schedule before the Compose content is set, so the first composition already sees it. The
 * composable screen collects the view model's state flows and sends each user action either to the
 * view model or to this fragment's save, custom-day and dialog handlers. Save, delete and
 * stop/resume go out as requests, and observeResponses turns their RxJava responses into leaving
 * the screen on success. navController is set in onViewCreated and read only by callbacks.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.timeOff.model.ChipVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.CreateTimeOffUiState
import com.sollanor.pnphub.screens.fragments.timeOff.model.CustomDaysVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffManageRequest
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffRequest
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.BottomConfirmationDialog
import com.sollanor.pnphub.ui.common.ConfirmationDialog
import com.sollanor.pnphub.ui.common.DefaultHomeAlertDialog
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Creates or edits a schedule. TimeOffViewModel's schedules state says which: timeOffId -1 a new
 * schedule (the child is chosen here), -2 the child's Bedtime not configured yet, any other id
 * that schedule; profileId is the child's group in the listing.
 */
@AndroidEntryPoint
class CreateTimeOffFragment : Hilt_CreateTimeOffFragment() {
    /**
     * onDestroyView calls clear(), not dispose(), which keeps this container usable. onCreateView
     * runs again when the fragment's view is rebuilt, and observeResponses then adds fresh
     * subscriptions.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private lateinit var navController: NavController
    /**
     * Activity-scoped, so the same view model outlives this fragment; initScreen clears what a
     * previous visit left in it.
     */
    private val timeOffVM: TimeOffViewModel by activityViewModels()
    private val homeScreenVM: HomeScreenViewModel by activityViewModels()
    private val devicesVM: DevicesViewModel by activityViewModels()
    private val profilesVM: ProfilesViewModel by activityViewModels()
    /**
     * Set in onCreateView before initScreen runs. It is used as the Context for dialogs, alerts
     * and the custom-day grouping.
     */
    private lateinit var context: FragmentActivity

    // The schedule being edited; null for a new one
    private var timeOff: TimeOffsEntity? = null
    /**
     * Copied from the schedules state in initScreen; it keeps the default -1 until then.
     */
    private var timeOffId = -1

    @SuppressLint("ComposeModifierMissing")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // initScreen must run before setContent so the first composition reads the filled state
        // rather than whatever a previous visit left.
        context = requireActivity()
        initScreen()
        observeResponses()
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, not when the view
            // detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    CreateTimeOffScreen()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back-stack pops in the screen callbacks and in the response subscriptions read this
        // field.
        navController = Navigation.findNavController(view)
        // The checks write their messages to LiveData; the screen shows them from its state.
        timeOffVM.scheduleNameError.observe(viewLifecycleOwner) { timeOffVM.setScheduleNameError(it) }
        timeOffVM.dateTimeError.observe(viewLifecycleOwner) { timeOffVM.setDateTimeError(it) }
        timeOffVM.conflictError.observe(viewLifecycleOwner) { timeOffVM.setConflictError(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCompositeDisposable.clear()
    }

    /**
     * Fills the screen state from the schedule: preset ranges as the first and last chunk of
     * Monday (weekdays) and of Sunday, or Friday night for Bedtime (weekends), which the range bars
     * turn into their values; custom days from all of its chunks.
     */
    private fun initScreen() {
        // The schedules state is read once here; later changes to it do not refill the screen.
        val schedulesState = timeOffVM.schedulesState.value
        timeOffId = schedulesState.timeOffId
        // Only a positive id is looked up; -1 and -2 leave timeOff null.
        timeOff = if (timeOffId > 0) timeOffVM.getTimeOffsById(timeOffId) else null
        val schedule = timeOff
        // Bedtime either way: a -2 id with no saved schedule yet, or a saved schedule flagged as
        // Bedtime.
        val isBedTime = timeOffId == -2 || schedule?.isBedtime == true
        val isCustom = schedule?.customDays == 1
        // The saved chunk string is turned into chunk numbers. For a new schedule this is called
        // with null.
        val localChunks = timeOffVM.getChunksStringToArray(schedule?.timeChunks)
        // The view model is shared with the activity, so inline errors, an open custom-day dialog
        // and custom chunks from a previous visit are cleared first.
        timeOffVM.clearInLineErrorMessages()
        timeOffVM.dismissCustomDateTimeDialog()
        timeOffVM.customDaysChunks.clear()
        // Worked cases: id -1 gives Create schedule, enabled, with Save and the child picker
        // shown. Id -2 gives Bedtime with the fixed name, the name field locked and no Delete. A
        // saved schedule with status 0 and no quick action starts disabled, with Save hidden until
        // something changes.
        var state = CreateTimeOffUiState(
            title = getString(
                if (isBedTime) R.string.bedtime
                else if (schedule == null) R.string.create_schedule else R.string.edit_schedule
            ),
            scheduleName = if (isBedTime) getString(R.string.bedtime) else schedule?.name ?: "",
            enableSchedule = schedule == null || schedule.status == 1 || schedulesState.isQuickActionEnabled,
            isDateTimePresetSelected = !isCustom,
            isCustomDateTimeSelected = isCustom,
            weekdaysLabel = getString(if (isBedTime) R.string.school_nights_sun_thur else R.string.school_days_mon_fri),
            weekendsLabel = getString(if (isBedTime) R.string.weekend_nights_fri_sat else R.string.weekends_sat_sun),
            showDelete = schedule != null && !isBedTime,
            isBedTime = isBedTime,
            showSaveButton = schedule == null || schedulesState.isQuickActionEnabled,
            showChildSelection = timeOffId == -1,
            scheduleNameEnabled = !isBedTime
        )
        // Custom mode: the saved chunks become the working custom-day chunks, which
        // getCustomDaysList groups into rows.
        if (isCustom) {
            timeOffVM.customDaysChunks.addAll(localChunks)
            state = state.copy(customDaysList = getCustomDaysList(isBedTime))
        } else if (schedule == null) {
            // A new Bedtime starts with both ranges on, at the default times
            state = state.copy(isWeekDayChecked = isBedTime, isWeekEndChecked = isBedTime)
        } else {
            // Example: Monday chunks 10, 11 and 12 give weekdayMin 10 and weekdayMax 12. A sample
            // day with no chunks leaves that range unchecked with its default values.
            val weekdayChunks = timeOffVM.getChunksForDay(timeOffVM.monday, isBedTime, localChunks)
            val weekendChunks = timeOffVM.getChunksForDay(
                if (isBedTime) timeOffVM.friday else timeOffVM.sunday, isBedTime, localChunks
            )
            if (weekdayChunks.isNotEmpty()) state = state.copy(
                isWeekDayChecked = true,
                weekdayMin = weekdayChunks.first().toFloat(),
                weekdayMax = weekdayChunks.last().toFloat()
            )
            if (weekendChunks.isNotEmpty()) state = state.copy(
                isWeekEndChecked = true,
                weekendMin = weekendChunks.first().toFloat(),
                weekendMax = weekendChunks.last().toFloat()
            )
        }
        // Stop or resume is offered while the schedule is enabled and running now.
        if (schedule != null && schedule.status == 1 && timeOffVM.isTimeOffActive(schedule)) {
            // tofStop 1 selects the resume text, Bedtime or plain; any other value offers stopping
            // early.
            val resumeText = if (isBedTime) R.string.resume_bedtime else R.string.resume_schedule
            state = state.copy(
                showStopResume = true,
                stopResumeText = getString(if (schedule.tofStop == 1) resumeText else R.string.stop_schedule_early)
            )
        }
        // kidEmail is reset before any selection. For every id except -1 the view model picks the
        // default child; for -1 the selection happens below, once the state holds the child list.
        val childList = timeOffVM.getChildListing(profilesVM)
        timeOffVM.kidEmail = null
        if (timeOffId != -1) timeOffVM.initDefaultChildSelectionNoBedTime(childList)
        timeOffVM.setCreateTimeOffUiState(state.copy(childList = childList))
        // A new schedule starts for the preselected child
        if (timeOffId == -1) childList.firstOrNull { it.isSelected }?.let {
            // Runs after the state is set, so whatever this handler writes to the state is not
            // replaced by the copy above.
            KidProfileSelectedHandler(timeOffVM, profilesVM)(it)
        }
    }

    /**
     * Each of the three responses turns loading off, on success or on error. Only a true result
     * leaves the screen, so a false result or an error keeps the form and its input.
     */
    private fun observeResponses() {
        mCompositeDisposable.add(
            timeOffVM.saveTimeOffResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isSaved ->
                    timeOffVM.setIsLoading(false)
                    if (isSaved) navController.popBackStack()
                }, {
                    timeOffVM.setIsLoading(false)
                })
        )
        mCompositeDisposable.add(
            timeOffVM.deleteTimeOffResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isDeleted ->
                    timeOffVM.setIsLoading(false)
                    if (isDeleted) navController.popBackStack()
                }, {
                    timeOffVM.setIsLoading(false)
                })
        )
        mCompositeDisposable.add(
            timeOffVM.manageTimeOffResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isManaged ->
                    timeOffVM.setIsLoading(false)
                    if (isManaged) navController.popBackStack()
                }, {
                    timeOffVM.setIsLoading(false)
                })
        )
    }

    @SuppressLint("ComposeModifierMissing")
    @Composable
    private fun CreateTimeOffScreen() {
        // collectAsState recomposes the screen whenever any of these four flows emits.
        val uiState by timeOffVM.createTOUiState.collectAsState()
        val schedulesState by timeOffVM.schedulesState.collectAsState()
        val customDateTimeDialogState by timeOffVM.customDateTimeDialogState.collectAsState()
        val defaultHomeAlertState by timeOffVM.defaultHomeAlertState.collectAsState()

        // Add passes copies of the chips from every group with true; edit passes copies of the
        // tapped group's chips with false. Changing the enable switch also shows Save.
        CreateTimeOffComposable(
            uiState = uiState,
            isLoading = schedulesState.isLoading,
            timeOffViewModel = timeOffVM,
            profilesViewModel = profilesVM,
            onBackPressed = { navController.popBackStack() },
            onEnableScheduleChange = {
                timeOffVM.setEnableSchedule(it)
                timeOffVM.setShowSaveButton(true)
            },
            onAddCustomDateTime = { list ->
                timeOffVM.showCustomDateTimeDialog(context, timeOffId, copyChips(list.flatMap { it.chips }), true)
            },
            onEditCustomDay = { item ->
                timeOffVM.showCustomDateTimeDialog(context, timeOffId, copyChips(item.chips), false)
            },
            onStopResumeClick = {
                timeOff?.let {
                    // The child's profile is looked up by the schedule's profileId. Whether
                    // tofStop is 1 goes in as the dialog's stopped flag.
                    timeOffVM.showStopResumeDialog(
                        context, it.tofStop == 1, profilesVM.getProfileById(it.profileId), it, devicesVM
                    )
                }
            },
            onDeleteClick = { timeOffVM.showDeleteConfirmation(timeOffId) },
            onSaveClick = ::onSaveClick
        )

        // One nullable dialog state drives two dialogs: the delete confirmation when its flag is
        // set, otherwise the custom date-time sheet.
        customDateTimeDialogState?.let { dialogState ->
            if (dialogState.showDeleteScheduleConfirmationDialog) {
                ConfirmationDialog(
                    title = stringResource(R.string.delete_schedule),
                    message = stringResource(
                        R.string.are_you_sure_you_want_to_delete_this_schedule, dialogState.deleteScheduleName ?: ""
                    ),
                    confirmButtonText = stringResource(R.string.delete),
                    isDeleteDialog = true,
                    onConfirm = {
                        timeOffVM.dismissDeleteScheduleConfirmation()
                        if (Utils.checkNoInternetAndShowToast()) {
                            // The confirmation is dismissed first either way. The delete is sent,
                            // and loading turned on, only when the network check returns true; the
                            // delete response turns loading off again.
                            timeOffVM.setIsLoading(true)
                            timeOffVM.deleteTimeOffSchedule(context, dialogState.deleteScheduleTimeOffId, homeScreenVM)
                        }
                    },
                    onCancel = { timeOffVM.dismissDeleteScheduleConfirmation() }
                )
            } else {
                CustomDateTimeDialog(
                    state = dialogState,
                    viewModel = timeOffVM,
                    onDismiss = { timeOffVM.dismissCustomDateTimeDialog() },
                    onSaveClick = ::onCustomDateTimeSave,
                    onDeleteClick = ::onCustomDateTimeDelete
                )
            }
        }

        schedulesState.stopResumeDialogState?.let { dialogState ->
            BottomConfirmationDialog(
                title = dialogState.title,
                description = dialogState.description,
                onConfirm = {
                    timeOffVM.dismissStopResumeDialog()
                    if (Utils.checkNoInternetAndShowToast()) {
                        // The action is ACTION_START when the dialog offers resume and ACTION_STOP
                        // otherwise. The manage response then turns loading off and leaves the
                        // screen on success.
                        val request = TimeOffManageRequest()
                        request.timeOffId = dialogState.timeOffId
                        request.action = if (dialogState.showResume) TimeOffViewModel.ACTION_START else TimeOffViewModel.ACTION_STOP
                        timeOffVM.setIsLoading(true)
                        timeOffVM.manageTimeOff(context, request, homeScreenVM, 0)
                    }
                },
                onDismiss = { timeOffVM.dismissStopResumeDialog() },
                confirmButtonText = dialogState.confirmButtonText
            )
        }

        defaultHomeAlertState?.let {
            // Both the dismiss and the button only close the alert.
            DefaultHomeAlertDialog(
                title = it.uiState.title,
                message = it.uiState.message,
                buttonText = it.uiState.buttonText,
                onDismiss = { timeOffVM.dismissDefaultHomeAlert() },
                onButtonClick = { timeOffVM.dismissDefaultHomeAlert() }
            )
        }
    }

    // Copies, so the dialog's changes to its chips stay out of the screen's custom days
    private fun copyChips(chips: List<ChipVO>): ArrayList<ChipVO> = ArrayList(chips.map { it.copy() })

    /**
     * The custom days' chunks grouped by time range, a group per range, in week order.
     */
    private fun getCustomDaysList(isBedTime: Boolean): List<CustomDaysVO> =
        timeOffVM.getChipsForCustomDays(context, isBedTime, timeOffVM.customDaysChunks)
            .map { (timeRange, chips) -> CustomDaysVO(timeRange, chips) }
            .sortedBy { Utils.getWeekday(context, it.chips.first().day) }

    /**
     * Keeps the chosen days at the chosen range unless they overlap another enabled schedule of
     * the child; then the sheet shows the overlap and the days are left as they were.
     */
    private fun onCustomDateTimeSave(chips: List<ChipVO>, startValue: Int, endValue: Int): Boolean {
        // Unless at least one chip is selected and not disabled, there is nothing to keep, so it
        // returns false before any check.
        if (chips.none { it.isSelected && !it.isDisabled }) return false
        val isBedTime = timeOffVM.createTOUiState.value.isBedTime
        // Copied before the conflict check. On a conflict the working chunks are reset from this
        // copy, undoing whatever the check put into them.
        val previousChunks = ArrayList(timeOffVM.customDaysChunks)
        val conflictMessage = timeOffVM.getConflictMessage(context, isBedTime, timeOffId, ArrayList(chips), startValue, endValue)
        if (conflictMessage.isNotEmpty()) {
            timeOffVM.customDaysChunks.clear()
            timeOffVM.customDaysChunks.addAll(previousChunks)
            timeOffVM.setCustomDateTimeConflictMessage(conflictMessage)
            return false
        }
        // No conflict: the rows are rebuilt from the working chunks and Save appears.
        timeOffVM.setCustomDaysList(getCustomDaysList(isBedTime))
        timeOffVM.setShowSaveButton(true)
        return true
    }

    private fun onCustomDateTimeDelete(chips: List<ChipVO>) {
        val isBedTime = timeOffVM.createTOUiState.value.isBedTime
        // Only chips with a start chunk above 0 have a range to remove. Each one removes its
        // weekday's chunks, and then the rows are rebuilt.
        chips.filter { it.startChunk > 0 }.forEach {
            timeOffVM.removePreviousChunks(Utils.getWeekday(context, it.day), isBedTime)
        }
        timeOffVM.setCustomDaysList(getCustomDaysList(isBedTime))
        timeOffVM.setShowSaveButton(true)
    }

    /**
     * The schedule's chunks in UTC: the weekday and weekend bars in preset mode, the custom days
     * otherwise.
     */
    private fun getScheduleChunks(state: CreateTimeOffUiState): ArrayList<Int> {
        // Custom mode sends the working custom chunks; the preset ranges are ignored then, even if
        // they are checked.
        if (state.isCustomDateTimeSelected) return timeOffVM.convertChunkListToUTC(timeOffVM.customDaysChunks)
        // Preset mode: each checked range adds its chunks. With both unchecked the list is empty,
        // which onSaveClick reports as a missing time range.
        val chunks = ArrayList<Int>()
        if (state.isWeekDayChecked) chunks.addAll(
            timeOffVM.getWeekdayChunksFromValues(state.weekdayMin.toInt(), state.weekdayMax.toInt(), state.isBedTime)
        )
        if (state.isWeekEndChecked) chunks.addAll(
            timeOffVM.getWeekendChunksFromValues(state.weekendMin.toInt(), state.weekendMax.toInt(), state.isBedTime)
        )
        return chunks
    }

    /**
     * Checks the name, the range, school time and the child's other enabled schedules, then sends
     * TimeOff/save. Bedtime keeps its colour; another schedule keeps its own or gets a random one.
     */
    private fun onSaveClick() {
        val state = timeOffVM.createTOUiState.value
        // profileId becomes 0 when unset, which later makes the request name the school device by
        // kidEmail instead.
        val profileId = timeOffVM.profileId ?: 0
        val scheduleName = state.scheduleName.trim()
        // Earlier inline errors are cleared first, so an attempt that passes leaves none on
        // screen.
        timeOffVM.clearInLineErrorMessages()
        if (scheduleName.isEmpty()) {
            timeOffVM.showEmptyNameAlert(context)
            return
        }
        // Names are compared ignoring case among the child's schedules, skipping this schedule
        // itself, so Homework and homework clash. Bedtime is skipped because its name is fixed.
        if (!state.isBedTime && timeOffVM.getTimeOffsForProfile(profileId)
                .any { it.id != timeOffId && it.name.equals(scheduleName, true) }
        ) {
            timeOffVM.showNameAlreadyTakenAlert(context)
            return
        }
        val chunks = getScheduleChunks(state)
        if (chunks.isEmpty()) {
            timeOffVM.showTimeRangeMissingAlert(context)
            return
        }
        // The school-time check works on local chunks, so the list is converted before it.
        if (timeOffVM.doChunksOverlapSchoolTime(timeOffVM.convertChunkListToLocal(chunks))) {
            timeOffVM.showSchoolTimeOverlapAlert(context)
            return
        }
        // Only an enabled schedule is checked against the child's other schedules; a disabled one
        // may overlap them.
        if (state.enableSchedule) {
            val conflictingId = timeOffVM.getConflictingScheduleId(timeOffId, chunks)
            if (conflictingId > 0) {
                val conflictingSchedule = timeOffVM.getTimeOffsById(conflictingId)
                timeOffVM.showConflictingTimesDialog(
                    context,
                    if (conflictingSchedule.isBedtime) getString(R.string.bedtime) else conflictingSchedule.name ?: ""
                )
                return
            }
        }
        if (!Utils.checkNoInternetAndShowToast()) return

        // A colour chosen on an earlier attempt stays in randomColor and is reused, so a retried
        // save sends the same colour.
        val color = timeOffVM.randomColor ?: when {
            state.isBedTime -> Params.TimeOffs.timeoff_bedtime.name
            else -> timeOff?.color ?: Params.TimeOffs.values().filter { it != Params.TimeOffs.timeoff_bedtime }.random().name
        }
        timeOffVM.randomColor = color
        val request = TimeOffRequest()
        // -1 and -2, which have no saved schedule, both send 0.
        request.timeOffId = if (timeOffId > 0) timeOffId else 0
        request.info = request.Info().apply {
            name = scheduleName
            status = if (state.enableSchedule) 1 else 0
            this.color = color
            isBedtime = state.isBedTime
            customDays = if (state.isCustomDateTimeSelected) 1 else 0
            timeChunks = chunks
        }
        // A child's profile by its id; a school device with no profile by its e-mail
        request.devices = request.Devices().apply {
            if (profileId > 0) this.profileId = profileId else school = timeOffVM.kidEmail
        }
        // The saveTimeOffResponse subscription from observeResponses turns loading off again.
        timeOffVM.setIsLoading(true)
        timeOffVM.saveTimeOff(context, request, homeScreenVM, profilesVM)
    }
}
