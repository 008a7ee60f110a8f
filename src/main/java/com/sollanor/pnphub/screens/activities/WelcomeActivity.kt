/*
 * Keeps the welcome carousel behind a progress indicator until HomeScreenViewModel emits an info
 * update. It then shows WelcomeScreenComposable with the login state and with the login mode and
 * dynamic-link flag read from the intent. The carousel's navigate callback marks the carousel as
 * shown and logs an event chosen by login type. It then starts MainScreenActivity with the login
 * mode and link data and finishes. The three view models are scoped to the activity. The info
 * subscription is made before getInfo is called and is cleared in onDestroy.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.ProgressIndicator
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The welcome carousel after the first sign-in. Its pages follow the account's features, so the
 * home info is fetched before it is shown; Get started marks it as seen and opens the home screen.
 */
@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {

    private lateinit var context: Context
    private val loginViewModel: LoginViewModel by viewModels()
    private val homeScreenViewModel: HomeScreenViewModel by viewModels()
    private val devicesViewModel: DevicesViewModel by viewModels()
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Compose state, so the subscription's flip from false to true recomposes setContent from the
     * spinner to the carousel.
     */
    private val isInfoLoaded = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@WelcomeActivity
        // A missing extra means normal login mode; both values are read once here and passed to
        // the composable unchanged.
        val loginMode = intent.getIntExtra(Params.LOGIN_MODE, Params.LOGIN_MODE_NORMAL)
        val isLoggedInViaDynamicLink = intent.getBooleanExtra(Params.IS_LOGIN_VIA_DYNAMIC_LINK, false)
        // The event name is picked from Utils.getLoggedInVia() by carouselOpenedEvent, e.g.
        // LOGGED_IN_ACCESS_CODE logs F_ACCESS_CODE_CAROUSEL_PAGE_OPENED.
        Utils.logAnalyticsEvent(carouselOpenedEvent(Utils.getLoggedInVia()), null)

        setContent {
            HomeTheme {
                val loginState by loginViewModel.loginState.collectAsState()
                // The carousel builds its pages once, from the features the home info stored.
                if (isInfoLoaded.value) {
                    WelcomeScreenComposable(
                        devicesViewModel = devicesViewModel,
                        loginState = loginState,
                        isLoggedInViaDynamicLink = isLoggedInViaDynamicLink,
                        loginMode = loginMode,
                        onNavigateToHome = { mode, loggedInWith -> openHome(mode, loggedInWith) }
                    )
                } else {
                    ProgressIndicator()
                }
            }
        }

        // A failed fetch still shows the carousel, with the features already stored.
        mCompositeDisposable.add(homeScreenViewModel.infoUpdate
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isInfoLoaded.value = true })
        // Called only after the subscription is in place, so an update emitted by this call is
        // still observed.
        homeScreenViewModel.getInfo(Params.INFO_TYPE_ALL)
    }

    private fun openHome(loginMode: Int, loggedInWith: Int) {
        // Recorded before the home screen is started.
        Utils.setCarouselDisplayed(true)
        Utils.logAnalyticsEvent(homeScreenEvent(loggedInWith), null)
        val homeIntent = Intent(context, MainScreenActivity::class.java)
        homeIntent.putExtra(Params.LOGIN_MODE, loginMode)
        // LINK_DATA is forwarded unchanged; if the extra is absent, null is put.
        homeIntent.putExtra(Params.LINK_DATA, intent.getStringExtra(Params.LINK_DATA))
        startActivity(homeIntent)
        finish()
    }

    /**
     * Any value not listed here, password login included, falls to the password event.
     */
    private fun carouselOpenedEvent(loggedInWith: Int): String = when (loggedInWith) {
        Params.LOGGED_IN_WELCOME_EMAIL -> Params.F_WELCOME_EMAIL_CAROUSEL_PAGE_OPENED
        Params.LOGGED_IN_WEEKLY_EMAIL -> Params.F_WEEKLY_EMAIL_CAROUSEL_PAGE_OPENED
        Params.LOGGED_IN_DYNAMIC_LINK -> Params.F_DYNAMIC_LINK_CAROUSEL_PAGE_OPENED
        Params.LOGGED_IN_ACCESS_CODE -> Params.F_ACCESS_CODE_CAROUSEL_PAGE_OPENED
        else -> Params.F_PASSWORD_CAROUSEL_PAGE_OPENED
    }

    /**
     * Same mapping as carouselOpenedEvent but for the home-screen events; loggedInWith comes from
     * the carousel callback, not from getLoggedInVia.
     */
    private fun homeScreenEvent(loggedInWith: Int): String = when (loggedInWith) {
        Params.LOGGED_IN_WELCOME_EMAIL -> Params.F_WELCOME_EMAIL_HOME_SCREEN
        Params.LOGGED_IN_WEEKLY_EMAIL -> Params.F_WEEKLY_EMAIL_HOME_SCREEN
        Params.LOGGED_IN_DYNAMIC_LINK -> Params.F_DYNAMIC_LINK_HOME_SCREEN
        Params.LOGGED_IN_ACCESS_CODE -> Params.F_ACCESS_CODE_HOME_SCREEN
        else -> Params.F_PASSWORD_HOME_SCREEN
    }

    override fun onDestroy() {
        mCompositeDisposable.clear()
        super.onDestroy()
    }
}
