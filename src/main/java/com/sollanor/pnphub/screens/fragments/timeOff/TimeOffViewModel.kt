/*
 * Backs the time-off schedule screens by translating between seek-bar positions, half-hour chunk
 * indices across one week (1..336, 48 per day) and UTC versus the user's local offset, and by
 * grouping stored chunks into day chips and readable time ranges. Stored schedules are read from
 * the repository through blocking calls, and mutations go to the API through RxJava. Results are
 * reported on PublishSubjects, on StateFlows (schedules, create form, custom date-time dialog,
 * alert, time-zone update) and on a few LiveData inline-error fields. Every request method clears
 * the one shared CompositeDisposable before adding its subscription, so a new request disposes
 * whatever was still pending. After a successful save, delete or time-zone change, refreshHomeInfo
 * re-fetches home data and signals the relevant subject. Conflict checks rely on the profileId
 * field being set and on customDaysChunks, which persists between calls.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.R
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.database.profiles.ProfilesEntity
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.account.timeZone.model.TimeZoneRequest
import com.sollanor.pnphub.screens.fragments.account.timeZone.model.TimeZoneUpdateState
import com.sollanor.pnphub.screens.fragments.account.timeZone.model.TimeZoneVO
import com.sollanor.pnphub.screens.fragments.account.timeZone.model.UpdateTimeZoneRequest
import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ChipVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.CreateTimeOffUiState
import com.sollanor.pnphub.screens.fragments.timeOff.model.CustomDateTimeDialogState
import com.sollanor.pnphub.screens.fragments.timeOff.model.CustomDaysVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.DeleteTimeOffRequest
import com.sollanor.pnphub.screens.fragments.timeOff.model.ManageTimeOffResponseHandlerVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.QuickActionsVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ScheduleVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffManageRequest
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffRequest
import com.sollanor.pnphub.screens.models.SuccessResponse
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.DefaultHomeAlertUiState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The repository is read synchronously through runBlocking helpers, devicesRepo is used only to
 * build devicesVM, and apiInterfaceManager is asked for a service each time mService is read.
 */
