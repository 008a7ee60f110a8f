/*
 * Drives the launch screen through three state flows: whether a saved token exists, whether the
 * Get Started button shows, and one pending navigation event. Construction launches two
 * independent coroutines. One copies cluster and base-path settings from Utils into Params and
 * logs a welcome analytics event. The other reads the token and, when one exists, requests the
 * home screen with mode 0. User actions and notification data write NavigateToLogin, OpenLink or
 * NavigateToHome into the event flow, and the screen must call onNavigationHandled after acting on
 * each event.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the launch screen - handles initialization, auth checks, and navigation logic
 */
class LaunchViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    // UI State
    private val _isUserLoggedIn = MutableStateFlow(false)
    val isUserLoggedIn: StateFlow<Boolean> = _isUserLoggedIn.asStateFlow()

    /**
     * Starts true so the button shows until the token check runs, which then sets it to the
     * inverse of isUserLoggedIn.
     */
    private val _showGetStartedButton = MutableStateFlow(true)
    val showGetStartedButton: StateFlow<Boolean> = _showGetStartedButton.asStateFlow()

    // Navigation Events
    private val _navigationEvent = MutableStateFlow<NavigationEvent?>(null)
    /**
     * As a StateFlow, it replays the latest event to any new collector, and assigning an event
     * equal to the current one emits nothing, so a repeated NavigateToHome with the same mode is
     * seen only once unless onNavigationHandled has reset it to null in between.
     */
    val navigationEvent: StateFlow<NavigationEvent?> = _navigationEvent.asStateFlow()

    /**
     * The two launches are not joined, so nothing here makes the settings setup finish before the
     * token check.
     */
    init {
        initializeApp()
        checkUserLoginStatus()
    }

    private fun initializeApp() {
        viewModelScope.launch {
            // Initialize base path and cluster settings
            val clusterUrl = Utils.getClusterUrl()
            // BASE_PATH is assigned before initBasePath runs below.
            Params.BASE_PATH = Utils.getBasePath()
            Logger.d("logger", "---clusterUrl::$clusterUrl")

            // A null cluster URL leaves Params.BASE_URL at whatever value it already held.
            clusterUrl?.let {
                Params.BASE_URL = it
            }

            Utils.initBasePath()

            // Log analytics for first-time users
            if (!Utils.isCarouselDisplayed()) {
                Utils.logAnalyticsEvent("f_welcome_page_opened", null)
            }
        }
    }

    private fun checkUserLoginStatus() {
        viewModelScope.launch {
            // Check if user is logged in
            val token = Utils.getToken()
            // Both a null token and an empty token count as logged out, which keeps the Get
            // Started button visible.
            val isLoggedIn = !token.isNullOrEmpty()
            _isUserLoggedIn.value = isLoggedIn
            _showGetStartedButton.value = !isLoggedIn

            if (isLoggedIn) {
                // Navigate to home screen if already logged in
                navigateToHomeScreen(0)
            }
        }
    }

    /**
     * Handle Get Started button click
     */
    fun onGetStartedClicked() {
        viewModelScope.launch {
            if (!Utils.isCarouselDisplayed()) {
                Utils.logAnalyticsEvent("f_welcome_page_get_started", null)
            }
            // The login event is set whether or not the analytics event was logged.
            _navigationEvent.value = NavigationEvent.NavigateToLogin
        }
    }

    /**
     * Handle Terms of Service click
     */
    fun onTermsOfServiceClicked() {
        viewModelScope.launch {
            // The title comes from a string resource, so it follows the device locale, while the
            // URL is fixed.
            val title = context.getString(R.string.terms_of_service_)
            _navigationEvent.value = NavigationEvent.OpenLink(
                "https://www.parent-hub.example/website-terms?home",
                title
            )
        }
    }

    /**
     * Handle Privacy Policy click
     */
    fun onPrivacyPolicyClicked() {
        viewModelScope.launch {
            val title = context.getString(R.string.privacy_policy_)
            _navigationEvent.value = NavigationEvent.OpenLink(
                "https://www.parent-hub.example/privacy?home",
                title
            )
        }
    }

    /**
     * Navigate to home screen with specific mode
     */
    private fun navigateToHomeScreen(loginMode: Int) {
        viewModelScope.launch {
            _navigationEvent.value = NavigationEvent.NavigateToHome(loginMode)
        }
    }

    /**
     * Clear navigation event after handling
     */
    fun onNavigationHandled() {
        // Call this once the screen has acted on an event; otherwise the value stays set and is
        // delivered again to the next collector, for example after a configuration change.
        _navigationEvent.value = null
    }

    /**
     * Handle notification data and determine navigation
     */
    fun handleNotificationNavigation(notificationType: String?, notificationData: String?) {
        viewModelScope.launch {
            val token = Utils.getToken()
            // Without a stored token, the notification is ignored and no event is produced.
            if (token.isNullOrEmpty()) return@launch

            // Notification types are matched case-insensitively
            val mode = when {
                notificationType == null -> 0
                notificationType.equals("flagged", ignoreCase = true) -> 4
                notificationType.equals("offlineScheduleIntro", ignoreCase = true) -> 6
                notificationType.equals("openExternalLink", ignoreCase = true) -> {
                    // The notification payload is stored through Utils before mode 8 is returned,
                    // so it is saved before the home event is emitted.
                    Utils.setExternalLink(notificationData)
                    8
                }
                notificationType.equals("openAccount", ignoreCase = true) -> 12
                notificationType.equals("openActivities", ignoreCase = true) -> {
                    // The payload is stored here as the activities filter in the same way before
                    // mode 9 is returned.
                    Utils.setActivitiesFilter(notificationData)
                    9
                }
                notificationType.equals("openRules", ignoreCase = true) -> 10
                notificationType.equals("openPause", ignoreCase = true) -> 11
                notificationType.equals("openStories", ignoreCase = true) -> 13
                else -> 0
            }

            navigateToHomeScreen(mode)
        }
    }

    /**
     * Sealed class for navigation events
     */
    sealed class NavigationEvent {
        /**
         * NavigateToLogin is a single object, so consecutive login events compare equal and do not
         * re-emit while uncleared.
         */
        object NavigateToLogin : NavigationEvent()
        data class NavigateToHome(val loginMode: Int) : NavigationEvent()
        data class OpenLink(val url: String, val title: String) : NavigationEvent()
    }
}
