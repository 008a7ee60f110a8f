/*
 * Holds the state of the Account tab and its settings screens: Compose reads the StateFlows, and
 * one-shot results go out through PublishSubjects. Each network call goes through mService, runs
 * on the io scheduler and returns on the main thread, and its disposable joins
 * mCompositeDisposable, cleared in onCleared. Monitoring notices are fetched into Room through the
 * repository and read back through monitoringNotices, so screens see a fetch only after the
 * database changes. Language and display mode are stored locally and applied to the whole app
 * through AppCompatDelegate. Log out removes the push registration, then wipes Room and the stored
 * session, then emits on logoutResponse.
 */
package com.sollanor.pnphub.screens.fragments.account

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.R
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesEntity
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.account.display.model.ChangeThemeVO
import com.sollanor.pnphub.screens.fragments.account.language.model.ChangeLanguageVO
import com.sollanor.pnphub.screens.fragments.account.language.model.SaveParentLocaleRequest
import com.sollanor.pnphub.screens.fragments.account.model.AccountVO
import com.sollanor.pnphub.screens.fragments.account.monitoringNotices.model.MonitoringNoticesResponse
import com.sollanor.pnphub.screens.fragments.account.monitoringNotices.model.MonitoringNoticesVO
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository
import com.sollanor.pnphub.screens.models.DeleteDeviceReq
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The Account tab and its settings screens: the list of rows, language, display mode, monitoring
 * notices, the notification setting read on resume, and log out.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val repository: AccountRepository,
    private val parentRepository: ParentResourcesRepository,
    private val apiInterfaceManager: ApiInterfaceManager
) : ViewModel() {

    /**
     * The settings rows; each row's settingId is the ordinal of its entry.
     */
    enum class Settings {
        /**
         * Order matters: ordinals are stored as settingId, so inserting an entry shifts every
         * later id; LOGOUT is 9 as it stands.
         */
        CHANGE_PASSWORD,
        FORGOT_PASSWORD,
        NOTIFICATIONS,
        TIME_ZONE,
        LANGUAGE,
        DISPLAY,
        FAQS,
        PARENT_RESOURCES,
        MONITORING_NOTICES,
        LOGOUT
    }

    /**
     * Asked of the manager on each use instead of being kept, so every call uses whatever
     * interface the manager returns at that moment.
     */
    private val mService: ApiInterface
        get() = apiInterfaceManager.getApiInterface()

    /**
     * Every Rx subscription made here joins this; onCleared clears it so no callback runs into a
     * cleared view model.
     */
    private val mCompositeDisposable = CompositeDisposable()

    private val _accountList = MutableStateFlow<List<AccountVO>>(emptyList())
    val accountList: StateFlow<List<AccountVO>> = _accountList.asStateFlow()

    private val _isAccountLoading = MutableStateFlow(false)
    val isAccountLoading: StateFlow<Boolean> = _isAccountLoading.asStateFlow()

    private val _isAllFeaturesDisabled = MutableStateFlow(false)
    val isAllFeaturesDisabled: StateFlow<Boolean> = _isAllFeaturesDisabled.asStateFlow()

    private val _languageList = MutableStateFlow<List<ChangeLanguageVO>>(emptyList())
    val languageList: StateFlow<List<ChangeLanguageVO>> = _languageList.asStateFlow()

    private val _isLanguageLoading = MutableStateFlow(false)
    val isLanguageLoading: StateFlow<Boolean> = _isLanguageLoading.asStateFlow()

    private val _themeList = MutableStateFlow<List<ChangeThemeVO>>(emptyList())
    val themeList: StateFlow<List<ChangeThemeVO>> = _themeList.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * The notices last stored in Room; a fetch replaces them and this emits again.
     */
    val monitoringNotices: StateFlow<List<MonitoringNoticesEntity>> =
        repository.getAllMonitoringNotices().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** One value per notices fetch made by getMonitoringNoticesForBadge. */
    val monitoringNoticesResponse = PublishSubject.create<MonitoringNoticesResponse>()

    /** Whether the parent wants flagged-activity pushes, one value per getNotificationSettings. */
    val notificationResponse = PublishSubject.create<Boolean>()

    /** true once the new locale is saved, false when the server refused it. */
    val localeUpdatedResponse = PublishSubject.create<Boolean>()

    /** One value when log out has cleared the session and the local data. */
    val logoutResponse = PublishSubject.create<Boolean>()

    /**
     * Seeded once from the stored flag when the view model is built; clearLocalData sets it to
     * false so observers drop the unread mark after log out.
     */
    private val monitoringNoticesUnRead = MutableLiveData(Utils.isMonitoringNoticesUnread())

    /**
     * Kept so that a second loadAccountList cancels the earlier collection instead of adding
     * another collector.
     */
    private var accountListJob: Job? = null

    /**
     * Builds the rows and rebuilds them whenever the stored parent resources change, so the
     * resources count follows a refresh.
     */
    fun loadAccountList(context: Context) {
        // Only the application context is held by the coroutine, which keeps collecting for as
        // long as viewModelScope lives.
        val appContext = context.applicationContext
        accountListJob?.cancel()
        // Stays true until the resources flow first emits; if it never emits, the loading state
        // never ends.
        _isAccountLoading.value = true
        accountListJob = viewModelScope.launch {
            // Each emission of stored parent resources rebuilds every row; for example 3 stored
            // resources give the Parent Resources row a badge of 3.
            parentRepository.getAllParentResources().collect { resources ->
                _accountList.value = getAccountList(appContext, resources.size)
                // True only when the activity feed is off, the parent is not a school parent with
                // pause, and rules are hidden; any one failing gives false.
                _isAllFeaturesDisabled.value = !Utils.isActivityFeedEnabled() &&
                    !Utils.isSchoolParentWithPause() && Utils.isHideRules()
                _isAccountLoading.value = false
            }
        }
    }

    /**
     * The list is a header, three password and notification rows, optional time zone, language,
     * display, a second header, FAQs, parent resources, optional monitoring notices and log out:
     * 10 rows with neither optional row, 12 with both.
     */
    private fun getAccountList(context: Context, resourcesCount: Int): List<AccountVO> {
        val list = ArrayList<AccountVO>()
        list.add(AccountVO(context.getString(R.string.account_settings), rowType = 0))
        list.add(getRow(context.getString(R.string.change_password), Settings.CHANGE_PASSWORD, R.drawable.more_password))
        list.add(getRow(context.getString(R.string.forgot_password), Settings.FORGOT_PASSWORD, R.drawable.more_password))
        list.add(getRow(context.getString(R.string.notifications), Settings.NOTIFICATIONS, R.drawable.more_notifications))
        // Schedules, and so their time zone, exist only for school parents with pause.
        if (Utils.isSchoolParentWithPause()) {
            // The stored time zone must parse as a number; a missing or non-numeric value leaves
            // moreInfo null and the row shows no label.
            list.add(
                getRow(context.getString(R.string.timezone_for_schedules), Settings.TIME_ZONE, R.drawable.more_timezone)
                    .apply { moreInfo = Utils.getTimeZone()?.toDoubleOrNull()?.let { Utils.getTimeZoneLabel(context, it) } }
            )
        }
        // The language name is looked up by the stored locale code; a code other than en, fr or es
        // leaves moreInfo null.
        list.add(
            getRow(context.getString(R.string.language), Settings.LANGUAGE, R.drawable.more_language)
                .apply { moreInfo = getLanguages(context)[Utils.getAppLocale()] }
        )
        // Shows the name of the stored display mode; a stored id outside 0..2 matches nothing and
        // leaves moreInfo null.
        list.add(
            getRow(context.getString(R.string.display_mode), Settings.DISPLAY, R.drawable.more_display)
                .apply { moreInfo = getThemes(context).firstOrNull { it.themeId == getThemeId(context) }?.theme }
        )
        list.add(AccountVO(context.getString(R.string.help_and_resources), rowType = 0))
        list.add(getRow(context.getString(R.string.faqs), Settings.FAQS, R.drawable.more_faqs))
        list.add(
            getRow(context.getString(R.string.parent_resources), Settings.PARENT_RESOURCES, R.drawable.more_parent_resources)
                .apply { badgeCount = resourcesCount }
        )
        // The row exists only when monitoring notices are enabled, and its red mark reflects the
        // unread flag at the moment the list is built.
        if (Utils.isMonitoringNoticesEnabled()) {
            list.add(
                getRow(context.getString(R.string.monitoring_notices), Settings.MONITORING_NOTICES, R.drawable.more_monitoring_notices)
                    .apply { showRedBadge = Utils.isMonitoringNoticesUnread() }
            )
        }
        // settingId here is LOGOUT's ordinal, but the fragment acts on rowType 2 alone.
        list.add(AccountVO(context.getString(R.string.logout), Settings.LOGOUT.ordinal, rowType = 2))
        return list
    }

    /**
     * Stores the ordinal so Settings.entries[settingId] gives the entry back when the row is
     * tapped.
     */
    private fun getRow(title: String, setting: Settings, rowIcon: Int) =
        AccountVO(title, setting.ordinal, rowIcon = rowIcon)

    //----------------------------------------Language---------------------------------------------

    /**
     * The app's languages by locale code, each in its own language.
     */
    fun getLanguages(context: Context): Map<String, String> = linkedMapOf(
        "en" to context.getString(R.string.language_english),
        "fr" to context.getString(R.string.language_french),
        "es" to context.getString(R.string.language_spanish)
    )

    /**
     * Marks selected the entry whose code equals the stored locale; a stored code outside the map
     * selects none.
     */
    fun loadLanguageList(context: Context) {
        val appLocale = Utils.getAppLocale()
        _languageList.value = getLanguages(context).map { (code, name) ->
            ChangeLanguageVO(name, code == appLocale)
        }
    }

    /**
     * Sends the parent's locale to the server. The result goes to localeUpdatedResponse when
     * given; the first-run call passes null and does not wait.
     */
    fun saveParentLocale(locale: String, localeUpdatedResponse: PublishSubject<Boolean>?) {
        val request = SaveParentLocaleRequest().apply { this.locale = locale }
        // The spinner shows only when a caller waits on the result; the first-run call with null
        // leaves it off.
        _isLanguageLoading.value = localeUpdatedResponse != null
        mCompositeDisposable.add(
            mService.saveParentLocale(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    _isLanguageLoading.value = false
                    // Only success == 1 counts as saved; any other value reports false.
                    localeUpdatedResponse?.onNext(response.success == 1)
                }, { error ->
                    Logger.e("AccountViewModel", "---saveParentLocale::$error")
                    // A failed request is reported to the waiting screen the same way as a refused
                    // one.
                    _isLanguageLoading.value = false
                    localeUpdatedResponse?.onNext(false)
                })
        )
    }

    /**
     * Stores the new locale, logs it and applies it to the app, which recreates the activity.
     */
    fun onLocaleSaved(locale: String) {
        // Stored before the locale is applied, so screens rebuilt by the change read the new code
        // from Utils.getAppLocale.
        Utils.setAppLocale(locale)
        // Any code other than fr or es is logged as a change to English.
        when (locale) {
            "fr" -> Utils.logAnalyticsEvent(Params.ACCOUNT_LANGUAGE_CHANGED_TO_FRENCH, null)
            "es" -> Utils.logAnalyticsEvent(Params.ACCOUNT_LANGUAGE_CHANGED_TO_SPANISH, null)
            else -> Utils.logAnalyticsEvent(Params.ACCOUNT_LANGUAGE_CHANGED_TO_ENGLISH, null)
        }
        // forLanguageTags takes a comma-separated list; a single code such as fr gives a list with
        // one locale.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(locale))
    }

    //----------------------------------------Display----------------------------------------------

    /**
     * themeId 0 is light, 1 dark and 2 (the default) follows the device.
     */
    private fun getThemes(context: Context): List<ChangeThemeVO> = listOf(
        ChangeThemeVO(0, context.getString(R.string.light_mode)),
        ChangeThemeVO(1, context.getString(R.string.dark_mode)),
        ChangeThemeVO(2, context.getString(R.string.system_default), metaData = context.getString(R.string.system_default_description))
    )

    /**
     * Defaults to 2, following the device, when no display mode has been saved.
     */
    private fun getThemeId(context: Context): Int = Config.getInt(Params.APP_DISPLAY_THEME, 2, context)

    /**
     * Loading is set and cleared within one call on one thread, so a collector may only ever see
     * false.
     */
    fun loadThemeList(context: Context) {
        _isLoading.value = true
        val themeId = getThemeId(context)
        // Only the entry matching the stored id is selected; an id outside 0..2 selects none.
        _themeList.value = getThemes(context).map { it.copy(isSelected = it.themeId == themeId) }
        _isLoading.value = false
    }

    /**
     * Stores first, then applies, then rebuilds the list, so the shown selection matches what is
     * stored.
     */
    fun saveTheme(context: Context, theme: ChangeThemeVO) {
        Config.putInt(Params.APP_DISPLAY_THEME, theme.themeId, context)
        applyTheme(theme.themeId)
        loadThemeList(context)
    }

    //----------------------------------------Monitoring notices-----------------------------------

    fun isMonitoringNoticesUnRead(): MutableLiveData<Boolean> = monitoringNoticesUnRead

    /**
     * Fetches the notices into Room; monitoringNotices then emits them. Errors keep the stored
     * notices.
     */
    fun getMonitoringNotices() {
        fetchMonitoringNotices(null)
    }

    /**
     * Same fetch, for the main screen: the response also goes to monitoringNoticesResponse so the
     * Account badge can follow it.
     */
    fun getMonitoringNoticesForBadge() {
        fetchMonitoringNotices(monitoringNoticesResponse)
    }

    /**
     * Shared by both fetches; only a response with success == 1 touches Room, and an error is only
     * logged, so the subject gets nothing and stored notices stay.
     */
    private fun fetchMonitoringNotices(publishSubject: PublishSubject<MonitoringNoticesResponse>?) {
        mCompositeDisposable.add(
            mService.getMonitoringNotices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.success == 1) {
                        // orEmpty means a success with null data writes an empty list, which
                        // leaves no stored notices.
                        repository.deleteAndInsert(response.data.orEmpty().map { notice ->
                            MonitoringNoticesEntity(
                                id = notice.id,
                                studentEmail = notice.studentEmail,
                                productTitle = notice.productTitle,
                                content = notice.content,
                                createdAt = notice.createdAt,
                                productType = notice.productType
                            )
                        })
                    }
                    // Forwarded whatever success says, so the badge can react to a refused
                    // response as well.
                    publishSubject?.onNext(response)
                }, { error ->
                    Logger.e("AccountViewModel", "---getMonitoringNotices::$error")
                })
        )
    }

    /**
     * Newest first, with the date (createdAt is in epoch seconds) and the kid's first name and
     * avatar looked up by the kid's e-mail.
     */
    fun convertDBListToVOList(
        list: List<MonitoringNoticesEntity>,
        devicesVM: DevicesViewModel
    ): List<MonitoringNoticesVO> {
        // A new formatter per call, in the device locale, giving an abbreviated month, the day and
        // a four-digit year.
        val formatter = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
        // createdAt times 1000 turns seconds into the milliseconds Date takes; for example 90
        // becomes 90000.
        return list.sortedByDescending { it.createdAt }.map { notice ->
            MonitoringNoticesVO(
                id = notice.id,
                productTitle = notice.productTitle,
                content = notice.content,
                studentFirstName = devicesVM.getFName(notice.studentEmail),
                createdAt = formatter.format(Date(notice.createdAt * 1000)),
                productIcon = R.drawable.notice_product_icon,
                kidAvatar = devicesVM.getAvatarId(notice.studentEmail)
            )
        }
    }

    //----------------------------------------Notifications----------------------------------------

    /**
     * Reads the parent's notification settings; notificationResponse gets whether flagged pushes
     * are on.
     */
    fun getNotificationSettings() {
        // An empty string is sent when no parent e-mail is stored.
        mCompositeDisposable.add(
            mService.getNotificationSetting(Utils.getParentEmail() ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.success == 1) {
                        // flaggedNotification 1 gives true; any other value, or null data, gives
                        // false; responses without success == 1 emit nothing.
                        notificationResponse.onNext(response.data?.flaggedNotification == 1)
                    }
                }, { error ->
                    Logger.e("AccountViewModel", "---getNotificationSettings::$error")
                })
        )
    }

    //----------------------------------------Log out----------------------------------------------

    /**
     * Removes this device's push registration, then clears the session and the local data, even
     * when the server could not be reached. logoutResponse tells when it is done.
     */
    fun logout(context: Context) {
        // The application context is kept because the callback may run after the calling screen is
        // gone.
        val appContext = context.applicationContext
        Utils.logAnalyticsEvent(Params.ANALYTICS_LOGOUT, null)
        // The request names this device by the parent's e-mail and its Firebase token.
        val request = DeleteDeviceReq().apply {
            email = Utils.getParentEmail()
            firebaseToken = Utils.getFirebaseID()
        }
        // Success and error both end in clearLocalData, so a network failure still logs the parent
        // out.
        mCompositeDisposable.add(
            mService.deleteNotificationSetting(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ clearLocalData(appContext) }, { error ->
                    Logger.e("AccountViewModel", "---logout::$error")
                    clearLocalData(appContext)
                })
        )
    }

    private fun clearLocalData(context: Context) {
        val database = HomeRoomDatabase.getDatabase(context)
        // The table wipe runs on the write executor, so it may still be running when
        // logoutResponse fires below.
        HomeRoomDatabase.databaseWriteExecutor.execute { database.clearAllTables() }
        // The stored session is cleared on the main thread, before the login screen is opened.
        Config.logout(context)
        monitoringNoticesUnRead.value = false
        // Emitted last, after the session and unread flag are reset; the Account screen opens
        // login on it.
        logoutResponse.onNext(true)
    }

    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
    }

    companion object {
        /**
         * Applies a display mode (themeId as in getThemes) to the whole app; the app applies the
         * stored one when it starts.
         */
        fun applyTheme(themeId: Int) = AppCompatDelegate.setDefaultNightMode(
            when (themeId) {
                // 0 maps to light and 1 to dark; 2 and any other id follow the device.
                0 -> AppCompatDelegate.MODE_NIGHT_NO
                1 -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