class TimeOffViewModel @Inject constructor(
    internal val repository: TimeOffRepository,
    private val devicesRepo: DevicesRepository,
    private val apiInterfaceManager: ApiInterfaceManager
) : ViewModel() {

    /**
     * A getter, not a stored value, so each request uses whatever ApiInterface the manager returns
     * at the moment the call is built.
     */
    private val mService: ApiInterface get() = apiInterfaceManager.getApiInterface()
    /**
     * Each request method clears this before adding its own subscription, which disposes any
     * earlier request or refresh still in flight. onCleared disposes it, and RxJava disposes
     * anything added after that at once.
     */
    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Built directly from devicesRepo on first access rather than through a ViewModel provider, so
     * this object owns it and it lives only as long as this ViewModel.
     */
    private val devicesVM by lazy { DevicesViewModel(devicesRepo) }

    /**
     * PublishSubjects replay nothing, so a screen only hears results emitted while it is
     * subscribed. saveTimeOffResponse gets false on failure and is handed to refreshHomeInfo on a
     * successful non-toggle save.
     */
    val saveTimeOffResponse = PublishSubject.create<Boolean>()
    /**
     * Gets the original request as soon as an enable or disable call succeeds, before the home
     * refresh starts.
     */
    val isTimeOffEnabledResponse = PublishSubject.create<TimeOffRequest>()
    /**
     * No emission to this subject appears in the code here.
     */
    val isTimeOffStoppedResponse: PublishSubject<TimeOffManageRequest> = PublishSubject.create()
    val manageTimeOffResponse = PublishSubject.create<Boolean>()
    /**
     * Gets an empty handler object when manageTimeOff fails, alongside false on
     * manageTimeOffResponse.
     */
    val manageTimeOffResponseHandler = PublishSubject.create<ManageTimeOffResponseHandlerVO>()
    val deleteTimeOffResponse = PublishSubject.create<Boolean>()
    /**
     * Fed only through updateCustomOffTime.
     */
    val customOffTime = PublishSubject.create<ArrayList<Int>>()
    val profileListRefreshed: PublishSubject<Boolean> = PublishSubject.create()
    val timeZoneUpdatedResponse = PublishSubject.create<Boolean>()

    /**
     * Holds the expandable profile and schedule lists, the stop or resume dialog, the quick-action
     * flag, the selected ids and a loading flag. Collectors get a read-only view.
     */
    private val _schedulesState = MutableStateFlow(SchedulesState())
    val schedulesState: StateFlow<SchedulesState> = _schedulesState.asStateFlow()

    /**
     * Internal rather than private, so code elsewhere in the module can write the time-zone update
     * result directly.
     */
    internal val _timeZoneUpdateState = MutableStateFlow(TimeZoneUpdateState())
    val timeZoneUpdateState: StateFlow<TimeZoneUpdateState> = _timeZoneUpdateState.asStateFlow()

    /**
     * Each setter below replaces one field through update, which retries its copy if another write
     * lands first, so concurrent setters do not drop each other's changes.
     */
    private val _createTOUiState = MutableStateFlow(CreateTimeOffUiState())
    val createTOUiState: StateFlow<CreateTimeOffUiState> = _createTOUiState.asStateFlow()

    // State for the quick actions custom date time dialog (Compose)
    private val _customDateTimeDialogState = MutableStateFlow<CustomDateTimeDialogState?>(null)
    val customDateTimeDialogState: StateFlow<CustomDateTimeDialogState?> = _customDateTimeDialogState.asStateFlow()

    // Reusable default home alert UI state
    private val _defaultHomeAlertState = MutableStateFlow<DefaultHomeAlertState?>(null)
    val defaultHomeAlertState: StateFlow<DefaultHomeAlertState?> = _defaultHomeAlertState.asStateFlow()

    var fullName: String? = null
    var kidEmail: String? = null
    /**
     * Read by the conflict lookups, which fall back to 0 when it is null.
     * initDefaultChildSelectionNoBedTime requires it to be set.
     */
    var profileId: Int? = null
    var lastExpandedPosition = -1

    /**
     * Request-type codes written by enableDisableRequest. saveTimeOff checks for them to decide
     * which subject hears about success.
     */
    val enableRequest: Int = 0
    val disableRequest: Int = 1
    /**
     * Replaces the whole form state at once, for example when opening an existing schedule.
     */
    fun setCreateTimeOffUiState(state: CreateTimeOffUiState) { _createTOUiState.value = state }

    fun setTitle(title: String) { _createTOUiState.update { it.copy(title = title) } }
    fun setScheduleName(scheduleName: String) { _createTOUiState.update { it.copy(scheduleName = scheduleName) } }
    fun setEnableSchedule(enableSchedule: Boolean) { _createTOUiState.update { it.copy(enableSchedule = enableSchedule) } }
    /**
     * Preset and custom date-time are kept mutually exclusive: setting one flag always sets the
     * other to its opposite, and the next setter does the same from the other side.
     */
    fun setIsDateTimePresetSelected(selected: Boolean) { _createTOUiState.update { it.copy(isDateTimePresetSelected = selected, isCustomDateTimeSelected = !selected) } }
    fun setIsCustomDateTimeSelected(selected: Boolean) { _createTOUiState.update { it.copy(isDateTimePresetSelected = !selected, isCustomDateTimeSelected = selected) } }
    fun setIsWeekDayChecked(checked: Boolean) { _createTOUiState.update { it.copy(isWeekDayChecked = checked) } }
    fun setRangeBarsInitDone() { _createTOUiState.update { it.copy(isRangeBarsInitDone = true) } }
    fun setIsWeekEndChecked(checked: Boolean) { _createTOUiState.update { it.copy(isWeekEndChecked = checked) } }
    fun setWeekdayMin(min: Float) { _createTOUiState.update { it.copy(weekdayMin = min) } }
    fun setWeekdayMax(max: Float) { _createTOUiState.update { it.copy(weekdayMax = max) } }
    fun setWeekendMin(min: Float) { _createTOUiState.update { it.copy(weekendMin = min) } }
    fun setWeekendMax(max: Float) { _createTOUiState.update { it.copy(weekendMax = max) } }
    fun setWeekdayStartLabel(label: String) { _createTOUiState.update { it.copy(weekdayStartLabel = label) } }
    fun setWeekdayEndLabel(label: String) { _createTOUiState.update { it.copy(weekdayEndLabel = label) } }
    fun setWeekendStartLabel(label: String) { _createTOUiState.update { it.copy(weekendStartLabel = label) } }
    fun setWeekendEndLabel(label: String) { _createTOUiState.update { it.copy(weekendEndLabel = label) } }
    fun setWeekdaysLabel(label: String) { _createTOUiState.update { it.copy(weekdaysLabel = label) } }
    fun setWeekendsLabel(label: String) { _createTOUiState.update { it.copy(weekendsLabel = label) } }
    fun setChildList(childList: List<SpinnerVO>) { _createTOUiState.update { it.copy(childList = childList) } }
    /**
     * A null email is stored as an empty string, so the field is never null.
     */
    fun setSelectedKidEmailId(kidEmail: String?) { _createTOUiState.update { it.copy(selectedKidEmailId = kidEmail ?: "") } }
    fun setCustomDaysList(customDaysList: List<CustomDaysVO>) { _createTOUiState.update { it.copy(customDaysList = customDaysList) } }
    fun setShowStopResume(show: Boolean) { _createTOUiState.update { it.copy(showStopResume = show) } }
    fun setStopResumeText(text: String) { _createTOUiState.update { it.copy(stopResumeText = text) } }
    fun setShowDelete(show: Boolean) { _createTOUiState.update { it.copy(showDelete = show) } }
    fun setScheduleNameError(error: String?) { _createTOUiState.update { it.copy(scheduleNameError = error) } }
    fun setDateTimeError(error: String?) { _createTOUiState.update { it.copy(dateTimeError = error) } }
    fun setConflictError(error: String?) { _createTOUiState.update { it.copy(conflictError = error) } }
    fun setIsBedTime(isBedTime: Boolean) { _createTOUiState.update { it.copy(isBedTime = isBedTime) } }
    fun setShowSaveButton(show: Boolean) { _createTOUiState.update { it.copy(showSaveButton = show) } }
    fun setShowChildSelection(show: Boolean) { _createTOUiState.update { it.copy(showChildSelection = show) } }
    fun setScheduleNameEnabled(enabled: Boolean) { _createTOUiState.update { it.copy(scheduleNameEnabled = enabled) } }
    fun setShowCustomDateTimeConflictDialog(show: Boolean) { _createTOUiState.update { it.copy(showCustomDateTimeConflictDialog = show) } }

    /**
     * These LiveData fields are what the inline-error helpers further down write, separately from
     * the matching fields in createTOUiState. The errors start as empty strings, and
     * clearInLineErrorMessages sets them to null.
     */
    var isDateTimePresetSelected = MutableLiveData<Boolean>(false)
    var isCustomDateTimeSelected = MutableLiveData<Boolean>(false)
    var isWeekDayChecked = MutableLiveData<Boolean>(false)
    var isWeekEndChecked = MutableLiveData<Boolean>(false)
    var scheduleNameError = MutableLiveData<String>("")
    var dateTimeError = MutableLiveData<String>("")
    var conflictError = MutableLiveData<String>("")

    fun setQuickActionEnable(isEnable: Boolean) {
        _schedulesState.update { it.copy(isQuickActionEnabled = isEnable) }
    }

    fun setProfileId(id: Int) {
        _schedulesState.update { it.copy(profileId = id) }
    }

    fun setTimeOffId(id: Int) {
        _schedulesState.update { it.copy(timeOffId = id) }
    }

    fun setIsLoading(isLoading: Boolean) {
        // Uses a plain read-modify-write instead of update, so a concurrent change to
        // schedulesState between the read and the write would be overwritten.
        _schedulesState.value = _schedulesState.value.copy(isLoading = isLoading)
    }

    /**
     * Pushes the list to subscribers of customOffTime, which replays nothing to late subscribers.
     */
    fun updateCustomOffTime(time: ArrayList<Int>) {
        customOffTime.onNext(time)
    }

    var randomColor: String? = null

    /**
     * Default start and end seek-bar positions, one pair for bedtime and one for custom schedules.
     * They are used when no saved range is available, as bar values rather than chunks.
     */
    private val bedtimeStartDefault = 11
    private val bedtimeEndDefault = 28
    private val customStartDefault = 33
    private val customEndDefault = 40

    /**
     * Produces one chunk for every integer from startTime up to but not including endTime. Bedtime
     * values are shifted by 34. For example, 3..6 gives [3, 4, 5] for a custom schedule and [37,
     * 38, 39] for bedtime. The result is empty when endTime is not greater than startTime.
     */
    fun calculateTimeChunks(startTime: Int, endTime: Int, isBedTime: Boolean): ArrayList<Int> {
        val timeChunks = ArrayList<Int>()
        for (i in 0 until endTime - startTime) {
            val chunk = if (isBedTime) startTime + i + 34 else startTime + i
            timeChunks.add(chunk)
        }

        Logger.d("TOVM", "timeChunks ::$timeChunks")
        return timeChunks
    }

    /**
     * Defaults are already bar values, so they go to the bar as they are (no chunk shift, no end++).
     */
    fun setDefaultChunks(isBedTime: Boolean, seekBar: CrystalRangeSeekbar) {
        setMinMax(
            seekBar,
            (if (isBedTime) bedtimeStartDefault else customStartDefault).toFloat(),
            (if (isBedTime) bedtimeEndDefault else customEndDefault).toFloat()
        )
    }

    /**
     * Maps saved chunks back to bar values: bedtime chunks are unshifted, reduced to a position
     * within the day (a multiple of 48 stays 48, not 0), and the end gains one because
     * calculateTimeChunks treats its end as exclusive. For example, custom 100..110 becomes 4..15.
     * The arithmetic is the same as in getSeekBarRangeFromChunkRange, but here the result is
     * pushed straight to the bar.
     */
    fun setTimeChunks(minValue: Int, maxValue: Int, isBedTime: Boolean, seekBar: CrystalRangeSeekbar) {
        val startChunk = if (isBedTime) convertBedtimeChunkForSeekBar(minValue) else minValue;
        val endChunk = if (isBedTime) convertBedtimeChunkForSeekBar(maxValue) else maxValue
        var start = startChunk % 48
        var end = endChunk % 48
        end=if (end==0) 48 else end
        start=if (start==0) 48 else start
        end++
        Logger.d("TOVM", "start::$start   end::$end")
        setMinMax(seekBar, start.toFloat(), end.toFloat())
    }

    /**
     * Sets a minimum gap of one step between the thumbs and both start values, then calls apply
     * last so the bar takes the combined change.
     */
    fun setMinMax(seekBar: CrystalRangeSeekbar, min: Float, max: Float) {
        Log.d("setMinMax", "---setMinMax min::$min  max::$max")
        seekBar.setGap(1F);
        seekBar.setMinStartValue(min);
        seekBar.setMaxStartValue(max);
        seekBar.apply()
    }

    /**
     * Converts a saved chunk range into the seek bar's start and end values.
     */
    fun getSeekBarRangeFromChunkRange(startIndex: Int, endIndex: Int, isBedTime: Boolean): Pair<Int, Int> {
        // Bedtime example: saved 40 gives 40 - 34 = 6, and saved 20 gives 20 + 14 = 34 because 20
        // - 34 is below 1. Custom example: 129..130 gives 33..34, then the end becomes 35.
        val startChunk = if (isBedTime) convertBedtimeChunkForSeekBar(startIndex) else startIndex
        val endChunk = if (isBedTime) convertBedtimeChunkForSeekBar(endIndex) else endIndex
        var start = startChunk % 48
        var end = endChunk % 48
        // A chunk that falls exactly on a day boundary, such as 96, becomes 48 rather than 0, so
        // the last chunk of a day stays at the right edge of the bar.
        end = if (end == 0) 48 else end
        start = if (start == 0) 48 else start
        end++
        return start to end
    }

    //Return an Array of Integers from String, converted to local time
    fun getChunksStringToArray(chunksString: String?): ArrayList<Int> {
        // Parses a bracketed, comma-separated string such as "[12, 13]", skipping empty pieces,
        // and moves each stored UTC chunk by the local offset with wrap-around. null or blank
        // input gives an empty list. A non-numeric piece throws NumberFormatException from toInt.
        val chunksArray = ArrayList<Int>()

        if (chunksString == null) return chunksArray

        val userTimeZone = getUserTimeZone()
        // Chunks are half an hour long, so an offset in hours doubles into chunks, and toInt
        // truncates toward zero. For example, -5.0 gives -10 and 5.5 gives 11.
        val timeZoneInt = (userTimeZone * 2).toInt()
        chunksString.replace("[", "").replace("]", "").run {
            if (trim().isNotEmpty()) this.split(",").forEach {
                if (it.isNotEmpty()) {
                    val chunkInt = it.trim().toInt()
                    // With offset -10, stored chunk 5 becomes -5 and wraps to 331, the end of the
                    // previous week.
                    val convertedChunk = convertChunkUTCToLocal(chunkInt, timeZoneInt)
                    chunksArray.add(convertedChunk)
                }
            }
        }
        return chunksArray
    }

    /**
     * The same bracket parsing with no time-zone shift and no skipping of empty pieces, so "1,,2"
     * throws NumberFormatException. It is used on stored strings that are compared in UTC as they
     * are.
     */
    fun convertStringToArray(chunksString: String): ArrayList<Int> {
        val chunksArray = ArrayList<Int>()
        chunksString.replace("[", "").replace("]", "").run {
            if (trim().isNotEmpty()) this.split(",").forEach {
                val chunkInt = it.trim().toInt()
                chunksArray.add(chunkInt)
            }
        }
        return chunksArray
    }

    /**
     * Adds the local offset with no wrapping, so values near either end of the week can fall
     * outside 1..336.
     */
    fun localizeChunksToCurrentTimeZone(chunksList: ArrayList<Int>): ArrayList<Int> {
        val userTimeZone = getUserTimeZone()
        val timeZoneInt = (userTimeZone * 2).toInt()
        return ArrayList(chunksList.map { it + timeZoneInt })
    }

    //Add and Remove(If required) chunks based on Time Zone Change
    private fun convertChunkUTCToLocal(chunkInt: Int, timeZoneInt: Int): Int {
        val convertedChunk = chunkInt + timeZoneInt
        return normalizeChunk(convertedChunk)
    }

    private fun convertChunkLocalToUTC(chunkInt: Int, timeZoneInt: Int): Int {
        val convertedChunk = chunkInt - timeZoneInt
        return normalizeChunk(convertedChunk)
    }

    // Keeps a chunk within the week's 336 half-hour chunks (1..336)
    private fun normalizeChunk(chunk: Int): Int {
        // For example, 340 becomes 4 and -5 becomes 331. The input is assumed to be at most one
        // week out of range.
        var convertedChunk = chunk
        if (convertedChunk > 336) {
            convertedChunk %= 336
        }
        else if (convertedChunk < 1) {
            convertedChunk += 336
        }
        return convertedChunk
    }

    //-------------------------------------------------------------------Range Bar Chunks functions

    fun getChunksForDay(day: Int, isBedTime: Boolean, customDaysChunks: ArrayList<Int>): ArrayList<Int> {
        val chunksList = ArrayList<Int>()
        for (chunk in customDaysChunks) {
            if (isBedTime) {
                // A day's bedtime covers chunks 35..82 after the day start and may wrap past the week end
                val minNightTime = day * 48 + 34
                val maxMorningTime = day * 48 + 82
                // When the bedtime window passes 336, both bounds are wrapped and the test is
                // inverted. For day 6 the bounds are 322 and 370, which wraps to 34, so the chunks
                // kept are 323..336 and 1..34. After sorting, the chunks from the start of the
                // week come before the late ones.
                if(minNightTime>336||maxMorningTime>336){
                    val maxMorning=if (maxMorningTime>336) maxMorningTime % 336 else maxMorningTime
                    val minNight=if (minNightTime>336) minNightTime % 336 else minNightTime
                    if(!(chunk <= minNight&&chunk >maxMorning)){
                        chunksList.add(chunk)
                    }
                }
                else{
                    // The continue has no further effect, because nothing follows in this loop
                    // body.
                    if (chunk in (minNightTime + 1)..maxMorningTime) {
                        chunksList.add(chunk)
                        continue
                    }
                }
            } else {
                val maxDayTime = day * 48 + 48
                if (chunk > day * 48 && chunk <= maxDayTime) {
                    chunksList.add(chunk)
                }
            }
        }
        chunksList.sort()
        return chunksList
    }

    /**
     * Returns 0 for Sunday through 6 for Saturday in the user's zone, from Calendar's DAY_OF_WEEK
     * (Sunday = 1) minus one. An unmapped offset yields an empty zone id, for which
     * TimeZone.getTimeZone gives GMT.
     */
    fun getCurrentDay(isBedTime: Boolean): Int {
        val userTimeZone = getUserTimeZone()
        val timeZone = TimeZone.getTimeZone(getTimeZoneId(userTimeZone.toString()))
        val currentDateTime = Calendar.getInstance(timeZone)
        var currentDayTime = currentDateTime[Calendar.DAY_OF_WEEK]
        var currentWeekDay = currentDayTime - 1
        // For bedtime, hours before 17 count as the previous day. For example, Monday 10:00 gives
        // 2 - 1 = 1, then 2 - 2 = 0 (Sunday), and Sunday wraps to 6.
        if (isBedTime && currentDateTime[Calendar.HOUR_OF_DAY] < 17) {
            currentWeekDay = if (currentWeekDay == 0) 6 else currentDayTime - 2
        }
        return currentWeekDay
    }

    /**
     * Subtracts the local offset from each chunk and wraps it, keeping the input order. With
     * offset -10, local 330 becomes 340 and wraps to 4.
     */
    fun convertChunkListToUTC(chunks: ArrayList<Int>): ArrayList<Int> {
        val userTimeZone = getUserTimeZone()
        val timeZoneInt = (userTimeZone * 2).toInt()
        val chunkList = ArrayList<Int>()
        for (chunk in chunks) {
            val convertedChunk = convertChunkLocalToUTC(chunk, timeZoneInt)
            chunkList.add(convertedChunk)
        }
        return chunkList
    }

    /**
     * The inverse of convertChunkListToUTC: adds the offset and wraps.
     */
    fun convertChunkListToLocal(chunks: ArrayList<Int>): ArrayList<Int> {
        val userTimeZone = getUserTimeZone()
        val timeZoneInt = (userTimeZone * 2).toInt()
        val chunkList = ArrayList<Int>()
        for (chunk in chunks) {
            val convertedChunk = convertChunkUTCToLocal(chunk, timeZoneInt)
            chunkList.add(convertedChunk)
        }
        return chunkList
    }

    /**
     * The thumbs' float values are truncated to ints before being turned into chunks.
     */
    fun getWeekdayChunks(seekBar: CrystalRangeSeekbar, isBedTime: Boolean): ArrayList<Int> {
        return getWeekdayChunksFromValues(
            seekBar.selectedMinValue.toInt(),
            seekBar.selectedMaxValue.toInt(),
            isBedTime
        )
    }

    fun getWeekendChunks(seekBar: CrystalRangeSeekbar, isBedTime: Boolean): ArrayList<Int> {
        return getWeekendChunksFromValues(
            seekBar.selectedMinValue.toInt(),
            seekBar.selectedMaxValue.toInt(),
            isBedTime
        )
    }

    /**
     * Turns bar values into chunks (shifted for bedtime), converts them to UTC despite the
     * variable name, then copies them onto each school night or weekday. For example, custom
     * 33..35 at offset 0 gives [33, 34], which becomes 81, 129, 177, 225, 273, 82, 130 and so on,
     * grouped by chunk and then by day.
     */
    fun getWeekdayChunksFromValues(selectedMinValue: Int, selectedMaxValue: Int, isBedTime: Boolean): ArrayList<Int> {
        val chunks = calculateTimeChunks(selectedMinValue, selectedMaxValue, isBedTime)
        val localChunks = convertChunkListToUTC(chunks)
        return if (isBedTime) getChunksForSchoolNights(localChunks) else getChunksForWeekdays(
            localChunks
        )
    }

    /**
     * The same pipeline as the weekday version, copying the chunks onto the weekend days instead.
     */
    fun getWeekendChunksFromValues(selectedMinValue: Int, selectedMaxValue: Int, isBedTime: Boolean): ArrayList<Int> {
        val chunks = calculateTimeChunks(selectedMinValue, selectedMaxValue, isBedTime)
        val localChunks = convertChunkListToUTC(chunks)
        return if (isBedTime) getChunksForBedtimeWeekends(localChunks) else getChunksForWeekends(
            localChunks
        )
    }

    /**
     * Copies each chunk onto days 0..4 by adding day*48, wrapping past 336 by modulo. The output
     * has five entries per input chunk.
     */
    private fun getChunksForSchoolNights(weekdayChunks: ArrayList<Int>): ArrayList<Int> {
        val chunkList = ArrayList<Int>()
        for (chunk in weekdayChunks) {
            for (day in sunday..thursday) {
                var dayChunk = chunk + day * 48
                if (dayChunk > 336) {
                    dayChunk %= 336
                }
                chunkList.add(dayChunk)
            }
        }
        return chunkList
    }

    private fun getChunksForWeekdays(weekdayChunks: ArrayList<Int>): ArrayList<Int> {
        val chunkList = ArrayList<Int>()
        for (chunk in weekdayChunks) {
            for (day in monday..friday) {
                var dayChunk = chunk + day * 48
                if (dayChunk > 336) {
                    dayChunk %= 336
                }
                chunkList.add(dayChunk)
            }
        }
        return chunkList
    }

    /**
     * Copies onto days 5 and 6, so chunk 60 gives 300 and 348, which wraps to 12.
     */
    private fun getChunksForBedtimeWeekends(weekendChunks: ArrayList<Int>): ArrayList<Int> {
        val chunkList = ArrayList<Int>()
        for (chunk in weekendChunks) {
            for (day in friday..saturday) {
                var dayChunk = chunk + day * 48
                if (dayChunk > 336) {
                    dayChunk %= 336
                }
                chunkList.add(dayChunk)
            }
        }
        return chunkList
    }

    /**
     * Keeps the input as Sunday's copy and appends a Saturday copy shifted by 288. For example,
     * [40] gives [40, 328], with all Sunday values listed before the Saturday ones.
     */
    private fun getChunksForWeekends(weekendChunks: ArrayList<Int>): ArrayList<Int> {
        val chunkList = ArrayList<Int>()
        chunkList.addAll(weekendChunks)
        for (chunk in weekendChunks) {
            var dayChunk = chunk + saturday * 48
            if (dayChunk > 336) {
                dayChunk %= 336
            }
            chunkList.add(dayChunk)
        }
        return chunkList
    }

    /**
     * For every stored schedule that has chunks, converts its stored UTC chunks to wall-clock
     * chunks under the current zone, then back to UTC under the new zone, so the local times stay
     * the same. For example, old zone -5 (offset -10) turns stored 50 into local 40, and new zone
     * -8 (offset -16) gives 56. Schedules with null chunks are left out, and the read blocks the
     * caller.
     */
    private fun getChangeTimeZoneRequest(newTimeZone: Double): UpdateTimeZoneRequest {
        val timeOffs = getAllTimeOffs()
        val adjustList = ArrayList<UpdateTimeZoneRequest.Adjust>()
        for (timeOffDao in timeOffs) {
            timeOffDao.timeChunks?.let { chunks ->
                val oldChunksList: ArrayList<Int> = getChunksStringToArray(chunks)
                val adjust = UpdateTimeZoneRequest.Adjust().apply {
                    timeOffId = timeOffDao.id
                    this.chunks = changeToNewTimezone(oldChunksList, newTimeZone)
                }
                adjustList.add(adjust)
            }
        }

        return UpdateTimeZoneRequest().apply {
            // Double.toString gives forms such as "-8.0", the same forms the lookup tables below
            // match.
            timeZone = newTimeZone.toString()
            parentEmail = Utils.getParentEmail()
            adjust = adjustList
        }
    }

    private fun changeToNewTimezone(chunkList: ArrayList<Int>, tz: Double): ArrayList<Int> {
        val offset = (tz * 2).toInt()
        return ArrayList<Int>().apply {
            chunkList.forEach {
                add(convertChunkLocalToUTC(it, offset))
            }
        }
    }

    //------------------------------------------------------------------------School Nights Functions

    private val schoolTimeSet = HashSet<Int>()
    /**
     * A shared accumulator of local, week-absolute chunks that getConflictMessageInternal and
     * removePreviousChunks edit in place. It is public, so callers can also seed or clear it
     * between dialogs.
     */
    val customDaysChunks = ArrayList<Int>()
    /**
     * Day indices 0 = Sunday to 6 = Saturday, matching DAY_OF_WEEK - 1 as used in getCurrentDay
     * and hasTimeOffActive. Each day starts at day*48.
     */
    val sunday = 0;
    val monday = 1;
    val tuesday = 2;
    val wednesday = 3;
    val thursday = 4;
    val friday = 5;
    val saturday = 6;

    /**
     * Returns the id of the first schedule of the current profile (0 if the profile is unset)
     * whose stored UTC chunks share any chunk with currentChunks, or 0 if none does. The schedule
     * being edited (only when timeOffId > 0), disabled schedules and schedules without chunks are
     * skipped. currentChunks must therefore already be in UTC, and the order of checks follows the
     * repository list.
     */
    fun getConflictingScheduleId(timeOffId: Int, currentChunks: ArrayList<Int>): Int {
        val allTimeOffs = getTimeOffsForProfile(profileId ?: 0)
        allTimeOffs.forEach {
            if (timeOffId > 0 && it.id == timeOffId) return@forEach
            if (it.status == 0) {
                return@forEach
            }
            if (it.timeChunks == null) return@forEach
            val existingChunkList = convertStringToArray(it.timeChunks!!)
            val existingWeekendChunksSize = existingChunkList.size
            // removeAll only shrinks the list if at least one stored chunk is also in the set, so
            // any change in size means an overlap.
            existingChunkList.removeAll(currentChunks.toSet())
            if (existingChunkList.size != existingWeekendChunksSize) {
                return it.id
            }
        }
        return 0
    }

    /**
     * The same test as getConflictingScheduleId, but it collects every matching id in list order.
     */
    private fun getAllConflictingScheduleIds(timeOffId: Int, currentChunks: ArrayList<Int>): ArrayList<Int> {
        val allTimeOffs = getTimeOffsForProfile(profileId ?: 0)
        val conflictingIds = ArrayList<Int>()

        allTimeOffs.forEach {
            if (timeOffId > 0 && it.id == timeOffId) return@forEach
            if (it.status == 0) {
                return@forEach
            }
            if (it.timeChunks == null) return@forEach
            val existingChunkList = convertStringToArray(it.timeChunks!!)
            val existingWeekendChunksSize = existingChunkList.size
            existingChunkList.removeAll(currentChunks.toSet())
            if (existingChunkList.size != existingWeekendChunksSize) {
                conflictingIds.add(it.id)
            }
        }

        return conflictingIds
    }

    // School time is chunks 16..30 of each weekday
    fun initSchoolTimes() {
        // Fills the set only once, so repeated calls are cheap and idempotent. Monday, for
        // example, contributes 64..78.
        if (schoolTimeSet.isNotEmpty()) return
        for (day in monday..friday) {
            for (chunk in 16..30) {
                schoolTimeSet.add(day * 48 + chunk)
            }
        }
    }

    fun doChunksOverlapSchoolTime(chunks: ArrayList<Int>): Boolean {
        // If the two inputs share no value, the union has as many entries as both together. Any
        // shared value, or a chunk repeated inside chunks itself, makes the union smaller and
        // returns true.
        if (schoolTimeSet.isEmpty()) initSchoolTimes()
        val totalSize = schoolTimeSet.size + chunks.size
        val newSet = HashSet<Int>()
        newSet.addAll(schoolTimeSet)
        newSet.addAll(chunks)
        return newSet.size < totalSize
    }

    //---------------------------------------------------------------------------------------Utility

    fun getActiveTimeOffForProfile(profileId: Int): TimeOffsEntity? {
        // Goes through getTimeOffsById for the final read, so each hit also logs the lookup event.
        // Returns null when no enabled schedule covers the current chunk.
        val timeOffId = getActiveTimeOffId(getTimeOffsForProfile(profileId))
        return if (timeOffId > 0) getTimeOffsById(timeOffId) else null
    }

    fun hasTimeOffInStoppedEarlyState(profileId: Int): Boolean {
        // Non-positive ids return false without touching the repository. Otherwise the answer is
        // true only when the active schedule has tofStop set to 1.
        return if (profileId > 0) {
            val timeOffDao = getActiveTimeOffDao(getTimeOffsForProfile(profileId))
            timeOffDao != null && timeOffDao.tofStop == 1
        } else false;
    }

    fun isProfileTimeOffActive(profileId: Int): Boolean {
        return if (profileId > 0) {
            getActiveTimeOffDao(getTimeOffsForProfile(profileId)) != null
        } else false;
    }

    /**
     * Returns 0 when the list is null or nothing is active now.
     */
    fun getActiveTimeOffId(timeOffList: List<TimeOffsEntity>?): Int {
        val timeOffDao = getActiveTimeOffDao(timeOffList)
        return timeOffDao?.id ?: 0
    }

    fun getAllTimeOffs(): List<TimeOffsEntity> {
        // runBlocking holds the calling thread, including the main thread, until the IO job
        // finishes and join returns. If viewModelScope has already been cancelled, the job never
        // runs and reading the lateinit value throws.
        lateinit var timeOffs: List<TimeOffsEntity>
        runBlocking {
            viewModelScope.launch(context = Dispatchers.IO) {
                timeOffs = repository.getAllTimeOffs()
            }.join()
        }
        return timeOffs
    }

    fun getTimeOffsById(timeOffId: Int): TimeOffsEntity {
        // Logs an analytics event on every lookup, including internal ones. The repository's
        // non-null result is returned as it is.
        logTimeOffId(timeOffId)
        lateinit var timeOff: TimeOffsEntity
        runBlocking {
            viewModelScope.launch(context = Dispatchers.IO) {
                timeOff = repository.getTimeOffsById(timeOffId)
            }.join()
        }
        return timeOff
    }

    fun getTimeOffsForProfile(profileId: Int): List<TimeOffsEntity> {
        // Uses the same blocking pattern as getAllTimeOffs.
        lateinit var timeOffs: List<TimeOffsEntity>
        runBlocking {
            viewModelScope.launch(context = Dispatchers.IO) {
                timeOffs = repository.getTimeOffsForProfile(profileId)
            }.join()
        }
        return timeOffs
    }

    private fun getActiveTimeOffDao(
        timeOffList: List<TimeOffsEntity>?,
    ): TimeOffsEntity? {
        // Returns the first enabled schedule, in list order, whose chunks contain the current
        // chunk.
        timeOffList?.forEach {
            if (it.status == 1) {
                val isTimeOffActive = isTimeOffActive(it)
                if (isTimeOffActive) {
                    return it
                }
            }
        }
        return null
    }

    fun isTimeOffActive(timeOffDao: TimeOffsEntity): Boolean {
        // A schedule with null chunks is never active.
        return timeOffDao.timeChunks?.let { hasTimeOffActive(getChunksStringToArray(it)) } ?: false
    }

    private fun hasTimeOffActive(timeOffChunks: ArrayList<Int>): Boolean {
        val userTimeZone = getUserTimeZone()
        val timeZoneId = getTimeZoneId(userTimeZone.toString())
        // When the offset has no mapped zone id, for example 3.0, the first zone the platform
        // lists for that raw offset (10800000 ms) is used.
        val timeZone = if (timeZoneId.isEmpty()) {
            val defaultOffSet = (userTimeZone * 3600000).toInt()
            TimeZone.getTimeZone(TimeZone.getAvailableIDs(defaultOffSet)[0])
        } else TimeZone.getTimeZone(timeZoneId)
        val currentHour = Calendar.getInstance(timeZone)[Calendar.HOUR_OF_DAY]
        val currentMin = Calendar.getInstance(timeZone)[Calendar.MINUTE]
        val currentDay = Calendar.getInstance(timeZone)[Calendar.DAY_OF_WEEK]
        // Minutes 0..29 map to the hour's first chunk, and later minutes map to its second. For
        // example, Tuesday 14:45 gives 28 + 2 = 30, and with day 2 the chunk is 30 + 96 = 126.
        val currentChunk = (currentHour * 2) + (if (currentMin >= 30) 2 else 1)
        // DAY_OF_WEEK runs from Sunday = 1, so subtracting one gives the day index used for
        // chunks.
        val chunkValue = currentDay - 1
        return timeOffChunks.contains(currentChunk + (chunkValue * 48))
    }

    //-------------------------------------------------------------------Range Bar Function

    fun getTimeRange(
        context: Context, isBedTime: Boolean, dayChunksList: ArrayList<Int>
    ): String {
        // Returns the off label for an empty list. Otherwise the end shown is the chunk after the
        // last one, since each chunk marks where its half hour starts. For example, custom
        // [97..104] gives "12:00 AM - 04:00 AM", because convertChunkToTime rolls whole-week hours
        // over.
        val noTimeRange = context.getString(R.string.off_label)
        var timeRange = noTimeRange
        if (dayChunksList.isNotEmpty()) {
            val firstDayChunksList =
                getChunksForDay(6, isBedTime, dayChunksList)
            val lastDayChunksList =
                getChunksForDay(0, isBedTime, dayChunksList)
            val startTime: String
            val endTime: String
            // When the list has chunks in both the Saturday and the Sunday windows, the range
            // wraps over the end of the week. The start is taken after the gap and the end before
            // it, so for custom [1..4, 330..336] the label is "08:30 PM - 02:00 AM".
            if (firstDayChunksList.isNotEmpty() && lastDayChunksList.isNotEmpty()) {
                val range = getSaturdayStartAndEndChunks(dayChunksList)
                if (range.size == 2) {
                    startTime = convertChunkToTime(range[0])
                    endTime = convertChunkToTime(range[1] + 1)
                } else {
                    startTime = ""
                    endTime = ""
                }
            } else {
                startTime = convertChunkToTime(dayChunksList[0])
                endTime = convertChunkToTime(dayChunksList[dayChunksList.size - 1] + 1)
            }

            timeRange = "$startTime - $endTime";
        }
        return timeRange;
    }

    fun getSaturdayStartAndEndChunks(dayChunksList: ArrayList<Int>): ArrayList<Int> {
        // Expects a sorted, non-empty list. At the first gap it returns [the chunk after the gap,
        // the chunk before it]: for [1, 2, 3, 330, 331] that is [330, 3]. Without a gap it returns
        // [first, last].
        val startAndEndChunks = ArrayList<Int>()
        var previousChunk: Int = dayChunksList[0] - 1

        dayChunksList.forEach { chunk ->
            if (chunk != (previousChunk + 1)) {
                startAndEndChunks.add(chunk)
                startAndEndChunks.add(previousChunk)
                return startAndEndChunks
            }
            previousChunk = chunk
        }
        if (startAndEndChunks.isEmpty()) {
            startAndEndChunks.add(dayChunksList[0])
            startAndEndChunks.add(dayChunksList[dayChunksList.size - 1])
        }
        return startAndEndChunks
    }

    private fun convertChunkToTime(value: Int): String {
        // Chunk n starts (n - 1) half hours into the week. Odd chunks fall on the hour and even
        // chunks on the half hour: 29 gives "14 00" and 30 gives "14 30", displayed as 02:00 PM
        // and 02:30 PM in an English locale. Hours above 23 are accepted because SimpleDateFormat
        // parses leniently by default, and only the time of day is shown. A failed parse returns
        // "".
        var time = ""
        if (value % 2 == 0) {
            val hour = if (value - 1 < 10) "0${(value - 1) / 2}" else "${(value - 1) / 2}"
            time = "$hour 30"
        } else {
            val hour = if (value < 10) "0${value / 2}" else "${value / 2}"
            time = "$hour 00"
        }
        val sdf = SimpleDateFormat("HH mm", Locale.getDefault())
        val displayFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
        try {
            sdf.parse(time)?.let {
                return displayFormat.format(it)
            }
        } catch (e: ParseException) {
            Logger.e("TOVM", "ParseException::$e")
        }
        return ""
    }

    fun getChunkToTimeStamp(context: Context, value: Int, isMinValue: Boolean, isBedTime: Boolean): String {
        // The value is a bar position, so bedtime values are shifted first and the result is
        // prefixed with the sleep or wake label for bedtime, or the start or end label otherwise.
        val time = convertChunkToTime(if (isBedTime) value + 34 else value)
        return decorateTimeStamp(context, time, isMinValue, isBedTime)
    }

    private fun decorateTimeStamp(context: Context, time: String, isMinValue: Boolean, isBedTime: Boolean): String {
        val timestamp = if (isMinValue) {
            context.getString(if (isBedTime)R.string.sleep else R.string.start)
        } else {
            context.getString(if (isBedTime)R.string.wake else R.string.end)
        }
        return "$timestamp $time"
    }

    fun getUserTimeZoneAbbreviation(): String {
        // Prefers the stored zone string and otherwise formats the numeric fallback offset. Only
        // forms present in the lookup tables produce a non-empty result.
        val timeZone = Utils.getTimeZone()
        return if (timeZone != null) getTimeZoneAbbreviation(timeZone) else getTimeZoneAbbreviation(getUserTimeZone().toString())
    }

    private fun isUserTimeZoneInDst(): Boolean {
        // Unmapped offsets resolve to GMT through the empty id, which has no daylight time, so
        // they always report false.
        val userTimeZone = getUserTimeZone()
        val currentTimeZone = TimeZone.getTimeZone(getTimeZoneId(userTimeZone.toString()))
        return currentTimeZone.inDaylightTime(Date())
    }

    fun getUserTimeZone(): Double {
        // The stored zone string is parsed as a double, which throws for a non-numeric value. When
        // no string is stored, the offset from Utils is used.
        val timeZone = Utils.getTimeZone()
        return timeZone?.toDouble()
            ?: Utils.getTimeZoneOffset()
    }

    //-------------------------------------------------------------------Quick Actions Functions

    fun getQuickActions(context: Context, scheduleVO: ScheduleVO, timeOffDao: TimeOffsEntity): ArrayList<QuickActionsVO> {
        // Builds at most four actions, in the order of the list below, and drops any whose title
        // stays null. Stop or resume appears only for an enabled schedule that is running at this
        // moment, and delete never appears for bedtime.
        val quickActionList = ArrayList<QuickActionsVO>()

        val actions = listOf(ACTION_ENABLE_DISABLE, ACTION_EDIT, ACTION_STOP_RESUME, ACTION_DELETE)

        actions.forEach { checkedId ->
            val quickActionsVO = QuickActionsVO(
                profileId = timeOffDao.profileId,
                id = checkedId,
                timeOffId = scheduleVO.timeOffId,
                isBedTime = scheduleVO.isBedTime
            )
            if (checkedId == ACTION_EDIT) {
                quickActionsVO.title = context.getString(R.string.edit_schedule)
            } else if (checkedId == ACTION_ENABLE_DISABLE) {
                if (scheduleVO.isEnabled) quickActionsVO.title =
                    context.getString(R.string.disable_schedule)
                else quickActionsVO.title = context.getString(R.string.enable_schedule)
            } else if (checkedId == ACTION_STOP_RESUME) {
                // tofStop == 1 means the running schedule was stopped early, so the title offers
                // resume, worded differently for bedtime.
                if (timeOffDao.status == 1 && isTimeOffActive(timeOffDao)) {
                    if (timeOffDao.tofStop == 1) {
                        quickActionsVO.title = if (scheduleVO.isBedTime)
                            context.getString(R.string.resume_bedtime)
                        else context.getString(R.string.resume_schedule)
                    } else {
                        quickActionsVO.title = context.getString(R.string.stop_schedule_early)
                    }
                }
            } else if (checkedId == ACTION_DELETE) {
                if (!scheduleVO.isBedTime) quickActionsVO.title =
                    context.getString(R.string.delete_schedule)
            }
            if (quickActionsVO.title != null) quickActionList.add(quickActionsVO)
        }

        return quickActionList
    }

    // Interface for quick action callbacks
    interface OnDialogAction {
        fun onSetTimeRange(vo: QuickActionsVO)
        fun onShowProgress(show: Boolean)
    }

    var quickActionsDialog: Dialog? = null

    // Quick action IDs
    val ACTION_ENABLE_DISABLE = 0
    val ACTION_STOP_RESUME = 1
    val ACTION_DELETE = 2
    val ACTION_EDIT = 3

    private fun deleteOffTime(context: Context, listener: OnDialogAction?, timeOffId: Int, homeScreenVM: HomeScreenViewModel) {
        // Shows progress before the request starts; hiding it is left to whoever observes
        // deleteTimeOffResponse.
        listener?.onShowProgress(true)

        val deleteRequest = DeleteTimeOffRequest().apply {
            this.timeOffId = timeOffId
        }
        deleteTimeOff(context, deleteRequest, homeScreenVM)
    }

    fun deleteTimeOffSchedule(context: Context, timeOffId: Int, homeScreenVM: HomeScreenViewModel){
        // Unlike deleteOffTime, this shows no progress.
        val deleteRequest = DeleteTimeOffRequest().apply {
            this.timeOffId = timeOffId
        }
        deleteTimeOff(context, deleteRequest, homeScreenVM)
    }

    // ==================== Delete Schedule Confirmation State (Compose) ====================
    /**
     * Shows the delete schedule confirmation using the same CustomDateTimeDialogState as the
     * custom date/time dialog. Uses [CustomDateTimeDialogState.showDeleteScheduleConfirmationDialog] = true.
     */
    fun showDeleteConfirmation(timeOffId: Int) {
        // Blocks to read the schedule, then fills the shared dialog slot with neutral range values
        // so that only the confirmation flag and the name matter.
        val timeOff = getTimeOffsById(timeOffId)

        _customDateTimeDialogState.value = CustomDateTimeDialogState(
            timeOffId = timeOff.id,
            weekChips = emptyList(),
            isAddMore = false,
            isBedTime = false,
            startValue = 0,
            endValue = 0,
            showDelete = false,
            showDeleteScheduleConfirmationDialog = true,
            deleteScheduleTimeOffId = timeOff.id,
            deleteScheduleName = timeOff.name
        )
    }

    fun dismissDeleteScheduleConfirmation() {
        // Clears the shared slot, which also closes the custom date-time dialog if that was what
        // it held.
        _customDateTimeDialogState.value = null
    }

    /**
     * Shows the custom date/time dialog.
     */
    fun showCustomDateTimeDialog(
        context: Context,
        timeOffId: Int,
        chipsArr: ArrayList<ChipVO>,
        isAddMore: Boolean
    ) {
        // An id of -2 is treated as bedtime without a database read. Any other id is loaded, so it
        // must exist.
        val isBedTime = if (timeOffId == -2) true else getTimeOffsById(timeOffId).isBedtime
        val weekChips = getChipsForWeek(context, isAddMore, chipsArr)
        // The first selected chip with a saved range sets the initial thumbs. For example, chunks
        // 129..130 become 33..35. Without one, the defaults for the schedule type are used.
        val selectedChip = weekChips.find { it.isSelected && it.startChunk > 0 }
        val (startSeekBar, endSeekBar) = if (selectedChip != null) {
            getSeekBarRangeFromChunkRange(selectedChip.startChunk, selectedChip.endChunk, isBedTime)
        } else {
            if (isBedTime) bedtimeStartDefault to bedtimeEndDefault
            else customStartDefault to customEndDefault
        }
        _customDateTimeDialogState.value = CustomDateTimeDialogState(
            timeOffId = timeOffId,
            weekChips = ArrayList(weekChips),
            isAddMore = isAddMore,
            isBedTime = isBedTime,
            startValue = startSeekBar,
            endValue = endSeekBar,
            conflictMessage = null,
            showDelete = !isAddMore
        )
    }

    fun dismissCustomDateTimeDialog() {
        _customDateTimeDialogState.value = null
    }

    fun updateCustomDateTimeChipSelection(position: Int, selected: Boolean) {
        // Does nothing while no dialog is open, because the safe call keeps the state null.
        // Copying the chips into a new list gives the flow a new value to emit.
        _customDateTimeDialogState.update { state ->
            state?.copy(
                weekChips = state.weekChips.mapIndexed { i, chip ->
                    if (i == position) chip.copy(isSelected = selected) else chip
                }
            )
        }
    }

    fun updateCustomDateTimeRange(startValue: Int, endValue: Int) {
        // Only takes effect while a dialog state exists.
        _customDateTimeDialogState.update { state ->
            state?.copy(startValue = startValue, endValue = endValue)
        }
    }

    fun setCustomDateTimeConflictMessage(message: String?) {
        _customDateTimeDialogState.update { state ->
            state?.copy(conflictMessage = message)
        }
    }

    /**
     * Shows or hides the confirmation for deleting the custom date/time group.
     */
    fun setCustomDateTimeShowDeleteConfirmation(show: Boolean) {
        _customDateTimeDialogState.update { state ->
            state?.copy(showDeleteConfirmation = show)
        }
    }

    fun getConflictMessage(context: Context, isBedTime: Boolean, timeOffId: Int, chipsArr: ArrayList<ChipVO>?, startIndex: Int, endIndex: Int): String {
        // Public entry point to getConflictMessageInternal, with identical behaviour.
        return getConflictMessageInternal(context, isBedTime, timeOffId, chipsArr, startIndex, endIndex)
    }

    /**
     * Rebuilds customDaysChunks from the chips, converts them to UTC, and lists every conflicting
     * schedule. The field keeps its contents between calls, so days that no chip touches keep
     * their earlier chunks. Returns "" when chipsArr is null or nothing conflicts.
     */
    private fun getConflictMessageInternal(context: Context, isBedTime: Boolean, timeOffId: Int, chipsArr: ArrayList<ChipVO>?, startIndex: Int, endIndex: Int): String {
        // The message header is built first, but "" is returned whenever chipsArr is null or
        // nothing conflicts.
        val message = StringBuffer(context.getString(R.string.cannot_save_date_time_due_to_overlap_))

        if (chipsArr == null) return ""

        // The same bar range applies to every selected day. For bedtime it is already shifted, so
        // Tuesday with 6..8 adds 40 + 96 and 41 + 96.
        val currentDayChunks = calculateTimeChunks(startIndex, endIndex, isBedTime)
        // Disabled chips are skipped, so their days keep whatever chunks they already had in
        // customDaysChunks.
        chipsArr.forEach { chipData ->
            if (!chipData.isDisabled) {
                val day = Utils.getWeekday(context, chipData.day)
                if (chipData.isSelected) {
                    removePreviousChunks(day, isBedTime)
                    currentDayChunks.forEach { chunk ->
                        customDaysChunks.add(chunk + (day * 48))
                    }
                } else {
                    if (chipData.startChunk > 0) {
                        removePreviousChunks(day, isBedTime)
                    }
                }
            }
        }

        // Check for all conflicts and build message with group-based format
        val utcChunks = convertChunkListToUTC(customDaysChunks)
        val allConflictingIds = getAllConflictingScheduleIds(timeOffId, utcChunks)
        if (allConflictingIds.isEmpty()) return ""

        // Each conflicting schedule is read again and its days are grouped by time range,
        // producing text like "Name: Mon, Tue (range)". The order of ranges follows HashMap
        // iteration.
        allConflictingIds.forEach { conflictingId ->
            val timeOffDao = getTimeOffsById(conflictingId)
            val timeChunks = timeOffDao.timeChunks ?: return@forEach
            val chunksLocalTz = getChunksStringToArray(timeChunks)

            // Days of the conflicting schedule grouped by time range
            val tofName = if (timeOffDao.customDays == 1) {
                getChipsForCustomDays(context, timeOffDao.isBedtime, chunksLocalTz)
            } else {
                getChipsForNonCustomDays(context, timeOffDao.isBedtime, chunksLocalTz)
            }
            message.append(context.getString(R.string.conflict_message, timeOffDao.name))

            tofName.forEach { entry->
                val timeRange = entry.key
                val days = entry.value
                days.forEach {
                    message.append(it.name + ", ")
                }
                stripEndComma(message)
                message.append("($timeRange), ")
            }
            stripEndComma(message)
            message.append("\n")
        }
        return message.append(context.getString(R.string.please_edit_your_selection_to_continue)).toString()
    }

    private fun stripEndComma(message: StringBuffer) {
        // Deletes only the comma two characters from the end and keeps the space, which then
        // separates the day list from the parenthesised range.
        if (message.toString().endsWith(", ")) {
            message.deleteCharAt(message.toString().length - 2)
        }
    }

    /**
     * Uses the same day windows as getChunksForDay, including the bedtime wrap at the end of the
     * week, but removes the matching chunks from customDaysChunks in place. The iterator allows
     * removal during the walk without a ConcurrentModificationException.
     */
    fun removePreviousChunks(day: Int, isBedTime: Boolean) {
        val iterator = customDaysChunks.iterator()
        while (iterator.hasNext()) {
            val chunk = iterator.next()
            if (isBedTime) {
                val minNightTime = day * 48 + 34
                val maxMorningTime = day * 48 + 82
                if(minNightTime>336||maxMorningTime>336){
                    val maxMorning=if (maxMorningTime>336) maxMorningTime % 336 else maxMorningTime
                    val minNight=if (minNightTime>336) minNightTime % 336 else minNightTime
                    if(!(chunk <= minNight&&chunk >maxMorning)){
                        iterator.remove()
                    }
                }
                else{
                    if (chunk in (minNightTime + 1)..maxMorningTime) {
                        iterator.remove()
                        continue
                    }
                }
            } else {
                val maxDayTime = day * 48 + 48
                if (chunk > day * 48 && chunk <= maxDayTime) {
                    iterator.remove()
                }
            }
        }
    }

    private fun getChipsForWeek(
        context: Context,
        isAddMore: Boolean,
        chipsArr: ArrayList<ChipVO>?
    ): ArrayList<ChipVO> {
        // Always returns seven chips, one per index 0..6. Where chipsArr has a chip for that
        // weekday it is reused and changed in place (big, selected, disabled in add-more mode), so
        // the caller's objects change too. Otherwise a fresh unselected chip is built from the
        // days array.
        val daysArrayString = context.resources.getStringArray(R.array.days)
        val chipsList = ArrayList<ChipVO>()

        for (i in 0..6) {
            chipsArr?.firstOrNull { Utils.getWeekday(context, it.day) == i }?.let {
                val chipData = it.apply {
                    isBigChip = true
                    isSelected = true
                    isDisabled = isAddMore
                }
                chipsList.add(chipData)
            }
            // Exactly one chip is added per pass, so the size equals i + 1 only when a passed chip
            // was just added, and the default for that day is then skipped.
            if (chipsList.size - 1 == i) continue
            val day = Utils.getWeekday(context, daysArrayString[i])
            // Days 1..5 count as weekdays.
            val isWeekday = day in 1..5
            val dayString = daysArrayString[i]
            val chipData = ChipVO(
                name = dayString,
                isWeekday = isWeekday,
                day = dayString,
                isDisabled = false,
                isBigChip = true,
            )
            chipsList.add(chipData)
        }
        return chipsList
    }

    fun setThumbDrawables(isBedTime: Boolean, seekBar: CrystalRangeSeekbar) {
            // Bedtime gets distinct left and right thumbs, while custom schedules use the same
            // drawable on both sides.
            if (isBedTime) {
                seekBar.setLeftThumbDrawable(R.drawable.thumb_night_small)
                seekBar.setRightThumbDrawable(R.drawable.thumb_day_small)
                seekBar.setLeftThumbHighlightDrawable(R.drawable.thumb_night_big)
                seekBar.setRightThumbHighlightDrawable(R.drawable.thumb_day_big)
            } else {
                seekBar.setLeftThumbDrawable(R.drawable.custom_thumb_small)
                seekBar.setRightThumbDrawable(R.drawable.custom_thumb_small)
                seekBar.setLeftThumbHighlightDrawable(R.drawable.custom_thumb_big)
                seekBar.setRightThumbHighlightDrawable(R.drawable.custom_thumb_big)
        }
    }

    // ==================== Stop/Resume Dialog Functions ====================

    fun showStopResumeDialog(
        context: Context, showResume: Boolean, profile: ProfilesEntity,
        timeOffDao: TimeOffsEntity, devicesVM: DevicesViewModel
    ): Boolean {
        // Uses the passed devicesVM to resolve the display name, not the lazy field. The texts go
        // into schedulesState for the screen to render, and the method always returns true.
        val fName = devicesVM.getFullName(profile.name)
        val stopResumeTitle = if (showResume) {
            if (timeOffDao.isBedtime) context.getString(R.string.resume_bedtime)
            else context.getString(R.string.resume_schedule)
        } else {
            context.getString(R.string.stop_schedule_early)
        }

        val stopResumeMessage = if (showResume)
            context.getString(R.string.this_will_resume_schedule_and_pause_internet, fName)
        else context.getString(R.string.stopping_schedule_will_resume_internet, fName)

        val stopResumeActionCta = if (showResume)
            context.getString(R.string.resume)
        else context.getString(R.string.stop_schedule_early)

        _schedulesState.update { state ->
            state.copy(
                stopResumeDialogState = StopResumeDialogState(
                    timeOffId = timeOffDao.id,
                    showResume = showResume,
                    title = stopResumeTitle,
                    description = stopResumeMessage,
                    confirmButtonText = stopResumeActionCta
                )
            )
        }

        return true
    }

    fun dismissStopResumeDialog() {
        // Only the dialog field is cleared, and the rest of schedulesState is kept.
        _schedulesState.update { it.copy(stopResumeDialogState = null) }
    }

    // ==================== Error/Alert Functions ====================

    data class DefaultHomeAlertState(
        val uiState: DefaultHomeAlertUiState,
        val setTimeRangeAction: QuickActionsVO? = null
    )

    fun showConflictingTimesDialog(context: Context, conflictingSchedule: String) {
        /**
         * Sets two inline error LiveData values; no dialog state is touched.
         */
        dateTimeError.value = context.getString(R.string.modify_the_date_time_below)
        conflictError.value = context.getString(R.string.it_looks_like_your_schedule_conflicts, conflictingSchedule)

    }

    fun showTimeRangeMissingAlert(context: Context) {
        showTimeRangeMissingAlert(context, null, null)
    }

    fun showTimeRangeMissingAlert(context: Context, listener: OnDialogAction?, vo: QuickActionsVO?) {
        // Without a listener the error is shown inline. With one, a home alert carries vo so its
        // action can reopen the time range for that quick action. The listener itself is not
        // called.
        if(listener == null){
            dateTimeError.value = context.getString(R.string.modify_the_date_time_below)
        } else {
            val message = context.getString(R.string.modify_the_date_time_below)
            val actionCta = context.getString(R.string.lets_do_it)
            showDefaultHomeAlert(message, actionCta, vo)
        }
    }

    fun showEmptyNameAlert(context: Context) {
        // Writes the inline LiveData error rather than the StateFlow field in createTOUiState.
        scheduleNameError.value = context.getString(R.string.empty_field_error_schedule_name_missing)
    }

    fun showNameAlreadyTakenAlert(context: Context) {
        scheduleNameError.value = context.getString(R.string._name_already_taken_)
    }

    private fun showServerErrorAlert(context: Context) {
        // Routed through the single alert slot, so it replaces any alert not yet dismissed.
        val message = context.getString(R.string.looks_like_server_error_)
        val actionCta = context.getString(R.string.got_it)
        showDefaultHomeAlert(message, actionCta)
    }

    fun showSchoolTimeOverlapAlert(context: Context) {
        val message = context.getString(R.string.overlap_with_school_time)
        val actionCta = context.getString(R.string.got_it)
        showDefaultHomeAlert(message, actionCta)
    }

    private fun showDefaultHomeAlert(message: String, actionCta: String) {
        showDefaultHomeAlert(message, actionCta, null)
    }

    private fun showDefaultHomeAlert(message: String, actionCta: String, vo: QuickActionsVO?) {
        // The alert has no title, and vo is null for plain alerts.
        val uiState = DefaultHomeAlertUiState(title = null, message = message, buttonText = actionCta)
        _defaultHomeAlertState.value = DefaultHomeAlertState(uiState, vo)
    }

    fun dismissDefaultHomeAlert() {
        _defaultHomeAlertState.value = null
    }

    // ==================== Time Zone Functions ====================

    fun getTimeZoneAbbreviation(timezoneOffset: String): String {
        // Daylight time is judged for the user's stored zone, not for the offset passed in. When
        // the daylight table has no entry, as for "5.5", the regular abbreviation is used. For
        // example, "-5.0" during daylight time gives "EDT".
        return if (isUserTimeZoneInDst()) {
            getDstTimeZone(timezoneOffset).ifEmpty { getRegularTimeZone(timezoneOffset) }
        } else getRegularTimeZone(timezoneOffset)
    }

    fun getNeutralTimeZoneAbbreviation(timezoneOffset: String): String {
        // Only matches the Double.toString forms such as "-5.0". Anything else gives "".
        return when (timezoneOffset) {
            "0.0" -> "GMT"
            "-5.0" -> "ET"
            "-6.0" -> "CT"
            "-7.0" -> "MT"
            "-8.0" -> "PT"
            "-9.0" -> "AKT"
            "-10.0" -> "HT"
            else -> ""
        }
    }

    private fun getRegularTimeZone(timezoneOffset: String): String {
        // Accepts both "-5.0" and "-5" forms, plus "5.5". Any other offset gives "".
        return when (timezoneOffset) {
            "0.0", "0" -> "GMT"
            "5.5" -> "IST"
            "-5.0", "-5" -> "EST"
            "-6.0", "-6" -> "CST"
            "-7.0", "-7" -> "MST"
            "-8.0", "-8" -> "PST"
            "-9.0", "-9" -> "AKST"
            "-10.0", "-10" -> "HST"
            else -> ""
        }
    }

    private fun getDstTimeZone(timezoneOffset: String): String {
        return when (timezoneOffset) {
            "0.0" -> "GMT+1"
            "-5.0" -> "EDT"
            "-6.0" -> "CDT"
            "-7.0" -> "MDT"
            "-8.0" -> "PDT"
            "-9.0" -> "AKDT"
            else -> ""
        }
    }

    private fun getTimeZoneId(timezone: String): String {
        // Maps a Double.toString offset to a zone id. An empty result sends getTimeZone to GMT, or
        // sends hasTimeOffActive to its raw-offset fallback.
        return when (timezone) {
            "0.0" -> "Europe/London"
            "5.5" -> "Asia/Kolkata"
            "-5.0" -> "America/New_York"
            "-6.0" -> "US/Central"
            "-7.0" -> "US/Mountain"
            "-8.0" -> "America/Los_Angeles"
            "-9.0" -> "US/Alaska"
            "-10.0" -> "Pacific/Honolulu"
            else -> ""
        }
    }

    fun getTimeZoneList(context: Context): ArrayList<TimeZoneVO> {
        val timeZone = Utils.getTimeZone()
        // The list keeps this fixed order. An entry is selected only when the stored string equals
        // the double's text, such as "-8.0", so a stored "-8" selects nothing.
        val timeZoneValues = arrayListOf(-10.0, -9.0, -8.0, -7.0, -6.0, -5.0, 0.0)
        val timeZoneArr = ArrayList<TimeZoneVO>()
        for (value in timeZoneValues) {
            val timeZoneVO = TimeZoneVO()
            timeZoneVO.timeZoneName = Utils.getTimeZoneLabel(context, value)
            timeZoneVO.timeZoneValue = value
            if (timeZone.equals(value.toString(), ignoreCase = true)) {
                timeZoneVO.isSelected = true
            }
            timeZoneArr.add(timeZoneVO)
        }
        return timeZoneArr
    }

    /**
     * Updates the time zone via API. Loading and completion are reflected in [timeZoneUpdateState].
     * Call [resetTimeZoneUpdateState] to reset it for the next use.
     */
    fun updateTimeZone(newTimeZone: Double, homeScreenVM: HomeScreenViewModel) {
        // With no connection the method returns before any state changes. The request, which
        // involves blocking reads, is built before loading is flagged.
        if (!Utils.checkNoInternetAndShowToast()) return
        val changeTimeZoneRequest = getChangeTimeZoneRequest(newTimeZone)
        _timeZoneUpdateState.value = _timeZoneUpdateState.value.copy(isLoading = true)
        mCompositeDisposable?.clear()
        // subscribeOn moves the call to the IO scheduler wherever it appears in the chain, and
        // results arrive on the main thread. On success the state is not changed here; the refresh
        // is started with timeZoneUpdatedResponse as the subject to signal.
        mCompositeDisposable?.add(
            mService.updateTimezone(changeTimeZoneRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: SuccessResponse? ->
                    if (response?.success == 1) {
                        logTimezoneChange(newTimeZone)
                        refreshHomeInfo(timeZoneUpdatedResponse, homeScreenVM)
                    } else {
                        timeZoneUpdatedResponse.onNext(false)
                        _timeZoneUpdateState.value = _timeZoneUpdateState.value.copy(
                            isLoading = false,
                            isSuccess = false,
                            isError = true,
                            timeZoneUpdated = true
                        )
                    }
                }) { throwable ->
                    timeZoneUpdatedResponse.onNext(false)
                    // Builds a fresh state rather than a copy, so isLoading falls back to the
                    // default from TimeZoneUpdateState's constructor.
                    _timeZoneUpdateState.value = TimeZoneUpdateState(isSuccess = false, isError = true, timeZoneUpdated = true)
                    Logger.d("TOVM", "---updateTimeZone handleError::$throwable.toString()")
                }
        )
    }

