/*
 * Hosts the signed-in main screen: a bottom navigation bar bound to a NavController, whose tabs
 * and start destination follow feature flags read through Utils. onCreate builds the views, binds
 * the bar and registers the Rx, flow and LiveData observers, then does one-time setup. On each
 * resume, unless it is the first resume after a rotation restore or after the notification
 * permission answer, it refreshes remote config, routes the intent's extras to a tab or screen,
 * and requests app info, all info, notification settings and parent resources. The answers come
 * back through view model streams, whose observers update the device flags, badges, menu, dialogs
 * and progress. Subscriptions live in one CompositeDisposable and two SerialDisposables, all
 * released in onDestroy.
 */
package com.sollanor.pnphub.screens.activities

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.sollanor.pnphub.R
import com.sollanor.pnphub.auth.AuthEvent
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.databinding.ActivityMainBinding
import com.sollanor.pnphub.databinding.CustomToastBinding
import com.sollanor.pnphub.screens.fragments.BaseFragment
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivitiesViewModel
import com.sollanor.pnphub.screens.fragments.pause.PauseViewModel
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.models.AppInfoResponse
import com.sollanor.pnphub.screens.permissions.PermissionHelper
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Hilt injects authManager and parentRepository during super.onCreate, so they are ready before
 * the rest of onCreate. Every view model comes from viewModels(), so each survives configuration
 * changes and is scoped to this activity.
 */
@AndroidEntryPoint
class MainScreenActivity : Hilt_MainScreenActivity(), BaseFragment.OnShowCustomToast {
    /**
     * Its authEvents flow drives observeAuthEvents; an UnauthorizedEvent sends the user back to
     * LoginActivity through handleUnauthorized.
     */
    @Inject
    lateinit var authManager: AuthManager

    /**
     * Used only by refreshParentResources, and only once a parent access token is stored or has
     * just been exchanged.
     */
    @Inject
    lateinit var parentRepository: ParentResourcesRepository

    /**
     * Holds the subscriptions made once per creation in initObservers; onDestroy clears them.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * getNotificationSetting runs on many resumes. set() disposes the subscription it replaces, so
     * only one notification-settings subscription is alive at a time.
     */
    private val notificationSettingDisposable = SerialDisposable()
    /**
     * Same replace-on-set rule for the response to sending the messaging token, set in
     * setNotificationSetting.
     */
    private val setNotificationSerialDisposable = SerialDisposable()
    /**
     * A Handler built without a Looper binds to the creating thread's looper, which is the main
     * thread because activities are constructed there.
     */
    private val toastHandler = Handler()
    /**
     * showCustomToast posts this with a delay. Besides hiding the banner, it clears the view model
     * flag, so a later recreation does not reshow a toast that has already expired.
     */
    private val toastHideRunnable = Runnable {
        binding.clToast.visibility = View.GONE
        homeScreenViewModel.showCustomToast = false
    }
    private lateinit var binding: ActivityMainBinding

    /**
     * The toast layout included in binding. showCustomToast fills its text and wires its close
     * button.
     */
    private lateinit var toastBinding: CustomToastBinding
    private val devicesViewModel: DevicesViewModel by viewModels()
    private val timeOffViewModel: TimeOffViewModel by viewModels()
    /**
     * Because it outlives recreation, it also holds the toast flag and message that onCreate uses
     * to reshow the banner after rotation.
     */
    private val homeScreenViewModel: HomeScreenViewModel by viewModels()
    private val storiesViewModel: StoriesViewModel by viewModels()
    private val profilesViewModel: ProfilesViewModel by viewModels()
    private val pauseViewModel: PauseViewModel by viewModels()
    private lateinit var navController: NavController
    /**
     * Set to this activity in onCreate, so every later use of context is the activity itself.
     */
    private lateinit var context: Context
    private val activitiesViewModel: ActivitiesViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Order matters here. navController must exist before setupNavigationWithDynamicStart, the bar
     * binding and configureBottomBarVisibility read it. handleOrientationChanges must set the
     * recreation flag before the first onResume reads it. The observers are registered before
     * onResume issues any request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("MSA", "-- HSA onCreate")
        context = this@MainScreenActivity
        binding = DataBindingUtil.setContentView(this@MainScreenActivity, R.layout.activity_main)

        toastBinding = binding.customToastBar
        setupNotificationPermissionDialogHost()

        val bottomNavView = binding.bottomNavView

        // Bottom navigation setup
        navController = findNavController(R.id.nav_fragment)

        // Setup bottom navigation
        setupNavigationWithDynamicStart()
        // Tab taps navigate through the controller, and the checked tab follows the current
        // destination.
        bottomNavView.setupWithNavController(navController)

        // Configure bottom bar visibility and set up dynamic start destination
        configureBottomBarVisibility()


        // Runs after the bar is bound, so restoring the saved tab goes through the bar's listener
        // and navigates to that tab.
        handleOrientationChanges(savedInstanceState, bottomNavView)

