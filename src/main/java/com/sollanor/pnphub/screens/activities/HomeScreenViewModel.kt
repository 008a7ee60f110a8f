package com.sollanor.pnphub.screens.activities

import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.ViewModel
import com.sollanor.pnphub.R
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.database.profiles.ProfilesEntity
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity
import com.sollanor.pnphub.screens.models.AppInfoResponse
import com.sollanor.pnphub.screens.models.ExchangeTokenResponse
import com.sollanor.pnphub.screens.models.GetAllInfoResponse
import com.sollanor.pnphub.screens.models.NotificationSettingReq
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.DefaultHomeAlertUiState
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the main screen: the home info (stored for the tabs), app info, push registration,
 * the parent token exchange, launcher shortcuts and the toast bar.
 *
 * Request failures show the server-error toast here and emit a failed value, so the subjects stay
 * open for the next resume.
 */
class HomeScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val homeScreenRepository: HomeScreenRepository,
    private val apiInterfaceManager: ApiInterfaceManager,
    private val authManager: AuthManager,
) : ViewModel() {

    /**
     * Set by HomeScreenViewModel_MembersInjector. Requests go through apiInterfaceManager, so a
     * changed base URL takes effect.
     */
    var mService: ApiInterface? = null

    // Toast bar state, kept here so the activity shows it again after recreation
    var showCustomToast = false
    var customToastMessage = ""

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * true once a home info reply is stored, false when the request failed.
     */
    val infoUpdate: PublishSubject<Boolean> = PublishSubject.create()
    val newActivityBadge: PublishSubject<Boolean> = PublishSubject.create()
    val appInfoResponse: PublishSubject<AppInfoResponse> = PublishSubject.create()
    val setNotificationResponse: PublishSubject<Boolean> = PublishSubject.create()

    private val _exchangeParentRefreshTokenState =
        MutableStateFlow<ApiCallState<ExchangeTokenResponse>>(ApiCallState.Idle)
    val exchangeParentRefreshTokenState: StateFlow<ApiCallState<ExchangeTokenResponse>> =
        _exchangeParentRefreshTokenState.asStateFlow()

    private val _defaultHomeAlertUiState = MutableStateFlow<DefaultHomeAlertUiState?>(null)
    val defaultHomeAlertUiState: StateFlow<DefaultHomeAlertUiState?> = _defaultHomeAlertUiState.asStateFlow()

    private val accessibilityManager: AccessibilityManager
        get() = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * GET Profile/getHomeInfo. The parent's settings go to the preferences, the devices, profiles
     * and schedules replace the stored ones; type "devices" brings devices only.
     */
    fun getInfo(apiType: String?) {
        mCompositeDisposable.add(
            apiInterfaceManager.getApiInterface().getHomeInfo(Utils.getParentEmail(), apiType)
                .subscribeOn(Schedulers.io())
                .doOnNext { response ->
                    if (response.success == 1) saveHomeInfo(response)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        response.data?.parentInfo?.let { newActivityBadge.onNext(it.newActivity) }
                        infoUpdate.onNext(response.success == 1)
                    },
                    { error ->
                        Logger.e(TAG, "getInfo :: $error")
                        showServerError(context)
                        infoUpdate.onNext(false)
                    }
                )
        )
    }

    private fun saveHomeInfo(response: GetAllInfoResponse) {
        val data = response.data ?: return
        data.parentInfo?.let { parent ->
            Utils.setParentId(parent.parentId)
            Utils.setParentType(parent.parentType)
            Utils.setActivityFeedEnabled(parent.isActivityFeedEnabled)
            Utils.setMonitoringNoticesEnabled(parent.monitoringNotices)
            Utils.setMonitoringNoticesUnread(parent.monitoringNoticesUnread)
            Utils.setShowScheduledOffTime(parent.showScheduledOffTime)
            parent.timezone?.let { Utils.setTimeZone(it) }
        }
        val database = HomeRoomDatabase.getDatabase(context)
        data.devices?.let { devices ->
            database.devicesRoomDao().deleteAndInsert(devices.map { it.toEntity() })
        }
        data.profiles?.let { profiles ->
            database.profilesRoomDao().deleteAndInsert(profiles.map { it.toEntity() })
        }
        data.timeOffs?.let { timeOffs ->
            database.timeOffRoomDao().deleteAndInsert(timeOffs.map { it.toEntity() })
        }
    }

    /**
     * The stored avatarId is the drawable of the device's avatar name.
     */
    private fun GetAllInfoResponse.Device.toEntity() = DevicesEntity(
        dmac = dmac, hostname = hostname, status = status, profileId = profileId, pause = pause,
        kidEmail = kidEmail, fname = fname, lname = lname, showPause = showPause,
        schoolMode = schoolMode, showFlagged = showFlagged, isAIChatEnabled = isAIChatEnabled,
        showDeflectedAiChatOnly = showDeflectedAiChatOnly, showSocial = showSocial, fid = fid,
        avatarId = (Params.Avatars.values().firstOrNull { it.name == avatarName } ?: Params.Avatars.avatar_1).path,
        avatarName = avatarName,
    )

    private fun GetAllInfoResponse.Profile.toEntity() = ProfilesEntity(
        id = id, did = did, name = name, birthDate = birthDate, baseGene = baseGene,
        avatarPath = avatarPath, kidEmail = kidEmail, hasSchoolDevice = hasSchoolDevice,
        showFlagged = showFlagged, showSocialMedia = showSocialMedia,
    )

    /**
     * Chunks are stored as "[45, 46]", the text the schedules screen parses.
     */
    private fun GetAllInfoResponse.TimeOff.toEntity() = TimeOffsEntity(
        id = id, schoolEmail = schoolEmail, status = status, profileId = profileId, name = name,
        color = color, tofStop = tofStop, isBedtime = isBedtime, customDays = customDays,
        timeChunks = timeChunks?.toString(),
    )

    fun getAppInfo() {
        mCompositeDisposable.add(
            apiInterfaceManager.getApiInterface().getAppInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> appInfoResponse.onNext(response) },
                    { error ->
                        Logger.e(TAG, "getAppInfo :: $error")
                        showServerError(context)
                    }
                )
        )
    }

    /**
     * POST User/setNotificationSetting with this install's push token; the token is kept once the
     * server has it, so it is sent again only when it changes.
     */
    fun setNotificationSetting(firebaseToken: String) {
        val request = NotificationSettingReq()
        request.email = Utils.getParentEmail()
        request.firebaseToken = firebaseToken
        mCompositeDisposable.add(
            apiInterfaceManager.getApiInterface().setNotificationSetting(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.success == 1) Utils.setFirebaseID(firebaseToken)
                        setNotificationResponse.onNext(response.success == 1)
                    },
                    { error ->
                        Logger.e(TAG, "setNotificationSetting :: $error")
                        showServerError(context)
                        setNotificationResponse.onNext(false)
                    }
                )
        )
    }

    /**
     * POST admin/exchangeParentRefreshToken. The state is Loading until the reply is in, then
     * Success (tokens stored when success is 1) or Error.
     */
    suspend fun exchangeParentRefreshToken() {
        _exchangeParentRefreshTokenState.value = ApiCallState.Loading
        _exchangeParentRefreshTokenState.value =
            try {
                val response = homeScreenRepository.exchangeParentRefreshToken()
                if (response.success == 1) {
                    response.data?.parent_access_token?.let { Utils.setParentAccessToken(it) }
                    response.data?.parent_refresh_token?.let { Utils.setParentRefreshToken(it) }
                }
                ApiCallState.Success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e(TAG, "exchangeParentRefreshToken :: $e")
                ApiCallState.Error(e)
            }
    }

    /**
     * Maps a launcher shortcut's "feature_name" to the login mode the main screen routes by; an
     * unknown name gives 0, which opens no tab.
     */
    fun getFeature(intent: Intent): Int =
        when (intent.getStringExtra(FEATURE_NAME)) {
            Params.OPEN_ACTIVITY_FEED -> Params.LOGIN_MODE_ACTIVITIES
            Params.OPEN_FLAGGED -> Params.LOGIN_MODE_FLAGGED_ACTIVITIES
            Params.OPEN_RULES -> Params.LOGIN_MODE_RULES
            Params.OPEN_PAUSE -> Params.LOGIN_MODE_PAUSE
            Params.OPEN_OFFLINE_SCHEDULES -> Params.LOGIN_MODE_OFFLINE_SCHEDULES
            Params.OPEN_ACCOUNT -> Params.LOGIN_MODE_ACCOUNT
            else -> Params.LOGIN_MODE_NORMAL
        }

    /**
     * Publishes one launcher shortcut per feature the account has, as many as the launcher takes.
     */
    fun initAppShortcuts() {
        val shortcuts = ArrayList<ShortcutInfoCompat>()
        if (Utils.isActivityFeedEnabled()) {
            shortcuts.add(createShortcut(Params.OPEN_ACTIVITY_FEED, R.string.activity, R.drawable.activity_homeicon))
            if (Utils.isShowFlagged())
                shortcuts.add(createShortcut(Params.OPEN_FLAGGED, R.string.flagged, R.drawable.flagged_homeicon))
        }
        if (!Utils.isHideRules())
            shortcuts.add(createShortcut(Params.OPEN_RULES, R.string.rules, R.drawable.rules_homeicon))
        if (Utils.isSchoolParentWithPause()) {
            shortcuts.add(createShortcut(Params.OPEN_PAUSE, R.string.pause, R.drawable.pause_homeicon))
            shortcuts.add(createShortcut(Params.OPEN_OFFLINE_SCHEDULES, R.string.schedules, R.drawable.off_time_homeicon))
        }
        val maxCount = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts.take(maxCount))
    }

    private fun createShortcut(featureName: String, label: Int, icon: Int): ShortcutInfoCompat {
        // Named like a shortcut in shortcuts.xml: the launcher starts the main screen itself.
        val intent = Intent(Intent.ACTION_VIEW)
            .setClassName(context, MAIN_SCREEN_ACTIVITY)
            .putExtra(FEATURE_NAME, featureName)
        return ShortcutInfoCompat.Builder(context, featureName)
            .setShortLabel(context.getString(label))
            .setIcon(IconCompat.createWithResource(context, icon))
            .setIntent(intent)
            .build()
    }

    /**
     * A task brought back from the recents list still carries the extras it was started with.
     */
    fun wasLaunchedFromRecent(intent: Intent): Boolean =
        (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0

    fun showServerError(context: Context) {
        Utils.showToast(context, context.getString(R.string.looks_like_server_error_))
    }

    /**
     * For the Compose screens: the same message as a one-button alert.
     */
    fun showServerError() {
        _defaultHomeAlertUiState.value = DefaultHomeAlertUiState(
            title = null,
            message = context.getString(R.string.looks_like_server_error_),
            buttonText = context.getString(R.string.got_it),
        )
    }

    fun dismissDefaultHomeAlert() {
        _defaultHomeAlertUiState.value = null
    }

    fun isAccessibilityEnabled(): Boolean = accessibilityManager.isEnabled

    fun isTalkBackEnabled(): Boolean = accessibilityManager.isTouchExplorationEnabled

    /**
     * Reads the message out when a screen reader is on.
     */
    fun handleAccessibilityAnnouncement(message: String?) {
        if (message.isNullOrEmpty() || !accessibilityManager.isEnabled) return
        @Suppress("DEPRECATION")
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(message)
        accessibilityManager.sendAccessibilityEvent(event)
    }

    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
    }

    companion object {
        private const val TAG = "HSVM"
        private const val FEATURE_NAME = "feature_name"
        private const val MAIN_SCREEN_ACTIVITY = "com.sollanor.pnphub.screens.activities.MainScreenActivity"
    }
}