//----------------------------------------Requests------------------------------------------------

    private fun saveTimeZone(context: Context) {
        // Sends the device's current offset. The clear here disposes any pending request before
        // this one is added.
        if (!Utils.checkNoInternetAndShowToast()) return
        val timeZoneRequest = TimeZoneRequest();
        timeZoneRequest.timeZone = Utils.getTimeZoneOffset().toString()
        mCompositeDisposable?.clear()
        mCompositeDisposable?.add(mService.addTimeZone(timeZoneRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { o -> TimeOffViewModelSaveTimeZoneSuccess(o) }
            ) { throwable -> TimeOffViewModelSaveTimeZoneError(throwable) })
    }

    fun saveTimeOff(
        context: Context,
        request: TimeOffRequest,
        homeScreenVM: HomeScreenViewModel,
        profilesVM: ProfilesViewModel
    ) {
        // With no connection the method returns without emitting anything on the subjects.
        if (!Utils.checkNoInternetAndShowToast()) return

        // When no zone is stored, saveTimeZone does the clearing and adds its own call, and the
        // save below is then added next to it, so both run. Otherwise the composite is cleared
        // here before the save.
        if (Utils.getTimeZone() == null) saveTimeZone(context)
        else mCompositeDisposable?.clear()

        mCompositeDisposable?.add(mService.saveTimeOff(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == 1) {
                    // Enable and disable calls report right away on isTimeOffEnabledResponse and
                    // refresh with no subject. Other saves are reported on saveTimeOffResponse
                    // once the refresh handler runs.
                    val callback = if (arrayOf(enableRequest, disableRequest).contains(request.requestType)) {
                        isTimeOffEnabledResponse.onNext(request)
                        null
                    } else saveTimeOffResponse
                    refreshHomeInfo(callback, homeScreenVM)
                    logAnalyticsForCreation(request, profilesVM)
                } else {
                    // A positive conflictId is resolved against the local database (a blocking
                    // read) and shown inline, with the bedtime label for bedtime. If the name is
                    // null nothing is shown. Without a conflict the server message is shown as a
                    // toast. Both paths emit false.
                    if (response.conflictId > 0) {
                        val timeOffDao = getTimeOffsById(response.conflictId)
                        if (timeOffDao.name != null) {
                            val conflictingTimeName = if (timeOffDao.isBedtime)
                                context.getString(R.string.bedtime) else timeOffDao.name!!
                            showConflictingTimesDialog(context, conflictingTimeName)
                        }
                    } else {
                        Utils.showToast(context, response.message)
                    }
                    saveTimeOffResponse.onNext(false)
                }
            }) { throwable ->
                Logger.d("TOVM", "---TOVM handleBAError::$throwable.toString()")
                saveTimeOffResponse.onNext(false)
                showServerErrorAlert(context)
            })
    }

    private fun logAnalyticsForCreation(request: TimeOffRequest, profilesVM: ProfilesViewModel) {
        // Id 0 with both info and devices present counts as a creation, and everything else is
        // logged as a modification. info.customDays must be non-null here. The color string
        // decides bedtime, and a present school device is reported as 1.
        if (request.timeOffId == 0 && request.info != null && request.devices != null) {
            val info = request.info
            val isBedTime = info?.color == "timeoff_bedtime"
            val isSchoolDevice = if (request.devices?.school != null) 1 else 0
            val customDays = request.info?.customDays!!
            logTimeOffCreated(isBedTime, customDays, isSchoolDevice, profilesVM)
        } else {
            logTimeOffModified()
        }
    }

    /**
     * On success it refreshes home info and then signals deleteTimeOffResponse through
     * refreshHomeInfo. A failed response emits false at once.
     */
    private fun deleteTimeOff(
        context: Context, deleteTimeOffRequest: DeleteTimeOffRequest,
        homeScreenVM: HomeScreenViewModel
    ) {
        if (!Utils.checkNoInternetAndShowToast()) return

        mCompositeDisposable?.clear()
        mCompositeDisposable?.add(mService.deleteTimeOff(deleteTimeOffRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == 1) {
                    refreshHomeInfo(deleteTimeOffResponse, homeScreenVM)
                    logTimeOffDeleted()
                } else deleteTimeOffResponse.onNext(false)
            }) { throwable ->
                Logger.d("TOVM", "---TOVM handleError::$throwable")
                // As in saveTimeOff, a failure is reported as false on deleteTimeOffResponse.
                deleteTimeOffResponse.onNext(false)
            })
    }

    /**
     * The success response goes to TimeOffViewModelManageTimeOff, built with the request, this
     * ViewModel, homeScreenVM and profileId.
     */
    fun manageTimeOff(context: Context, request: TimeOffManageRequest,
        homeScreenVM: HomeScreenViewModel?, profileId: Int) {
        if (!Utils.checkNoInternetAndShowToast()) return

        mCompositeDisposable?.clear()
        mCompositeDisposable?.add(mService.manageTimeOff(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ o -> TimeOffViewModelManageTimeOff(request, this, homeScreenVM, profileId)(o) }
        ) { throwable ->
                Logger.d("TOVM", "---TOVM handleError::$throwable")
                // Both subjects hear of it, because callers may be listening on either one; neither
                // is ended, so the next stop or resume is still heard.
                manageTimeOffResponse.onNext(false)
                manageTimeOffResponseHandler.onNext(ManageTimeOffResponseHandlerVO())
            })
    }

    /**
     * Asks the home ViewModel to fetch everything, then takes only the next infoUpdate emission on
     * the main thread. Clearing the composite first cancels any other pending request.
     * publishSubject may be null, as for enable and disable saves.
     */
    internal fun refreshHomeInfo(publishSubject: PublishSubject<Boolean>?, homeScreenVM: HomeScreenViewModel) {
        homeScreenVM.getInfo("all")
        mCompositeDisposable?.clear()
        mCompositeDisposable?.add(homeScreenVM.infoUpdate.observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe( { o -> TimeOffViewModelRefreshHomeInfo(publishSubject, this)(o) }
            ))
    }

    //----------------------------------------Listing----------------------------------------------

    /** Resets [timeZoneUpdateState] to its initial value. */
    fun resetTimeZoneUpdateState() {
        // Starts from a fresh default object, clearing loading, success and error together.
        _timeZoneUpdateState.value = TimeZoneUpdateState()
    }

    fun getChildListing(profilesVM: ProfilesViewModel): ArrayList<SpinnerVO> {
        // Unassigned school devices are listed before profiles, then the whole list is sorted with
        // childListingComparator. The first entry is preselected only when its showPause is 1,
        // which only device entries set here.
        val childList = ArrayList<SpinnerVO>()
        val allKidsProfiles = profilesVM.getAllProfiles()

        val unconnectedSD: MutableList<DevicesEntity> = devicesVM.getUnassignedSD()

        for (device in unconnectedSD) {
            val child = createProfileVoForDevice(device)
            if (child != null) childList.add(child)
        }

        for (p in allKidsProfiles) {
            val profileVO = createProfileVo(p)
            childList.add(profileVO)
        }
        if (childList.isNotEmpty()) {
            childList.sortWith(childListingComparator)
            if (childList[0].showPause == 1) {
                childList[0].isSelected = true
            }
        }
        return childList
    }

    fun computeProfileList(context: Context, profilesVM: ProfilesViewModel) {
        // Builds the parent list and a map from each parent to its schedules, then publishes
        // parents and children as two separate emissions. profileListRefreshed fires after both.
        val profileList = profilesVM.getAllProfiles()
        val tempChildList = ArrayList<SpinnerVO>()
        val tempMap = HashMap<SpinnerVO, ArrayList<ScheduleVO>>()
        val unconnectedSD: MutableList<DevicesEntity> = devicesVM.getUnassignedSD()
        for (device in unconnectedSD) {
            val childVO = createProfileVoForDevice(device)
            if (childVO != null) {
                tempChildList.add(childVO)
                // Devices have no profile id, so their schedules are looked up with -1.
                getSchedulesExpandableList(context, -1, childVO, tempMap)
            }
        }
        for (p in profileList) {
            val profileVO = createProfileVo(p)
            tempChildList.add(profileVO)
            getSchedulesExpandableList(context, p.id, profileVO, tempMap)
        }
        tempChildList.sortWith(computeProfileListComparator)

        // Copies the map, then puts entries back only for children in the sorted list, dropping
        // any whose key is not found there.
        val sortedMap = HashMap<SpinnerVO, ArrayList<ScheduleVO>>()
        sortedMap.putAll(tempMap)
        tempMap.clear()
        for (child in tempChildList) {
            val tempVOs = sortedMap[child]
            if (tempVOs != null) tempMap[child] = tempVOs
        }
        _schedulesState.value = _schedulesState.value.copy(listDataParent = tempChildList)
        _schedulesState.value = _schedulesState.value.copy(listDataChild = tempMap)
        profileListRefreshed.onNext(true)
    }

    private fun getSchedulesExpandableList(
        context: Context, profileId: Int, parent: SpinnerVO,
        childSchedulesMap: HashMap<SpinnerVO, ArrayList<ScheduleVO>>
    ) {
        // Reads synchronously. Each stored schedule becomes a ScheduleVO whose chips group its
        // localized chunks by time range. It counts as started only when it is enabled, not
        // stopped early and running right now.
        val timeOffEntityList = getTimeOffsForProfile(profileId)

        val scheduleList = ArrayList<ScheduleVO>()
        for (entity in timeOffEntityList) {
            val isBedtime = entity.isBedtime
            val scheduleVO = ScheduleVO();
            scheduleVO.timeOffId = entity.id
            scheduleVO.name = if (isBedtime) context.getString(R.string.bedtime) else entity.name
            if (entity.timeChunks != null) {
                val timeChunks = entity.timeChunks!!
                val chunksArray = getChunksStringToArray(timeChunks)
                val chipChunks: HashMap<String, ArrayList<ChipVO>> =
                    if (entity.customDays == 1)
                        getChipsForCustomDays(context, isBedtime, chunksArray)
                    else getChipsForNonCustomDays(context, isBedtime, chunksArray)

                scheduleVO.displayChunkChips = chipChunks
            }
            scheduleVO.color = entity.color
            scheduleVO.isBedTime = isBedtime
            scheduleVO.isEnabled = entity.status == 1
            scheduleVO.isScheduleStarted =
                if (entity.status == 1 && entity.tofStop == 0) isTimeOffActive(entity)
                else false
            scheduleVO.viewScheduleTimes = scheduleVO.isScheduleStarted
            scheduleList.add(scheduleVO)
        }
        // When the profile has no bedtime schedule, a disabled bedtime placeholder is put first so
        // the list always offers one.
        if (timeOffEntityList.isEmpty() || !isBedTimeCreated(timeOffEntityList)) {
            val scheduleVO = ScheduleVO()
            scheduleVO.name = context.getString(R.string.bedtime)
            scheduleVO.isBedTime = true
            scheduleVO.isEnabled = false
            scheduleVO.isPlaceHolder = true
            scheduleList.add(0, scheduleVO)
        }
        childSchedulesMap[parent] = scheduleList
    }


    @SuppressLint("StringFormatInvalid")
    private fun getChipsForNonCustomDays(context: Context, isBedTime: Boolean, allChunks: ArrayList<Int>): HashMap<String, ArrayList<ChipVO>> {
        val chunkChips = HashMap<String, ArrayList<ChipVO>>()
        // Non-custom schedules repeat the same range across a group of days, so one day stands in
        // for each group: Monday for weekdays or school nights, and Friday (bedtime) or Sunday
        // (custom) for the weekend.
        val lastDay = if (isBedTime) context.getString(R.string.friday) else context.getString(R.string.sunday)
        val weekDayString = if (isBedTime) context.getString(R.string.school_nights_sun_thur) else context.getString(R.string.school_days_mon_fri)

        val weekendChunk = getChunksForDay(Utils.getWeekday(context, lastDay), isBedTime, allChunks)
        val weekDayChunk = getChunksForDay(Utils.getWeekday(context, context.getString(R.string.monday)), isBedTime, allChunks)

        if (weekDayChunk.isNotEmpty()) {
            val weekDayChip = ChipVO().apply {
                name = weekDayString
                isWeekday = true
            }
            val timeRange = getTimeRange(context, isBedTime, weekDayChunk)
            chunkChips[timeRange] = arrayListOf(weekDayChip)
        }

        if (weekendChunk.isNotEmpty()) {
            val weekendName = if (isBedTime) context.getString(R.string.weekend_nights_fri_sat) else context.getString(R.string.weekends_sat_sun)
            val weekendChip = ChipVO().apply {
                name = weekendName
                isWeekday = false
            }
            val timeRange = getTimeRange(context, isBedTime, weekendChunk)
            // When both groups share a time range they end up under one key, so a single line
            // lists both names.
            if (chunkChips.containsKey(timeRange)) {
                chunkChips[timeRange]?.add(weekendChip)
            } else {
                chunkChips[timeRange] = arrayListOf(weekendChip)
            }
        }
        return chunkChips
    }

    fun getChipsForCustomDays(context: Context, isBedTime: Boolean, allChunks: ArrayList<Int>): HashMap<String, ArrayList<ChipVO>> {
        // Builds one chip per day of the days array, keyed by the day's time range. getChipVo
        // skips days whose range is the off label.
        val chunkChips = HashMap<String, ArrayList<ChipVO>>()
        val daysArrayString = context.resources.getStringArray(R.array.days)

        daysArrayString.forEach {
            val chunkList = getChunksForDay(Utils.getWeekday(context, it), isBedTime, allChunks)
            getChipVo(context, it, isBedTime, chunkChips, chunkList)
        }
        return chunkChips
    }

    private fun getChipVo(
        context: Context, day: String, isBedTime: Boolean, chunkChips: HashMap<String, ArrayList<ChipVO>>,
        dayChunks: java.util.ArrayList<Int>
    ) {
        val timeRange = getTimeRange(context, isBedTime, dayChunks)
        if (timeRange.equals(context.getString(R.string.off_label), true)) return
        val startIndex = if (dayChunks.isNotEmpty()) dayChunks[0] else 0
        val endIndex = if (dayChunks.isNotEmpty()) dayChunks[dayChunks.size - 1] else 0
        val chipData = ChipVO().apply {
            this.day = day
            isSelected = true
            startChunk = startIndex
            endChunk = endIndex
            val dayOfWeek = Utils.getWeekday(context, day)
            isWeekday = dayOfWeek in 1..5
            name = day.substring(0, 3)
        }
        if (chunkChips.containsKey(timeRange)) {
            chunkChips[timeRange]?.add(chipData)
        } else {
            chunkChips[timeRange] = arrayListOf(chipData)
        }
    }

    fun getProfileId(kidEmail: String?, profilesVM: ProfilesViewModel): Int {
        // Returns the first matching profile's id, or -1 when the email is null or matches
        // nothing.
        val profileId = -1
        if (kidEmail != null) {
            val profiles = profilesVM.getProfileByName(kidEmail)
            return if (profiles.isNotEmpty()) {
                profiles[0].id
            } else {
                profileId
            }
        }
        return profileId
    }

    private fun isBedTimeCreated(timeOffList: List<TimeOffsEntity>): Boolean {
        timeOffList.forEach {
            if (it.isBedtime) {
                return true
            }
        }
        return false
    }

    /**
     * profileId must be set, or the non-null assertion throws. The device with that id supplies
     * kidEmail. The first entry is deselected and the first case-insensitive match selected, so if
     * the match is the first entry it stays selected.
     */
    fun initDefaultChildSelectionNoBedTime(childList: ArrayList<SpinnerVO>) {
        val profileId = this.profileId!!
        val deviceOpt = devicesVM.getDeviceById(profileId)
        if (deviceOpt.isNotEmpty()) {
            kidEmail = deviceOpt[0].kidEmail
            for (spinnerVO in childList) {
                if (spinnerVO.kidEmail.equals(kidEmail, ignoreCase = true)) {
                    childList[0].isSelected = false
                    spinnerVO.isSelected = true
                    break
                }
            }
        }
    }

    /**
     * kidEmail, full name and avatar are filled only for a named profile. The active marker is set
     * only when a schedule is running now and was not stopped early.
     */
    private fun createProfileVo(p: ProfilesEntity): SpinnerVO {
        val profileVO = SpinnerVO()
        profileVO.profileId = p.id
        profileVO.profileName = p.name

        if (p.name != null) {
            profileVO.kidEmail = p.name
            profileVO.fName = devicesVM.getFullName(p.name)
            profileVO.avatarPath = devicesVM.getAvatarId(p.name)
        }

        val activeTimeOffEntity = getActiveTimeOffForProfile(p.id)

        if (activeTimeOffEntity != null) {
            if (activeTimeOffEntity.tofStop == 0) {
                profileVO.timeOffActive = true
                profileVO.activeTimeOffIcon = activeTimeOffEntity.color
            }
        }
        return profileVO;
    }

    private fun createProfileVoForDevice(device: DevicesEntity): SpinnerVO? {
        // Returns null when the device has no kidEmail. The name is first name plus a space plus
        // last name, so a missing last name leaves a trailing space, for example "Ann ". Otherwise
        // the email itself is the name.
        var profileVO: SpinnerVO? = null
        if (device.kidEmail != null) {
            profileVO = SpinnerVO()
            val name: String = if (device.fname != null && device.fname!!.isNotEmpty()) {
                device.fname + " " + (device.lname ?: "")
            } else {
                device.kidEmail!!
            }
            profileVO.isSchoolDevice = true
            profileVO.kidEmail = device.kidEmail
            profileVO.fName = name
            profileVO.showPause = device.showPause
            profileVO.avatarPath = device.avatarId

        }
        return profileVO
    }

    fun isProfileCreated(profilesVM: ProfilesViewModel): Boolean {
        val profileList = profilesVM.getAllProfiles()
        return profileList.isNotEmpty()
    }

    fun enableDisableRequest(
        context: Context, enableSchedule: Boolean, timeOffId: Int,
        homeScreenVM: HomeScreenViewModel, profilesVM: ProfilesViewModel
    ) {
        // The request carries only the id and the new status. requestType makes saveTimeOff report
        // on isTimeOffEnabledResponse instead of saveTimeOffResponse.
        val timeOffRequest = TimeOffRequest().apply {
            this.timeOffId = timeOffId
        }
        val info = timeOffRequest.Info().apply {
            this.status = if (enableSchedule) 1 else 0
        }
        timeOffRequest.info = info
        val requestType = if (enableSchedule) enableRequest else disableRequest
        timeOffRequest.requestType = requestType

        saveTimeOff(context, timeOffRequest, homeScreenVM, profilesVM)
    }

    fun isTimeRangeSelected(timeOffId: Int): Boolean {
        // Blocks to read the schedule. Null or blank stored chunks give an empty list and
        // therefore false.
        val timeOffDao = getTimeOffsById(timeOffId)
        val currentChunks = getChunksStringToArray(timeOffDao.timeChunks)
        return currentChunks.isNotEmpty()
    }

    @SuppressLint("StringFormatInvalid")
    fun clearInLineErrorMessages() {
        // Sets the LiveData fields to null, not to the empty string they start with.
        scheduleNameError.value = null
        dateTimeError.value = null
        conflictError.value = null
    }

    //-----------------------------------------------------------------------------------Analytics

    private fun logTimeOffCreated(isBedtime: Boolean, customDays: Int, deviceCount: Int, profilesVM: ProfilesViewModel) {
        // deviceCount receives the school-device flag from logAnalyticsForCreation, so
        // device_count is 0 or 1. The funnel event is added only while no profile exists yet.
        val firebaseData = mutableMapOf<String, Any>(
            "custom_days" to customDays,
            "device_count" to deviceCount
        )
        if (isBedtime) {
            Utils.logAnalyticsEvent("timeoff_bedtime_created", firebaseData)
            if (!isProfileCreated(profilesVM)) {
                Utils.logAnalyticsEvent("funnel_bedtime_timeoff_created", firebaseData)
            }
        } else {
            Utils.logAnalyticsEvent("timeoff_custom_created", firebaseData)
            if (!isProfileCreated(profilesVM)) {
                Utils.logAnalyticsEvent("funnel_custom_timeoff_created", firebaseData)
            }
        }
    }

    internal fun logTimeOffPaused(pauseStatus: String) {
        // pauseStatus is sent as it is, under the pause_status key.
        val data = mutableMapOf<String, Any>("pause_status" to pauseStatus)
        Utils.logAnalyticsEvent("active_timeoff_paused", data)
    }

    private fun logTimeOffDeleted() {
        Utils.logAnalyticsEvent("timeoff_deleted", null)
    }

    fun logTimeOffCreateNewClick(profilesVM: ProfilesViewModel) {
        Utils.logAnalyticsEvent("timeoff_create_new_clicked", null)
        if (!isProfileCreated(profilesVM))
            Utils.logAnalyticsEvent("funnel_custom_timeoff_create_clicked", null)
    }

    fun logTimeOffCreateBedtimeClick(profilesVM: ProfilesViewModel) {
        Utils.logAnalyticsEvent("timeoff_create_bedtime_clicked", null)
        if (!isProfileCreated(profilesVM))
            Utils.logAnalyticsEvent("funnel_bedtime_timeoff_create_clicked", null)
    }

    private fun logTimeOffModified() {
        Utils.logAnalyticsEvent("timeoff_modified", null)
    }

    fun logTimeOffLongPressed(action: String) {
        // The caller's string is the event name itself.
        Utils.logAnalyticsEvent(action, null)
    }

    fun logRatingsShownViaCustomTimeOff() {
        Utils.logAnalyticsEvent("ratings_shown_from_offline_schedules", null)
    }

    fun logRatingsShownViaActivityFeed() {
        Utils.logAnalyticsEvent("ratings_shown_from_activity_feed", null)
    }


    private fun logTimezoneChange(newTimeZone: Double) {
        // Offsets without an entry in the regular table are logged as an empty string.
        val firebaseData = mutableMapOf<String, Any>(
            "timezone" to getRegularTimeZone(newTimeZone.toString())
        )
        Utils.logAnalyticsEvent("account_timezone_change", firebaseData)
    }

    private fun logTimeOffId(timeOffId: Int) {
        val firebaseData = mutableMapOf<String, Any>("time_off_id" to timeOffId)
        Utils.logAnalyticsEvent("get_time_off_by_id", firebaseData)
    }

    private fun convertBedtimeChunkForSeekBar(bedtimeChunk:Int):Int{
        // The inverse of calculateTimeChunks' bedtime shift. For example, 40 gives 6, and 20 gives
        // 20 + 14 = 34 because 20 - 34 is below 1. Adding 14 equals subtracting 34 and adding 48.
        val converted=bedtimeChunk-34
        if (converted <1){
            return bedtimeChunk+14
        }
        return converted
    }

    override fun onCleared() {
        // Disposes every pending request and refresh subscription. After this, RxJava disposes
        // anything added to the composite immediately.
        mCompositeDisposable?.dispose()
        super.onCleared()
    }

    /**
     * String names for dismiss, start and stop actions.
     */
    companion object {
        const val ACTION_DISMISS = "dismiss"
        const val ACTION_START = "start"
        const val ACTION_STOP = "stop"
    }
}
