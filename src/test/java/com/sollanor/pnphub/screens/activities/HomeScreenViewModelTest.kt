package com.sollanor.pnphub.screens.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.sollanor.pnphub.R
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.di.NetworkModule
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.models.LoginRequest
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import io.reactivex.observers.TestObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowToast

/** The main screen's rules: home info to account features, shortcuts to tabs, push registration. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class HomeScreenViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val backend = StandInBackend().start()
    private lateinit var viewModel: HomeScreenViewModel

    @Before
    fun signIn() {
        AppGlobalConfig.setContext(context)
        Config.logout(context)
        Utils.setBasePath(backend.basePath)
        Utils.setGoApiHost(backend.baseUrl)
        val authManager = AuthManager()
        val manager = NetworkModule.provideApiInterfaceManager(
            { NetworkModule.provideDefaultApiInterface(context, NetworkModule.provideDefaultRetrofitInterface(context, authManager)) },
            { NetworkModule.provideGoApiInterface(context, NetworkModule.provideGoRetrofitInterface(context, authManager)) })
        val login = manager.getApiInterface().parentLogin(LoginRequest().apply {
            email = backend.email; password = backend.password; type = "password"
        }).blockingFirst().data!!
        Utils.setToken(login.token)
        Utils.setParentEmail(backend.email)
        viewModel = HomeScreenViewModel(context, HomeScreenRepository(manager), manager, authManager)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun <T> TestObserver<T>.awaitValues(count: Int): List<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while (values().size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return values()
    }

    @Test
    fun homeInfoGivesTheAccountFeaturesAndShortcutsRouteToTheirTabs() {
        val updates = viewModel.infoUpdate.test()
        viewModel.getInfo("all")
        assertEquals(listOf(true), updates.awaitValues(1))

        assertTrue(Utils.isActivityFeedEnabled())
        assertTrue(Utils.isSchoolParentWithPause())
        val devices = DevicesViewModel(DevicesRepository(HomeRoomDatabase.getDatabase(context).devicesRoomDao()))
        assertTrue(devices.showFlagged())
        assertFalse(devices.hideRules())
        assertTrue(devices.isKidsMapped())
        assertEquals("Emma Lee", devices.getFullName("emma@school.example"))
        assertEquals(R.drawable.avatar_2, devices.getAvatarId("noah@school.example"))

        // As the main screen does after a refresh: the device flags, then the shortcuts.
        Utils.setHideRules(devices.hideRules())
        Utils.setShowFlagged(devices.showFlagged())
        viewModel.initAppShortcuts()
        val modes = ShortcutManagerCompat.getDynamicShortcuts(context).map { viewModel.getFeature(it.intent) }
        val allModes = listOf(Params.LOGIN_MODE_ACTIVITIES, Params.LOGIN_MODE_FLAGGED_ACTIVITIES, Params.LOGIN_MODE_RULES,
            Params.LOGIN_MODE_PAUSE, Params.LOGIN_MODE_OFFLINE_SCHEDULES)
        assertEquals(allModes.take(ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)).toSet(), modes.toSet())
    }

    @Test
    fun accountWithoutFeaturesGetsNoShortcutsAndOtherLaunchesRouteNowhere() {
        Utils.setActivityFeedEnabled(false)
        Utils.setHideRules(true)
        Utils.setParentType(Params.SCHOOL_PARENT_WITHOUT_PAUSE)
        viewModel.initAppShortcuts()
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(context).isEmpty())

        val shortcut = Intent(Intent.ACTION_VIEW).putExtra("feature_name", Params.OPEN_ACCOUNT)
        assertEquals(Params.LOGIN_MODE_ACCOUNT, viewModel.getFeature(shortcut))
        assertEquals(Params.LOGIN_MODE_NORMAL, viewModel.getFeature(Intent(Intent.ACTION_VIEW).putExtra("feature_name", "open_help")))
        assertFalse(viewModel.wasLaunchedFromRecent(shortcut))
        assertTrue(viewModel.wasLaunchedFromRecent(Intent(shortcut).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)))
    }

    @Test
    fun failedRefreshShowsServerErrorAndTheNextRefreshStillArrives() {
        val gone = StandInBackend().start()
        Utils.setBasePath(gone.basePath)
        gone.stop()
        val updates = viewModel.infoUpdate.test()

        viewModel.getInfo("all")
        assertEquals(listOf(false), updates.awaitValues(1))
        assertEquals(context.getString(R.string.looks_like_server_error_), ShadowToast.getTextOfLatestToast())

        Utils.setBasePath(backend.basePath)
        viewModel.getInfo("devices")
        assertEquals(listOf(false, true), updates.awaitValues(2))
    }

    @Test
    fun pushTokenIsSentOncePerInstallAndParentTokensAreExchanged() {
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, FirebaseMessaging.getInstance().token.result)
        val responses = viewModel.setNotificationResponse.test()
        viewModel.setNotificationSetting(token)
        assertEquals(listOf(true), responses.awaitValues(1))
        assertEquals(token, Utils.getFirebaseID())
        assertEquals(token, backend.state("pushTokens").asJsonArray.last().asString)

        runBlocking { viewModel.exchangeParentRefreshToken() }
        val state = viewModel.exchangeParentRefreshTokenState.value as ApiCallState.Success
        assertEquals(1, state.response.success)
        assertEquals(state.response.data?.parent_access_token, Utils.getParentAccessToken())
    }
}
