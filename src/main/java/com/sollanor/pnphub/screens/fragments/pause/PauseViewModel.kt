/*
 * Builds the pause screen's per-device rows from DevicesViewModel and TimeOffViewModel data, works
 * out whether the pause-all switch is checked and enabled, and sends pause changes to the server.
 * getPauseListing refreshes both the isPauseAllChecked and pauseListing flows, so the screen calls
 * it whenever device or time-off data changes. A toggle goes through handlePauseToggle, which
 * either opens the time-off stop/resume dialog or builds a SavePauseRequest for savePauseState.
 * Results come back through the subject from getSavePauseResponse and the isLoading flow, which
 * this class sets to false on offline, refused or failed requests.
 */
package com.sollanor.pnphub.screens.fragments.pause

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollanor.pnphub.R
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.homeFragment.model.PausedVO
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffManageRequest
import com.sollanor.pnphub.screens.models.SavePauseRequest
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PauseViewModel @Inject constructor(
    private val devicesRepo: DevicesRepository,
    private val apiInterfaceManager: ApiInterfaceManager
) : ViewModel() {


    /**
     * Holds every savePauseState subscription so onCleared can drop in-flight requests once the
     * ViewModel is gone.
     */
    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Fetched from the manager on every access, so each request uses whatever ApiInterface the
     * manager returns at that moment.
     */
    private val mService: ApiInterface
        get() = apiInterfaceManager.getApiInterface()
    /**
     * Emits true only when the server answers success == 1, and false on refusal or error; as a
     * PublishSubject it does not replay, so a subscriber added after a result never sees it.
     */
    private val savePauseResponse: PublishSubject<Boolean> = PublishSubject.create()
    var isPauseEnabled = MutableLiveData(true)

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _isPauseAllChecked = MutableStateFlow(false)
    val isPauseAllChecked: StateFlow<Boolean> = _isPauseAllChecked.asStateFlow()
    // --- State for Pause Listing ---
    private val _pauseListing = MutableStateFlow<ArrayList<PausedVO>>(arrayListOf())
    val pauseListing: StateFlow<ArrayList<PausedVO>> = _pauseListing.asStateFlow()


    fun getSavePauseResponse(): PublishSubject<Boolean> {
        return savePauseResponse
    }

    fun setIsLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    override fun onCleared() {
        mCompositeDisposable?.clear()
        super.onCleared()
    }

    /**
     * Checks only school devices: any device with pause 0, or whose profile has an active time-off
     * with status 0 or tofStop 1, gives false; an empty device list gives true.
     */
    fun isPauseAllChecked(devicesVM: DevicesViewModel, timeOffVM: TimeOffViewModel): Boolean {
        for (device in devicesVM.getSchoolDevices()) {
            if (device.pause == 0) {
                return false // Early exit if a device is not paused
            }

            // Check active time-off for this profile
            val activeTimeOff = getActiveTimeOffForProfile(device.profileId, timeOffVM)
            if (activeTimeOff != null &&
                (activeTimeOff.status == 0 || activeTimeOff.tofStop == 1)
            ) {
                return false
            }
        }
        return true
    }



    /**
     * The switch is disabled while any time-off is active, or when
     * hasMultipleSchoolDevicesWithPauseOnAndOff reports true.
     */
    fun isPauseAllEnabled(timeOffVM: TimeOffViewModel, devicesVM: DevicesViewModel): Boolean {
        val hasActiveTimeOff = getActiveTimeOff(timeOffVM) != null
        return !hasActiveTimeOff && !devicesVM.hasMultipleSchoolDevicesWithPauseOnAndOff()
    }

    /**
     * The checked state comes from school devices, while the rows come from allDevices; when
     * isSchoolParentWithPause is false the list stays empty. The returned list is the same
     * instance stored in the flow.
     */
    fun getPauseListing( context: Context,devicesVM: DevicesViewModel,timeOffVM: TimeOffViewModel,): ArrayList<PausedVO> {
        _isPauseAllChecked.value = isPauseAllChecked(devicesVM, timeOffVM)

        val pausedListing = ArrayList<PausedVO>()

        if (Utils.isSchoolParentWithPause()) {
            val allDevices = devicesVM.allDevices
            pausedListing.addAll(
                getPausedVoList(context, allDevices, timeOffVM)
            )
        }
        // Sorts in place; the return value is not needed.
        sortKidsAlphabetically(pausedListing)

        _pauseListing.value = pausedListing

        return pausedListing
    }


    // Pause-supported devices first, then by name ignoring case; entries without a name compare as equal
    private fun sortKidsAlphabetically(data: ArrayList<PausedVO>) : ArrayList<PausedVO> {
        if (data.isNotEmpty()) {
            data.sortWith { item, t1 ->
                if (item.fName != null && t1.fName != null) {
                    if (!item.isPauseSupported && t1.isPauseSupported) {
                        1
                    } else if (item.isPauseSupported && !t1.isPauseSupported) {
                        -1
                    } else {
                        // Example: "ben" and "Alice", both supported, compare case-insensitively,
                        // so Alice comes first; a supported "zoe" still precedes an unsupported
                        // "adam".
                        item.fName!!.compareTo(t1.fName!!, ignoreCase = true)
                    }
                } else {
                    0
                }
            }

        }
        return data
    }

    /**
     * pauseAll = 1 with no profileId or schoolEmail addresses all devices at once;
     * logPauseAnalytics reads pauseAll to pick the all-device events.
     */
    fun sendPauseAllRequest(isChecked: Boolean) {
        val savePausePojo = SavePauseRequest()
        savePausePojo.status = if (isChecked) 1 else 0
        savePausePojo.parentEmail = Utils.getParentEmail()
        savePausePojo.pauseAll = 1
        savePauseState(savePausePojo)
    }

    /**
     * School parents identify the row only by name, which holds kidEmail or hostname; other
     * parents send profileId, plus the name as schoolEmail when the row is a school device.
     */
    private fun sendPauseRequest(isPaused: Boolean, pausedVO: PausedVO) {
        val savePausePojo = SavePauseRequest()
        savePausePojo.status = if (isPaused) 1 else 0

        if (Utils.isSchoolParentWithPause()) {
            savePausePojo.schoolEmail = pausedVO.name
        } else {
            savePausePojo.profileId = pausedVO.profileId
            if (pausedVO.isSchoolDevice) {
                savePausePojo.schoolEmail = pausedVO.name
            }
        }

        savePauseState(savePausePojo)
    }

    private fun savePauseState(request: SavePauseRequest) {
        // Offline, nothing is sent or emitted, so response listeners hear nothing for this
        // attempt; the spinner the screen turned on is cleared here.
        if (!Utils.checkNoInternetAndShowToast()) {
            setIsLoading(false)
            return
        }

        // subscribeOn runs the call on the io scheduler, and observeOn delivers both callbacks on
        // the main thread so the flows and toast are touched there.
        mCompositeDisposable?.add(
            mService.savePauseState(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successModel ->
                        successModel?.let {
                            // A null response skips this block, so nothing is emitted and loading
                            // is left unchanged.
                            getSavePauseResponse().onNext(it.success == 1)
                            if (it.success == 1) {
                                 // Loading is left on here.
                                 logPauseAnalytics(request)
                            } else {
                                // No info refresh follows a refused request to clear the spinner.
                                setIsLoading(false)
                            }
                        }
                    },
                    { throwable ->
                        Logger.d("HSVM", "---HSVM handleError::$throwable")
                        setIsLoading(false)
                        getSavePauseResponse().onNext(false)
                        // No Context reaches this method, so the global one supplies the error
                        // string and toast.
                        val context = AppGlobalConfig.getContext()
                        Utils.showToast(context, context.getString(R.string.looks_like_server_error_))
                    }
                )
        )
    }

    // Main pause/resume handler
    fun handlePauseToggle(context: Context,isPaused: Boolean, pauseVO: PausedVO, profilesVM: ProfilesViewModel, devicesVM: DevicesViewModel, timeOffVM: TimeOffViewModel) {
        // offTimeId is set above zero only by addTimeOffDetails, so rows under an active status-1
        // time-off open the stop/resume dialog, using isStop, instead of sending a pause request.
        if (pauseVO.offTimeId > 0) {
            val profile = profilesVM.getProfileById(pauseVO.profileId)
            val timeOff = timeOffVM.getTimeOffsById(pauseVO.offTimeId)
            timeOffVM.showStopResumeDialog(context, pauseVO.isStop, profile, timeOff,devicesVM)
        } else {
            val devices = devicesVM.getDeviceById(pauseVO.profileId)
            // Example: a school device whose showPause is not 1 errors; so does a non-school row
            // with hasSDWithNoPause set when getDeviceById returns exactly one device. Every other
            // row sends a request.
            val shouldShowError = (pauseVO.isSchoolDevice && !pauseVO.isPauseSupported) ||
                    (!pauseVO.isSchoolDevice && pauseVO.hasSDWithNoPause && devices?.size == 1)

            if (shouldShowError) {
                setIsLoading(false)
                Utils.dialogSimpleAlert(context, context.getString(R.string.pause_is_not_supported_));
            } else {
                sendPauseRequest(isPaused, pauseVO)
            }
        }
    }


    /**
     * The action string is passed through unchanged, and no callback is supplied to manageTimeOff.
     */
    fun handleStopResumeClick(context: Context,action: String, timeOffVM: TimeOffViewModel, timeOffEntity: TimeOffsEntity) {
        val request = TimeOffManageRequest()
        request.timeOffId = timeOffEntity.id
        request.action = action

        timeOffVM.manageTimeOff(context, request, null,timeOffEntity.profileId)
    }



    private fun getActiveTimeOff(timeOffVM: TimeOffViewModel): TimeOffsEntity? {
        val activeTimeOffId = timeOffVM.getActiveTimeOffId(timeOffVM.getAllTimeOffs())
        // An id of zero or below means no time-off is active.
        return if (activeTimeOffId > 0) {
            timeOffVM.getTimeOffsById(activeTimeOffId)
        } else {
            null
        }
    }


    private fun getPausedVoList(context: Context, devices: List<DevicesEntity>, timeOffVM: TimeOffViewModel): List<PausedVO> {
        val pausedVOList = mutableListOf<PausedVO>()

        for (device in devices) {
            var pausedVO = PausedVO()


            // Example: fname "Ann" with a null lname gives "Ann " with a trailing space; an empty
            // or null fname falls back to kidEmail, which may itself be null.
            val fname = when {
                !device.fname.isNullOrEmpty() -> "${device.fname} ${device.lname ?: ""}"
                else -> device.kidEmail
            }

            pausedVO.name = device.kidEmail ?: device.hostname
            pausedVO.fName = fname

            // Both start from device.pause; addTimeOffDetails may later override only the toggle.
            pausedVO.isPaused=(device.pause==1)
            pausedVO.isPauseToggle = (device.pause == 1)

            pausedVO.isPauseSupported = isPauseSupported(device)

            // A non-null kidEmail marks a school device, the same test isPauseSupported uses.
            pausedVO.isSchoolDevice = device.kidEmail != null
            pausedVO.profileId = device.profileId
            pausedVO.isDeviceList = true
            pausedVO.avatarPath = device.avatarName

            val activeTimeOffForProfile = getActiveTimeOffForProfile(device.profileId, timeOffVM)

            // Only time-offs with status 1 attach their details and an offTimeId; others leave the
            // row as a plain pause row.
            pausedVO = if (
                activeTimeOffForProfile != null &&
                activeTimeOffForProfile.status == 1
            ) {
                addTimeOffDetails(context, pausedVO, activeTimeOffForProfile, timeOffVM)
            } else {
                pausedVO
            }

            pausedVOList.add(pausedVO)
        }

        return pausedVOList
    }

    private fun getActiveTimeOffForProfile(profileId: Int, timeOffVM: TimeOffViewModel): TimeOffsEntity? {
        return timeOffVM.getActiveTimeOffForProfile(profileId)
    }

    /**
     * A device counts when pause is 1 and its time-off is not stopped early; otherwise it counts
     * only if its profile has an active time-off with status 1 and tofStop 0. Example: pause 0
     * with a running time-off counts, while pause 1 stopped early with tofStop 1 does not.
     */
    fun getPausedCount(devicesVM: DevicesViewModel, timeOffVM: TimeOffViewModel): Int {
        var pausedCount = 0
        for (device in devicesVM.allDevices) {
            if (device.pause != 1 || timeOffVM.hasTimeOffInStoppedEarlyState(device.profileId)) {
                val timeOff = timeOffVM.getActiveTimeOffForProfile(device.profileId)

                if (timeOff == null || timeOff.status != 1 || timeOff.tofStop != 0) {
                    continue
                }
            }
            pausedCount++
        }
        return pausedCount
    }

    /**
     * Mutates the given row and returns that same object.
     */
    private fun addTimeOffDetails(context: Context,pausedVO: PausedVO, tODao: TimeOffsEntity, timeOffVM: TimeOffViewModel): PausedVO {
        pausedVO.offTimeId = tODao.id

        pausedVO.offTimeName = if (tODao.isBedtime ) {
            context.getString(R.string.bedtime)
        } else {
            tODao.name
        }
        pausedVO.offTimeIcon = tODao.color

        if (tODao.id > 0) {
            // The toggle shows on while the time-off runs and off once it is stopped early
            // (tofStop 1).
            pausedVO.isPauseToggle = tODao.tofStop == 0
        }

        val isBedtime = tODao.isBedtime
        val timeInChunks = tODao.timeChunks
        // timeChunks must be non-null here; a null value throws.
        val turnOffTimePojo = timeOffVM.getChunksStringToArray(timeInChunks!!)
        // The duration text covers only the chunks for the current day, with isBedtime deciding
        // how the day is chosen and the range is formatted.
        pausedVO.offTimeDuration = timeOffVM.getTimeRange(context, isBedtime, timeOffVM.getChunksForDay(timeOffVM.getCurrentDay(isBedtime), isBedtime, turnOffTimePojo))

        pausedVO.isStop = tODao.tofStop == 1
        pausedVO.offTimeStatus = tODao.status == 1

        pausedVO.timeOffDevicesCount = -1

        return pausedVO
    }

    /**
     * Non-school devices are always supported; school devices only when showPause is 1.
     */
    private fun isPauseSupported(device: DevicesEntity): Boolean {
        return device.kidEmail == null || device.showPause == 1
    }


    /**
     * Called only after a successful save; logs the generic pause event, then one of four specific
     * events. Example: pauseAll 1 with status 0 logs pause_stop_all_devices.
     */
    private fun logPauseAnalytics(request: SavePauseRequest) {
        val paramPausedFrom = "pause_from"
        val paramPauseType = "pause_type"

        val params: MutableMap<String, Any> = mutableMapOf()
        params[paramPausedFrom] = "pause_button"

        val pauseType = if (request.pauseAll == 1) "all_school_devices" else "school_device"
        params[paramPauseType] = pauseType

        Utils.logAnalyticsEvent("pause_internet_v3", params)

        if (request.pauseAll == 1) {
            if (request.status == 0)
                Utils.logAnalyticsEvent("pause_stop_all_devices", null)
            else
                Utils.logAnalyticsEvent("pause_start_all_devices", null)
        } else {
            if (request.status == 0)
                Utils.logAnalyticsEvent("pause_stop_single_device", null)
            else
                Utils.logAnalyticsEvent("pause_start_single_device", null)
        }
    }
}