        // Apply window insets to the toast
        ViewCompat.setOnApplyWindowInsetsListener(binding.clToast) { v, insets ->
            val params = binding.clToast.layoutParams as? ViewGroup.MarginLayoutParams
            // The toast's top margin becomes the status bar height, e.g. a 24px status bar gives a
            // 24px margin. The insets are returned unconsumed, so other views still receive them.
            params?.topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.clToast.layoutParams = params
            insets
        }

        initObservers()
        createNotificationChannel()
        checkForLanguageChange()
        logSessionStartTime()
        initProTipsDb()
        PermissionHelper.handlePermissionsDialog(context, this@MainScreenActivity)
        setupBackButtonHandling()
        // A null tint list makes BottomNavigationView draw each menu icon in its own colours
        // instead of tinting them.
        binding.bottomNavView.itemIconTintList = null

        // Reshows a toast that was still visible when the activity was recreated; its hide timer
        // starts again at the full delay.
        if (homeScreenViewModel.showCustomToast)
            showCustomToast(homeScreenViewModel.customToastMessage)
    }

    /**
     * Puts the notification permission rationale composable into its host view, themed with
     * HomeTheme and given this activity. The composition is disposed when the view tree's
     * lifecycle is destroyed.
     */
    private fun setupNotificationPermissionDialogHost() {
        binding.permissionDialogComposeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                HomeTheme {
                    NotificationPermissionRationaleContent(this@MainScreenActivity)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The notification permission's answer marks the next onResume as a recreation, so
        // returning from the permission prompt does not rerun the full data refresh.
        if (requestCode == PermissionHelper.NOTIFICATION_PERMISSION_REQUEST_CODE)
            activitiesViewModel.setActivityRecreated(true)
    }

    /**
     * The saved tab id is what handleOrientationChanges later reads to restore the tab and to mark
     * the next resume as a recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.d("MSA", "-- HSA selected onSaveInstanceState :: ${binding.bottomNavView.selectedItemId}")
        // Save the selected item ID to preserve navigation state
        outState.putInt("selectedItemId", binding.bottomNavView.selectedItemId)
    }

    /**
     * Storing the new intent lets handleIntentExtras, run from the onResume that follows, route
     * the new notification or link instead of the one that first launched the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d("MSA", "-- HSA onNewIntent")
        // Update the current intent to the new intent
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        Logger.d("MSA", "-- HSA onResume")
        // handleUnauthorized empties the token the same way. Any resume without a token closes the
        // screen before logging or refreshing anything.
        if (Utils.getToken().isEmpty()) {
            finish()
            return
        }

        Utils.logAnalyticsEvent("open_home_screen", null)

        // The accessibility event is logged only when some accessibility service is on. It carries
        // one boolean entry saying whether TalkBack is enabled.
        if (homeScreenViewModel.isAccessibilityEnabled()) {
            val loggedAccessibility: MutableMap<String, Any> =
                mutableMapOf(
                    "voiceover_enabled" to homeScreenViewModel.isTalkBackEnabled(),
                )
            Utils.logAnalyticsEvent("accessibility_enabled", loggedAccessibility)
        }

        // isActivityRecreated is true only for the first resume after a rotation restore
        // (handleOrientationChanges) or after the notification permission's answer. That resume
        // skips the whole refresh and clears the flag, so the next resume refreshes again. The
        // online check returns false when offline, which also skips the refresh without clearing
        // anything.
        if (!activitiesViewModel.isActivityRecreated() &&
            Utils.checkNoInternetAndShowToast()
        ) {
            initRemoteConfig()
            handleIntentExtras()
            getAppInfo()
            getAllInfo("all")
            getNotificationSetting()
            refreshParentResources()
        } else {
            activitiesViewModel.setActivityRecreated(false)
        }
        // Runs after either branch, so the soft keyboard stays hidden whenever the screen comes
        // back.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onPause() {
        super.onPause()
        Logger.d("MSA", "-- HSA onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
        notificationSettingDisposable.dispose()
        setNotificationSerialDisposable.dispose()
    }

    /**
     * getInt returns 0 for a missing key, and the elvis covers a null bundle, so any non-zero id
     * means onSaveInstanceState ran before. That restore sets the flag that makes the first
     * onResume skip its refresh, then reselects the saved tab. A fresh creation clears the flag.
     */
    private fun handleOrientationChanges(
        savedInstanceState: Bundle?,
        bottomNavView: BottomNavigationView,
    ) {
        val savedSelectedId = savedInstanceState?.getInt("selectedItemId") ?: 0
        if (savedSelectedId != 0) {
            activitiesViewModel.setActivityRecreated(true)
            bottomNavView.selectedItemId = savedSelectedId
        } else {
            activitiesViewModel.setActivityRecreated(false)
        }
    }

    /**
     * Called once from onCreate, so each stream has a subscriber before onResume or another
     * observer issues the request it answers.
     */
    private fun initObservers() {
        observeGetInfoResponse()
        observeAppInfoResponse()
        observePauseResponse()
        observeManageTimeOffResponse()
        observeNewActivityBadge()
        observeMonitoringNoticesResponse()
        observeAuthEvents()
    }

    /**
     * The stories view model supplies the fetch interval; within it, fetchAndActivate serves
     * cached values. Only a successful fetch stores the pro tips for three languages with their
     * version, and the reminder title and description, each trimmed first. A failed fetch stores
     * nothing. Because the listener is registered with this activity, it is removed when the
     * activity stops.
     */
    private fun initRemoteConfig() {
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
        val configSettings =
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = storiesViewModel.rcProFetchInterval
            }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val proTipsEn = remoteConfig.getString(storiesViewModel.rcProTipStringsEn).trim()
                    val proTipsEs = remoteConfig.getString(storiesViewModel.rcProTipStringsEs).trim()
                    val proTipsFr = remoteConfig.getString(storiesViewModel.rcProTipStringsFr).trim()
                    val proTipsVersion = remoteConfig.getString(storiesViewModel.rcProTipStringsVersion).trim()
                    val reminderTitle = remoteConfig.getString(storiesViewModel.rcReminderTitle).trim()
                    val reminderDescription =
                        remoteConfig
                            .getString(storiesViewModel.rcReminderDescription)
                            .trim()
                    storiesViewModel.storeProTips(
                        proTipsVersion,
                        proTipsEn,
                        proTipsEs,
                        proTipsFr,
                    )
                    storiesViewModel.handleRemoteConfigData(reminderTitle, reminderDescription)
                }
            }
    }

    /**
     * Maps the intent's extras to a login mode, then opens the matching tab or screen and logs how
     * it was opened. An intent reopened from recents returns before any extras are read or
     * removed, so it does not route again.
     */
    private fun handleIntentExtras() {
        if (intent != null) {
            if (homeScreenViewModel.wasLaunchedFromRecent(intent)) {
                return
            }
            // A VIEW intent carrying feature_name gets its mode from the view model; otherwise the
            // loginmode extra is read; 0 is used when neither is present.
            val loginMode =
                if (intent.action == Intent.ACTION_VIEW && intent.hasExtra("feature_name"))
                    homeScreenViewModel.getFeature(intent)
                else if (intent.hasExtra("loginmode")) {
                    intent.getIntExtra("loginmode", 0)
                } else {
                    0
                }


            // Only the presence of notification_received matters; its value is never read.
            val isNotification = intent.hasExtra("notification_received")
            val dataInfo =
                if (intent.hasExtra("notification_data")) {
                    intent.getStringExtra("notification_data")
                } else {
                    null
                }

            // Some branches log an open when notification_received is present and others when
            // notification_data is present, so which event fires depends on the extras that were
            // sent.
            when (loginMode) {
                Params.LOGIN_MODE_OFFLINE_SCHEDULES -> launchScheduledOffTime()
                Params.LOGIN_MODE_RULES -> {
                    if (isNotification) Utils.logAnalyticsEvent("notifications_push_rules_opened", null)
                    launchRules()
                }
                Params.LOGIN_MODE_PAUSE -> {
                    if (dataInfo != null) Utils.logAnalyticsEvent("notifications_push_pause_opened", null)
                    launchPause()
                }

                Params.LOGIN_MODE_ACTIVITIES -> {
                    if (isNotification) Utils.logAnalyticsEvent("notifications_push_activities_opened", null)
                    if (dataInfo != null) {
                        // notification_data takes precedence over link_data. Either value is
                        // stored through Utils.setActivitiesFilter before launchActivities runs.
                        Utils.setActivitiesFilter(dataInfo)
                    }
                    else if (intent.hasExtra("link_data")) {
                        val deepLinkValue = intent.getStringExtra("link_data")
                        deepLinkValue?.let { Utils.setActivitiesFilter(it)}
                    }
                    launchActivities()
                }

                Params.LOGIN_MODE_FLAGGED_ACTIVITIES -> {
                    if (isNotification) Utils.logAnalyticsEvent("notifications_push_flagged_opened", null)
                    launchFlaggedActivities()
                }

                Params.LOGIN_MODE_OPEN_LINK -> {
                    if (isNotification) Utils.logAnalyticsEvent("notifications_push_external_link_opened", null)
                    // The link is stored in Utils and then read back by launchExternalLink.
                    // Without notification_data, the launcher opens whatever Utils.getExternalLink
                    // returns.
                    if (dataInfo != null) {
                        Utils.setExternalLink(dataInfo)
                    }
                    launchExternalLink()
                }

                Params.LOGIN_MODE_FORGOT_PASSWORD -> launchResetPassword()

                Params.LOGIN_MODE_ACCOUNT -> {
                    if (dataInfo != null) Utils.logAnalyticsEvent("notifications_push_account_opened", null)
                    launchAccount()
                }

                // A stories push and a stories reminder both open stories but log different
                // events.
                Params.LOGIN_MODE_STORIES, Params.LOGIN_MODE_STORIES_REMINDER -> {
                    if (dataInfo != null) {
                        val openingFrom = if (loginMode == Params.LOGIN_MODE_STORIES)
                            "notifications_push_stories_opened"
                        else
                            "notifications_reminder_opened"
                        Utils.logAnalyticsEvent(openingFrom, null)
                    }
                    launchStories()
                }

                else -> {
                    if (dataInfo != null) Utils.logAnalyticsEvent("notifications_push_general_opened", null)
                }
            }
            // The route extras are stripped, so a later onResume on this same intent takes no
            // route and logs no open again.
            intent.removeExtra("loginmode")
            intent.removeExtra("notification_type")
            intent.removeExtra("feature_name")
            intent.removeExtra("notification_data")
        }
    }

    /**
     * Selects the account tab first. If the password screen is current it is popped inclusively,
     * so the second check passes and the account screen opens with isForgotPassword set to true.
     */
    private fun launchResetPassword() {
        binding.bottomNavView.selectedItemId = R.id.accountFragment

        // Navigate to the Update Password screen
        if (navController.currentDestination?.id ==
            R.id.accountPasswordFragment
        ) {
            navController.popBackStack(R.id.accountPasswordFragment, true)
        }

        if (navController.currentDestination?.id !=
            R.id.accountPasswordFragment
        ) {
            val bundle = bundleOf("isForgotPassword" to true)

            navController.navigate(R.id.accountFragment, bundle)
        }
    }

    /**
     * Notifications are always cleared, but the time-off tab opens only for a school parent with
     * pause; otherwise the current tab stays.
     */
    private fun launchScheduledOffTime() {
        //clear notification
        Utils.clearNotifications(context)
        if (Utils.isSchoolParentWithPause()) {
            binding.bottomNavView.selectedItemId = R.id.timeOffListingFragment
        }
    }

    private fun launchAccount() {
        //clear notification
        Utils.clearNotifications(context)
        binding.bottomNavView.selectedItemId = R.id.accountFragment
    }

    /**
     * Clears notifications and opens the rules tab unless rules are hidden, matching the rule
     * configureBottomBarVisibility uses to remove that tab.
     */
    private fun launchRules() {
        //clear notification
        Utils.clearNotifications(context)
        if (!Utils.isHideRules()) {
            binding.bottomNavView.selectedItemId = R.id.rulesDeviceSelectionFragment
        }
    }

    /**
     * Clears notifications, then switches to the activity feed tab only when the feed is enabled,
     * the same condition under which that tab stays in the menu.
     */
    private fun launchActivities() {
        //clear notification
        Utils.clearNotifications(context)
        if (Utils.isActivityFeedEnabled()) {
            val activityFilter = Utils.getActivitiesFilter()
            val bundle = Bundle()
            activityFilter?.let { bundle.putString("activity_filter", it) }
            binding.bottomNavView.selectedItemId = R.id.activityFeedFragment
        }
    }

    /**
     * Unlike the tab launchers, this has no feature check. The stored link always opens in
     * WebviewActivity, titled with the app name.
     */
    private fun launchExternalLink() {
        //clear notification
        Utils.clearNotifications(context)
        val externalLink = Utils.getExternalLink()
        // Call WebView Activity
        val intent = Intent(this@MainScreenActivity, WebviewActivity::class.java)
        intent.putExtra("weblink", externalLink)
        intent.putExtra("title", context.getString(R.string.app_name))
        startActivity(intent)
    }

    /**
     * Clears notifications and opens the pause tab only for a school parent with pause, since only
     * then does the menu keep it.
     */
    private fun launchPause() {
        //clear notification
        Utils.clearNotifications(context)
        if (Utils.isSchoolParentWithPause()) {
            binding.bottomNavView.selectedItemId = R.id.pauseFragment
        }
    }

    /**
     * Needs both the feed and the flagged option. The view model flag is set before the tab
     * switch, so it is already in place when the feed tab is navigated to.
     */
    private fun launchFlaggedActivities() {
        //clear notification
        Utils.clearNotifications(context)
        if (Utils.isActivityFeedEnabled() && Utils.isShowFlagged()) {
            activitiesViewModel.setFetchFlaggedFeed(true)
            binding.bottomNavView.selectedItemId = R.id.activityFeedFragment
        }
    }

    /**
     * Runs only when the activity feed is enabled. The kid list is built in lifecycleScope, so the
     * work is cancelled if the activity is destroyed first.
     */
    private fun launchStories() {
        Utils.clearNotifications(context)
        if(!Utils.isActivityFeedEnabled())
            return
        this@MainScreenActivity.lifecycleScope.launch {
            val kidsList = storiesViewModel.getStoriesKidsList(context, devicesViewModel.getSchoolDevices(), homeScreenViewModel)
            if (kidsList.isNotEmpty()) {
                // If the first entry's kidEmail equals the stories label, ignoring case, the
                // second entry is used; a single entry is kept. E.g. [label, a, b] picks a, while
                // [label] keeps the label entry.
                var storiesKid = kidsList[0]
                if (storiesKid.kidEmail.equals(context.getString(R.string.stories), true))
                {
                    storiesKid = if (kidsList.size > 1) {
                        kidsList[1]
                    } else {
                        kidsList[0]
                    }
                }
                // Skips navigating when stories are already showing, but the open is logged in
                // both cases.
                if (navController.currentDestination?.id != R.id.stories_fragment) {
                    navController.navigate(
                        R.id.navigate_to_stories_fragment,
                        bundleOf(
                            "kidEmail" to storiesKid.kidEmail,
                        ),
                    )
                }
                storiesViewModel.logStoriesOpen(storiesKid.kidEmail!!)
            }
        }
    }

    private fun observeAuthEvents() {
        // An event left from before this screen belongs to an earlier session; dropping it keeps
        // a new sign-in from being thrown out. Later calls of the same expiry stay merged.
        authManager.resetAuthEvent()
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted on each start, so the
            // sign-out below runs only while the screen is at least started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                authManager.authEvents.collect { event ->
                    handleAuthEvent(event)
                }
            }
        }
    }

    internal fun handleAuthEvent(event: AuthEvent?) {
        when (event) {
            is AuthEvent.UnauthorizedEvent -> handleUnauthorized()
            // null: no event, or the one of an earlier session was reset.
            null -> Unit
        }
    }

    /**
     * Empties the token and starts LoginActivity with CLEAR_TASK and NEW_TASK, which removes this
     * task's activities, so back cannot return here. finish() then ends this activity.
     */
    private fun handleUnauthorized() {
        //clear pref data

        Utils.showToast(context, getString(R.string.session_expired))
        Utils.setToken("")
        val mainIntent = Intent(context, LoginActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(mainIntent)
        finish()
    }

    /**
     * A stored 0L means no session start is recorded yet. Later creations within the session keep
     * the first recorded time.
     */
    private fun logSessionStartTime() {
        if (Utils.getSessionStartTime() == 0L) {
            Utils.logSessionStartTime()
        }
    }

    private fun initProTipsDb() {
        storiesViewModel.initProTips(context)
    }

    /**
     * Acts only while no app locale is stored. The device locale is then saved both to the parent
     * account through the view model and as the app locale. Once a locale is stored, later changes
     * to the device language are not applied here.
     */
    private fun checkForLanguageChange() {
        val deviceLocale = Utils.getDeviceLocale(context)
        if (!Utils.hasAppLocaleStored()) {
            accountViewModel.saveParentLocale(deviceLocale, null)
            Utils.setAppLocale(deviceLocale)
        }
    }

    /**
     * Creating a channel whose id already exists only updates its name and description, so running
     * this on every creation keeps a single channel.
     */
    private fun createNotificationChannel() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel =
            NotificationChannel(
                getString(R.string.notification_channel_id),
                getString(R.string.home),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Copies the device-derived flags into Utils. From there the launchers, getStartDestination,
     * configureBottomBarVisibility and the back handler read them. Runs after each true info
     * update.
     */
    private fun updateDeviceConfig() {
        Utils.setHideRules(devicesViewModel.hideRules())
        Utils.setShowFlagged(devicesViewModel.showFlagged())
        Utils.setKidsMapped(devicesViewModel.isKidsMapped())
        Utils.setConversationalAIStatus(devicesViewModel.isAIChatEnabled())
    }

    /**
     * Skipped while the parent id is 0. The menu is cleared and reinflated each time, so a tab
     * removed on an earlier pass can return when its flag turns back on. Tabs are then removed or
     * shown per flag, and the screen moves away from a feed destination whose feature is off.
     */
    private fun configureBottomBarVisibility() {
        if (Utils.getParentId() == 0) return

        val currentSelectedItemId = binding.bottomNavView.selectedItemId

        binding.bottomNavView.menu.clear()
        binding.bottomNavView.inflateMenu(R.menu.bottom_menu)
        // Re-checks the tab that was selected before the menu was cleared.
        binding.bottomNavView.selectedItemId = currentSelectedItemId

        val menu = binding.bottomNavView.menu

        // Configure menu item visibility
        val isActivityFeedEnabled = Utils.isActivityFeedEnabled()
        if (!isActivityFeedEnabled) {
            menu.removeItem(R.id.activityFeedFragment)
        } else {
            menu.findItem(R.id.activityFeedFragment).isVisible = true
        }

        if (Utils.isHideRules()) {
            menu.removeItem(R.id.rulesDeviceSelectionFragment)
        } else {
            menu.findItem(R.id.rulesDeviceSelectionFragment).isVisible = true
        }

        if (!Utils.isSchoolParentWithPause()) {
            menu.removeItem(R.id.pauseFragment)
            menu.removeItem(R.id.timeOffListingFragment)
        } else {
            menu.findItem(R.id.pauseFragment).isVisible = true
            menu.findItem(R.id.timeOffListingFragment).isVisible = true
        }

        // Set up dynamic start destination
        val startDestinationId = getStartDestination()

        // Handle navigation after clearing menu items
        if (currentSelectedItemId == R.id.accountFragment) {
            binding.bottomNavView.menu.findItem(R.id.accountFragment).isChecked = true
        } else if (navController.currentDestination?.id == R.id.activityFeedFragment) {
            if (!isActivityFeedEnabled) {
                navController.popBackStack(R.id.activityFeedFragment, true)
                navController.navigate(startDestinationId)
            } else {
                binding.bottomNavView.selectedItemId = startDestinationId
            }
        } else if (!isActivityFeedEnabled && navController.currentDestination?.id == R.id.accountFragment) {
            binding.bottomNavView.selectedItemId = startDestinationId
        }

        // Badges are refreshed last, against the rebuilt menu.
        updatePauseBadge()
        updateMonitoringNoticesBadge()
    }

    /**
     * Priority is feed, then pause for a school parent with pause, then rules unless hidden, else
     * account. E.g. feed off, pause off, rules shown gives the rules tab.
     */
    private fun getStartDestination(): Int =
        when {
            Utils.isActivityFeedEnabled() -> R.id.activityFeedFragment
            Utils.isSchoolParentWithPause() -> R.id.pauseFragment
            !Utils.isHideRules() -> R.id.rulesDeviceSelectionFragment
            else -> R.id.accountFragment
        }

    /**
     * Runs before the bar is bound. If the graph opened on the feed while the feed is off, the
     * feed is popped inclusively and the computed start destination is opened.
     */
    private fun setupNavigationWithDynamicStart() {
        val startDestinationId = getStartDestination()

        // Navigate to the new start destination if needed
        if (!Utils.isActivityFeedEnabled() && navController.currentDestination?.id == R.id.activityFeedFragment) {
            navController.popBackStack(R.id.activityFeedFragment, true)
            navController.navigate(startDestinationId)
        }
    }

    /**
     * Registered with this activity as owner, so it is active only while the activity is started.
     * With the feed off, back finishes from the start tab and otherwise jumps to the start tab
     * instead of popping history. With the feed on, back pops normally and finishes only when
     * nothing is left to pop.
     */
    private fun setupBackButtonHandling() {
        onBackPressedDispatcher.addCallback(
            this@MainScreenActivity,
        ) {
            val currentDestination = navController.currentDestination?.id

            if (!Utils.isActivityFeedEnabled()) {
                val startDestination = getStartDestination()
                if (currentDestination != null && currentDestination == startDestination) {
                    finish()
                } else {
                    // Navigate to the dynamic start destination for pause or rules
                    navController.navigate(startDestination)
                }
            } else {
                if (!navController.popBackStack()) {
                    finish()
                }
            }
        }
    }

    /**
     * The count comes from the pause view model, using the devices and time-off view models. E.g.
     * 3 paused devices show a badge reading 3, shifted 10px vertically; 0 or a negative count
     * hides it.
     */
    private fun updatePauseBadge() {
        val numberOfDevices = pauseViewModel.getPausedCount(devicesViewModel, timeOffViewModel)
        val badge = binding.bottomNavView.getOrCreateBadge(R.id.pauseFragment)
        if (numberOfDevices > 0) {
            badge.isVisible = true
            badge.number = numberOfDevices
            badge.verticalOffset = 10
            badge.backgroundColor = ContextCompat.getColor(context, R.color.search_tag_bg)
            badge.badgeTextColor = ContextCompat.getColor(context, R.color.badge_color)
        } else {
            badge.isVisible = false
        }
    }

    /**
     * A dot badge without a number on the account tab. It shows only when monitoring notices are
     * enabled and unread.
     */
    private fun updateMonitoringNoticesBadge() {
        val isUnRead = Utils.isMonitoringNoticesUnread()

        val badge = binding.bottomNavView.getOrCreateBadge(R.id.accountFragment)
        if (Utils.isMonitoringNoticesEnabled() && isUnRead) {
            badge.isVisible = true
            badge.verticalOffset = 10
            badge.backgroundColor = ContextCompat.getColor(context, R.color.home_badge)
        } else {
            badge.isVisible = false
        }
    }

    /**
     * Dot badge on the feed tab, toggled by each newActivityBadge emission.
     */
    private fun updateNewActivityBadge(showBadge: Boolean) {
        val badge = binding.bottomNavView.getOrCreateBadge(R.id.activityFeedFragment)
        if (showBadge) {
            badge.isVisible = true
            badge.verticalOffset = 10
            badge.backgroundColor = ContextCompat.getColor(context, R.color.flagged_start)
        } else {
            badge.isVisible = false
        }
    }

    /**
     * apiType selects what is fetched: onResume and a time-off change ask for all, a saved pause
     * only for devices. Offline, it returns before requesting anything. The spinner shows only
     * while no time zone is stored; observeGetInfoResponse hides it when the answer arrives.
     */
    private fun getAllInfo(apiType: String?) {
        if (!Utils.checkNoInternetAndShowToast())
            return

        if (Utils.getTimeZone() == null)
            showProgressBar()

        homeScreenViewModel.getInfo(apiType)
    }

    /**
     * Without a parent access token, the refresh-token exchange is awaited first, and a failed
     * exchange skips the resource refresh. lifecycleScope cancels the work if the activity is
     * destroyed.
     */
    private fun refreshParentResources() {
        lifecycleScope.launch {
            if (Utils.getParentAccessToken().isEmpty()) {
                val isSuccessful = exchangeParentRefreshToken()
                if (!isSuccessful) {
                    return@launch
                }
            }
            parentRepository.refreshParentResources()
        }
    }

    /**
     * Starts the exchange, then suspends until the state flow holds something other than Loading.
     * Only a Success whose response has success == 1 gives true. E.g. Loading then Success with
     * success 0 gives false.
     */
    private suspend fun exchangeParentRefreshToken(): Boolean {
        homeScreenViewModel.exchangeParentRefreshToken()
        return homeScreenViewModel.exchangeParentRefreshTokenState
            .filter { it !is ApiCallState.Loading }
            .first()
            .let { state ->
                (state as? ApiCallState.Success)?.response?.success == 1
            }
    }

    /**
     * A true update copies the device flags, refreshes shortcuts and fetches stories when kids are
     * mapped, the feed is on and a fetch is due. It then updates the bar or badges. A false update
     * only hides progress. Errors other than IllegalStateException show a server error. Under Rx
     * rules, any error ends this subscription until the activity is created again.
     */
    private fun observeGetInfoResponse() {
        val successDisposable =
            homeScreenViewModel.infoUpdate
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { infoUpdate ->
                        if (infoUpdate) {
                            updateDeviceConfig()
                            homeScreenViewModel.initAppShortcuts()
                            if (Utils.isKidsMapped()) {
                                if (Utils.isActivityFeedEnabled() && storiesViewModel.isTimeToFetchNewStories())
                                    storiesViewModel.fetchStories(context)
                            }
                            // With monitoring notices enabled, the bottom bar is reconfigured from
                            // the notices observer, and only when notices are unread; the pause
                            // badge follows the devices here in any case. Otherwise the bar is
                            // reconfigured here.
                            if (Utils.isMonitoringNoticesEnabled()) {
                                accountViewModel.getMonitoringNoticesForBadge()
                                updatePauseBadge()
                            } else {
                                configureBottomBarVisibility()
                            }
                            devicesViewModel.logUserProperties()
                        }
                        hideProgressBar()
                    },
                    { error ->
                        if (error !is IllegalStateException) {
                            homeScreenViewModel.showServerError(context)
                        }
                        hideProgressBar()
                    },
                )

        mCompositeDisposable.add(
            successDisposable,
        )
    }

    /**
     * Offline, nothing is requested; otherwise the answer arrives in observeAppInfoResponse.
     */
    private fun getAppInfo() {
        if (!Utils.checkNoInternetAndShowToast())
            return
        homeScreenViewModel.getAppInfo()
    }

    /**
     * Acts only when both version and force are present. An error ends this subscription after
     * showing the server-error toast.
     */
    private fun observeAppInfoResponse() {
        val disposable =
            homeScreenViewModel.appInfoResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.data?.version != null && response.data?.force != null) {
                            handleAppInfoResponse(response)
                        }
                    },
                    {
                        Utils.showToast(
                            context,
                            context.getString(R.string.looks_like_server_error_),
                        )
                        hideProgressBar()
                    },
                )
        mCompositeDisposable.add(disposable)
    }

    /**
     * force equal to true in any case shows the update dialog without its skip button. Otherwise
     * the dialog appears only when the latest version differs from the ignored one, ignoring case.
     * E.g. latest 2.1 with 2.1 ignored shows nothing, while latest 2.2 shows the optional dialog.
     */
    private fun handleAppInfoResponse(response: AppInfoResponse) {
        val latestVersionAvailable = response.data?.version
        if (response.data?.force.equals("true", true)) {
            showUpdateDialog(true, latestVersionAvailable)
        } else {
            if (!latestVersionAvailable.equals(Utils.getIgnoreVersion(), true)) {
                showUpdateDialog(false, latestVersionAvailable)
            }
        }
    }

    /**
     * A true save re-fetches only device info; observeGetInfoResponse later hides progress. A
     * false save hides progress at once.
     */
    private fun observePauseResponse() {
        val disposable =
            pauseViewModel.getSavePauseResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it) {
                            getAllInfo("devices")
                        } else {
                            hideProgressBar()
                        }
                    },
                    {
                        hideProgressBar()
                        Utils.showToast(
                            context,
                            context.getString(R.string.looks_like_server_error_),
                        )
                    },
                )
        mCompositeDisposable.add(disposable)
    }

    /**
     * Any non-null time-off result reloads all info; null only hides progress.
     */
    private fun observeManageTimeOffResponse() {
        val disposable =
            timeOffViewModel.manageTimeOffResponseHandler
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it != null) {
                            getAllInfo("all")
                        } else {
                            hideProgressBar()
                        }
                    },
                    {
                        hideProgressBar()
                    },
                )
        mCompositeDisposable.add(disposable)
    }

    private fun observeNewActivityBadge() {
        val disposable =
            homeScreenViewModel.newActivityBadge
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showBadge ->
                        updateNewActivityBadge(showBadge)
                    },
                    { error ->
                        error.printStackTrace()
                    },
                )
        mCompositeDisposable.add(disposable)
    }

    /**
     * Two sources update the account badge. The notices response also rebuilds the bar, and only
     * while notices are unread. The unread LiveData only updates the badge, and its observer is
     * lifecycle-bound, so it needs no disposal.
     */
    private fun observeMonitoringNoticesResponse() {
        val disposable =
            accountViewModel.monitoringNoticesResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (Utils.isMonitoringNoticesUnread()) {
                            updateMonitoringNoticesBadge()
                            configureBottomBarVisibility()
                        }
                    },
                    { error ->
                        error.printStackTrace()
                    },
                )
        mCompositeDisposable.add(disposable)

        // Observe the LiveData for unread monitoring notices
        accountViewModel.isMonitoringNoticesUnRead().observe(this) {
            // Update the badge based on the LiveData value
            updateMonitoringNoticesBadge()
        }
    }

    /**
     * The dialog cannot be cancelled. The optional form adds No thanks, which stores this version
     * as ignored so handleAppInfoResponse skips it next time. Update opens the store listing. A
     * forced dialog returns on the next resume that fetches app info. Nothing is shown once the
     * activity is finishing.
     */
    private fun showUpdateDialog(
        isForceUpdate: Boolean,
        latestVersionAvailable: String?,
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.new_version_available))
        builder.setMessage(getString(R.string.new_version_description))

        if (!isForceUpdate)
            builder.setNegativeButton(
                getString(R.string.no_thanks),
            ) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.cancel()
                Logger.d("HSA", "Update dialog...")
                Utils.setIgnoreVersion(latestVersionAvailable) // Save Ignore Version
            }

        builder.setPositiveButton(
            getString(
                R.string.update,
            ),
        ) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.cancel()
            Utils.redirectToGooglePlay(context)
        }

        val alertDialog = builder.create()
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        if (!isFinishing) {
            alertDialog.show()
        }
    }

    /**
     * Subscribes before requesting, so the answer cannot arrive unobserved. A true answer leads to
     * sending the messaging token.
     */
    private fun getNotificationSetting() {
        val disposable =
            accountViewModel.notificationResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it)
                            setNotificationSetting()
                    },
                    { error ->
                        error.printStackTrace()
                    },
                )
        notificationSettingDisposable.set(disposable)
        accountViewModel.getNotificationSettings()
    }

    /**
     * Fetches the current messaging token asynchronously. It is sent only when no token is stored
     * or it differs from the stored one, ignoring case, and progress shows unless the activity is
     * finishing. The response subscription below is set synchronously, so it exists before any
     * send; it hides progress on both success and error.
     */
    private fun setNotificationSetting() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            val firebaseToken = task.result

            val prevToken = Utils.getFirebaseID()
            Logger.d("HSA", "----Refreshed token")
            if (prevToken == null || !prevToken.equals(firebaseToken, true)) {
                if (!isFinishing) {
                    showProgressBar()
                }
                homeScreenViewModel.setNotificationSetting(firebaseToken)
            }
        }
        val setNotificationDisposable =
            homeScreenViewModel.setNotificationResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        hideProgressBar()
                    },
                    {
                        Utils.showToast(
                            context,
                            context.getString(R.string.looks_like_server_error_),
                        )
                        hideProgressBar()
                    },
                )
        setNotificationSerialDisposable.set(setNotificationDisposable)
    }

    /**
     * Reports the event as handled whether or not navigateUp moved anywhere.
     */
    override fun onSupportNavigateUp(): Boolean {
        navController.navigateUp()
        return true
    }

    /**
     * Fragments call this through the toast callback. The message goes into the view model so
     * recreation can reshow it. Removing the pending hide first gives back-to-back toasts the full
     * 4000 ms each. The close button only hides the banner, leaving the flag and timer, so the
     * flag clears when the timer fires.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun showCustomToast(message : String?) {
        homeScreenViewModel.showCustomToast = true
        homeScreenViewModel.customToastMessage = message.orEmpty()
        toastBinding.tvToastMessage.text = message

        toastBinding.ivToastClose.setOnClickListener {
            binding.clToast.visibility = View.GONE
        }

        binding.clToast.visibility = View.VISIBLE

        // Auto-hide after 4 seconds
        toastHandler.removeCallbacks(toastHideRunnable)
        toastHandler.postDelayed(toastHideRunnable, 4000)
        homeScreenViewModel.handleAccessibilityAnnouncement(message)
    }
}
