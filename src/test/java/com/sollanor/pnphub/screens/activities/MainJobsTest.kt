package com.sollanor.pnphub.screens.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.R
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The main screen host's jobs (M), from the launcher against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    @get:Rule
    val app = AppDriver()

    private val bar: BottomNavigationView get() = app.current.findViewById(R.id.bottom_nav_view)!!
    private fun tabs() = bar.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it).itemId } }
    private fun destination() = app.current.findNavController(R.id.nav_fragment).currentDestination?.id
    private fun requests(path: String) = app.backend.requests.count { it.path == path }
    private fun waitFor(condition: () -> Boolean) = app.compose.waitUntil(AppDriver.TIMEOUT) { app.compose.waitForIdle(); condition() }
    private fun view(id: Int): View = app.current.findViewById(id)!!
    private fun back() {
        (app.current as MainScreenActivity).onBackPressedDispatcher.onBackPressed()
        app.compose.waitForIdle()
    }

    private val allTabs = listOf(R.id.activityFeedFragment, R.id.rulesDeviceSelectionFragment, R.id.pauseFragment,
        R.id.timeOffListingFragment, R.id.accountFragment)

    /** The main screen with its home info applied (every tab of the seeded account shown). */
    private fun signedIn(): Activity = app.signIn().also { waitFor { tabs() == allTabs } }

    /** Opens the main screen as a push, the stories reminder or a launcher shortcut does. */
    private fun open(extras: Intent.() -> Unit): Activity =
        app.launch(Intent(app.context, MainScreenActivity::class.java).apply(extras))

    /**
     * M1 and M2: the tabs follow the account's features; a resume refreshes the home info, so the
     * feed tab goes when the feed is turned off (the screen moves to Pause, the new start), and the
     * Pause badge counts the paused devices. Back jumps to the start tab, then closes the screen.
     */
    @Test
    fun tabsFollowTheAccountAndRefreshOnResume() {
        // Emma's Bedtime runs on weekday mornings: off here, so no device starts paused by the clock
        app.backend.change { getAsJsonArray("timeOffs").forEach { it.asJsonObject.addProperty("status", 0) } }
        signedIn()
        assertEquals(R.id.activityFeedFragment, destination())
        bar.selectedItemId = R.id.rulesDeviceSelectionFragment
        app.compose.waitForIdle()
        assertEquals(R.id.rulesDeviceSelectionFragment, destination())
        back()
        assertEquals(R.id.activityFeedFragment, destination())
        assertFalse(bar.getOrCreateBadge(R.id.pauseFragment).isVisible)

        app.backend.change {
            getAsJsonObject("parentInfo").addProperty("isActivityFeedEnabled", false)
            getAsJsonObject("parentInfo").addProperty("monitoringNoticesUnread", true)
            getAsJsonArray("devices").forEach { it.asJsonObject.addProperty("pause", 1) }
        }
        app.leaveAndReturn()
        waitFor { tabs() == allTabs - R.id.activityFeedFragment }
        assertEquals(R.id.pauseFragment, destination())
        assertEquals(2, bar.getOrCreateBadge(R.id.pauseFragment).number)
        assertTrue(bar.getOrCreateBadge(R.id.accountFragment).isVisible)

        bar.selectedItemId = R.id.rulesDeviceSelectionFragment
        app.compose.waitForIdle()
        back()
        assertEquals(R.id.pauseFragment, destination())
        val main = app.current
        back()
        assertTrue(main.isFinishing)
    }

    /**
     * M3 and M14: an optional update offers No thanks (which silences that version) and Update; a
     * forced one offers only Update, which opens the store page. A failing app-info request shows
     * the server-error toast and is reported to analytics.
     */
    @Test
    fun appUpdatePrompt() {
        app.backend.change { add("appInfo", JsonParser.parseString("""{"version":"9.9","force":"false"}""")) }
        signedIn()
        app.waitForText("New version available")
        assertTrue(app.texts().containsAll(listOf("No, thanks", "Update")))
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("9.9", Utils.getIgnoreVersion())
        app.leaveAndReturn()
        waitFor { requests("admin/getAppInfo/platform/android") == 2 }
        assertFalse("New version available" in app.texts())

        app.backend.change { add("appInfo", JsonParser.parseString("""{"version":"9.9","force":"true"}""")) }
        app.leaveAndReturn()
        app.waitForText("New version available")
        assertFalse("No, thanks" in app.texts())
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(app.startedIntent()!!.data.toString().endsWith("details?id=" + app.context.packageName))

        app.backend.failing += "admin/getAppInfo/platform/android"
        app.leaveAndReturn()
        app.waitForToast("Looks like a server error. Please try again.")
        assertTrue(ShadowLog.getLogsForTag("Analytics").any {
            it.msg.startsWith("error_api_response") && "status_code=500" in it.msg && "getAppInfo" in it.msg
        })
    }

    private fun dialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        app.compose.waitForIdle()
    }

    /**
     * M4, M5 and M7: the first resume sends the push token and the device language once, and
     * fetches the parent resources with the Go token from the login; with no Go token stored the
     * refresh token is exchanged first, and a failed exchange (at the next start) skips the resources.
     */
    @Test
    fun pushTokenLocaleAndParentTokenBootstrap() {
        signedIn()
        waitFor { requests("User/setNotificationSetting") == 1 && requests("api/parent-resource") >= 1 }
        val token = app.lastBody("User/setNotificationSetting").get("firebaseToken").asString
        assertEquals(listOf(token), app.backend.state("pushTokens").asJsonArray.map { it.asString })
        assertEquals("en", app.lastBody("user/saveParentLocale").get("locale").asString)
        assertEquals(0, requests("admin/exchangeParentRefreshToken"))

        Utils.setParentAccessToken("")
        app.leaveAndReturn()
        waitFor { requests("admin/exchangeParentRefreshToken") == 1 && requests("api/parent-resource") >= 2 }
        assertEquals("Bearer " + Utils.getParentAccessToken(),
            app.backend.requests.last { it.path == "api/parent-resource" }.headers["authorization"])
        assertEquals(1, requests("User/setNotificationSetting"))
        assertEquals(1, requests("user/saveParentLocale"))

        val fetched = requests("api/parent-resource")
        Utils.setParentAccessToken("")
        app.backend.failing += "admin/exchangeParentRefreshToken"
        app.start()
        app.follow()
        waitFor { requests("admin/exchangeParentRefreshToken") == 2 }
        Thread.sleep(500)
        app.compose.waitForIdle()
        assertEquals(fetched, requests("api/parent-resource"))
    }

    /** M6: the remote config's reminder title and a newer pro-tips version are kept from the first resume. */
    @Test
    fun remoteConfigRemindersAndProTips() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf("stories_reminder_title" to " Story time at home ",
            "pro_tips_version" to "99", "pro_tips_en" to "Ask what they read|Share a site you like"))
        try {
            signedIn()
            assertEquals("Story time at home", Config.getString(Params.STORIES_REMINDER_NOTIFICATION_TITLE, null, app.context))
            val tips = HomeRoomDatabase.getDatabase(app.context).proTipsRoomDao()
            waitFor { onIo { tips.getAllProTips() }.any { it.tip == "Share a site you like" && it.version == 99 } }
        } finally {
            remoteConfig.setDefaultsAsync(emptyMap())
        }
    }

    private fun <T> onIo(read: () -> T): T {
        var out: T? = null
        Thread { out = read() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return out as T
    }

    /**
     * M8, M9 and M15: launcher shortcuts are published for the account's features and open their
     * tab; a push's login mode opens its tab (not one the account lacks), the reset-password
     * screen, or an external link in the web view.
     */
    @Test
    fun shortcutsPushesAndLinksOpenTheirScreen() {
        signedIn()
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app.context)
        assertEquals(setOf("open_activity_feed", "open_flagged", "open_rules", "open_pause", "open_offline_schedules"),
            shortcuts.map { it.id }.toSet())
        app.launch(shortcuts.first { it.id == "open_rules" }.intent)
        waitFor { tabs() == allTabs }
        assertEquals(R.id.rulesDeviceSelectionFragment, bar.selectedItemId)

        open { putExtra("loginmode", Params.LOGIN_MODE_PAUSE); putExtra("notification_data", "1") }
        waitFor { tabs() == allTabs }
        assertEquals(R.id.pauseFragment, destination())

        open { putExtra("loginmode", Params.LOGIN_MODE_FORGOT_PASSWORD) }
        waitFor { destination() == R.id.accountPasswordFragment }

        Utils.setParentType(Params.SCHOOL_PARENT_WITHOUT_PAUSE)
        open { putExtra("loginmode", Params.LOGIN_MODE_PAUSE) }
        assertEquals(R.id.activityFeedFragment, destination())

        open {
            putExtra("loginmode", Params.LOGIN_MODE_OPEN_LINK)
            putExtra("notification_received", true)
            putExtra("notification_data", "https://news.example/article")
        }
        val web = app.follow(keep = true)
        assertEquals(WebviewActivity::class.java, web.javaClass)
        assertEquals("https://news.example/article", shadowOf(web.findViewById<WebView>(R.id.wv_help)!!).lastLoadedUrl)
        assertTrue(app.texts().contains("Sollanor Home"))
    }

    /** M10: a schedule enabled on its tab shows the toast bar, which its x closes. */
    @Test
    fun toastBar() {
        signedIn()
        view(R.id.timeOffListingFragment).performClick()
        app.click("Noah Lee")
        app.compose.onAllNodes(hasContentDescription("More information") and hasClickAction())[0].performClick()
        app.click("Enable schedule")
        app.waitForText("Homework enabled successfully")
        assertEquals(View.VISIBLE, view(R.id.cl_toast).visibility)
        view(R.id.iv_toast_close).performClick()
        assertEquals(View.GONE, view(R.id.cl_toast).visibility)
    }

    /**
     * M11: a fresh install is asked for the notification permission; once refused, the next start
     * explains why first, and Allow asks again.
     */
    @Test
    fun notificationPermissionAndRationale() {
        val main = signedIn()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        assertEquals(111, asked.requestCode)

        shadowOf(app.context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        app.start()
        val again = app.follow()
        app.waitForText("Allow notifications?")
        assertNull(shadowOf(again).lastRequestedPermission)
        app.click("Allow")
        waitFor { shadowOf(again).lastRequestedPermission?.requestCode == 111 }
    }

    /**
     * M12 and M13: a stale Go token is refreshed once and the request retried with the new one; an
     * expired session signs the parent out onto the login screen, and signing in again stays in.
     */
    @Test
    fun tokenRefreshAndForcedSignOut() {
        signedIn()
        waitFor { requests("api/parent-resource") >= 1 }
        val oldToken = Utils.getParentAccessToken()
        app.backend.expireAccessTokens()
        app.leaveAndReturn()
        val retried = { r: StandInBackend.Received -> r.path == "api/parent-resource" && r.headers["x-go-token-retry"] == "1" }
        waitFor { app.backend.requests.any(retried) }
        assertEquals(1, requests("api/parent/auth/refresh"))
        val retry = app.backend.requests.single(retried)
        assertEquals("Bearer " + Utils.getParentAccessToken(), retry.headers["authorization"])
        assertFalse(oldToken == Utils.getParentAccessToken())

        app.backend.expireSessions()
        app.leaveAndReturn()
        waitFor { ShadowToast.showedToast("Your session has expired. Please log in again.") }
        assertEquals(LoginActivity::class.java, app.follow().javaClass)
        assertEquals("", Utils.getToken())

        app.click("Use your password")
        assertTrue(app.backend.email in app.texts())
        app.type("Password", app.backend.password)
        // The first main screen's permission request is still queued as a started activity.
        while (app.startedIntent() != null) Unit
        app.click("Log in")
        var main = app.follow()
        if (main is WelcomeActivity) {
            app.click("Get started")
            main = app.follow()
        }
        assertEquals(MainScreenActivity::class.java, main.javaClass)
        waitFor { tabs() == allTabs }
        assertFalse(main.isFinishing)
    }
}
