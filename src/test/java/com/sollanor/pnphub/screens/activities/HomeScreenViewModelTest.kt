/*
 * Drives HomeScreenViewModel directly, without an activity, against a StandInBackend started for
 * each test instance and stopped after it. Each test signs in through signInAgainst before the
 * view model is built over a HomeScreenRepository and the same manager. The shortcut test sets
 * account flags through Utils and checks how intents are routed. The refresh test reads infoUpdate
 * through an RxJava TestObserver, idling the Robolectric main looper until the emissions arrive.
 */
package com.sollanor.pnphub.screens.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.sollanor.pnphub.R
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.signInAgainst
import io.reactivex.observers.TestObserver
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

/** The main screen's rules: no shortcuts without features, launches from recents, a failed refresh. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class HomeScreenViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val backend = StandInBackend().start()
    private lateinit var viewModel: HomeScreenViewModel

    @Before
    fun signIn() {
        val authManager = AuthManager()
        val manager = signInAgainst(backend, context, authManager)
        viewModel = HomeScreenViewModel(context, HomeScreenRepository(manager), manager, authManager)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Polls for up to 10 seconds, idling the main looper each 10 ms round so posted results can be
     * delivered. It returns whatever has arrived by then, so a shortfall shows in the caller's
     * assertEquals rather than here.
     */
    private fun <T> TestObserver<T>.awaitValues(count: Int): List<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while (values().size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return values()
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
        // An unknown feature name such as open_help falls back to LOGIN_MODE_NORMAL.
        assertEquals(Params.LOGIN_MODE_NORMAL, viewModel.getFeature(Intent(Intent.ACTION_VIEW).putExtra("feature_name", "open_help")))
        assertFalse(viewModel.wasLaunchedFromRecent(shortcut))
        // The copy differs from the shortcut intent only by FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY,
        // which alone turns the answer to true.
        assertTrue(viewModel.wasLaunchedFromRecent(Intent(shortcut).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)))
    }

    @Test
    fun failedRefreshShowsServerErrorAndTheNextRefreshStillArrives() {
        // Starting and then stopping a second backend yields a base path with nothing listening,
        // so the first refresh fails at the connection.
        val gone = StandInBackend().start()
        Utils.setBasePath(gone.basePath)
        gone.stop()
        val updates = viewModel.infoUpdate.test()

        viewModel.getInfo("all")
        assertEquals(listOf(false), updates.awaitValues(1))
        assertEquals(context.getString(R.string.looks_like_server_error_), ShadowToast.getTextOfLatestToast())

        // Pointing back at the live backend shows that the failure did not end the stream: the
        // second refresh still emits true after the earlier false.
        Utils.setBasePath(backend.basePath)
        viewModel.getInfo("devices")
        assertEquals(listOf(false, true), updates.awaitValues(2))
    }
}
