package com.sollanor.pnphub.screens.activities

import android.app.Dialog
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.R
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The debug jobs, from the debug panel that a long press on the launch screen's logo opens. */
@RunWith(RobolectricTestRunner::class)
class DebugJobsTest {
    @get:Rule
    val app = AppDriver()

    private fun openPanel(): Dialog {
        app.compose.onNodeWithContentDescription(app.context.getString(R.string.sollanor_home_logo)).performTouchInput { longClick() }
        app.waitForText("Debug panel")
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        app.compose.waitForIdle()
    }

    private fun tap(id: Int) {
        app.current.findViewById<View>(id)!!.performClick()
        app.compose.waitForIdle()
    }

    private fun logsPage(): String {
        app.follow(keep = true)
        return shadowOf(app.current.findViewById<WebView>(R.id.wv_logs)).lastLoadDataWithBaseURL.data
    }

    /**
     * D1, D4: the panel shows the base URL and the debug version; with stub responses on, a login
     * with any e-mail and password goes through on the bundled stub data, and the server hears of none.
     */
    @Test
    fun stubResponsesRunTheAppWithoutServer() {
        app.start()
        val panel = openPanel()
        assertTrue(app.texts().containsAll(listOf(app.backend.basePath, "Debug version 001")))
        panel.tap(R.id.sw_stub_responses)
        panel.tap(R.id.iv_close_dialog)

        app.click("Get started")
        app.follow()
        app.click("Use your password")
        app.type("Email", "anyone@example.com")
        app.type("Password", "Any123")
        app.click("Log in")
        assertTrue(app.follow() is WelcomeActivity)
        app.click("Get started")
        assertTrue(app.follow() is MainScreenActivity)
        // The stub app info publishes version 1.0: the optional update prompt
        app.waitForText("No, thanks")
        ShadowDialog.getLatestDialog().tap(android.R.id.button2)
        app.waitForText("Homework help")
        assertTrue(app.backend.requests.isEmpty())
    }

    /**
     * D2: the base URL screen refuses a malformed address; a host it takes is where the next login
     * goes.
     */
    @Test
    fun baseUrlSwitchSendsTheNextCallsThere() {
        val other = StandInBackend().start()
        try {
            app.start()
            openPanel().tap(R.id.btn_base_url)
            assertTrue(app.follow(keep = true) is DebugBaseUrlSwitcherActivity)
            app.waitForText("Current: " + app.backend.basePath)
            val host = app.current.findViewById<EditText>(R.id.et_base_url)!!
            host.setText("http://bad host")
            tap(R.id.btn_change_base_url)
            assertEquals("This is not a valid URL.", app.toast())

            host.setText(other.baseUrl.removePrefix("http://"))
            tap(R.id.btn_change_base_url)
            assertEquals("Base URL changed", app.toast())
            app.waitForText("Current: " + other.basePath)

            app.current.finish()
            app.click("Get started")
            app.follow()
            app.click("Use your password")
            app.type("Email", app.backend.email)
            app.type("Password", app.backend.password)
            app.click("Log in")
            assertTrue(app.follow() is WelcomeActivity)
            assertEquals(1, other.requests.count { it.path == "admin/parentLogin" })
            assertTrue(app.backend.requests.none { it.path == "admin/parentLogin" })
        } finally {
            other.stop()
        }
    }

    /** D3: the logs screen shows the lines the app logged; clear logs empties them. */
    @Test
    fun logsShowAndClear() {
        app.start()
        openPanel().tap(R.id.btn_logs)
        assertTrue(logsPage().contains("clusterUrl"))

        app.current.finish()
        val panel = openPanel()
        panel.tap(R.id.btn_clear_logs)
        assertEquals("Logs cleared", app.toast())
        val logs = HomeRoomDatabase.getDatabase(app.context).logsRoomDao()
        app.compose.waitUntil(AppDriver.TIMEOUT) {
            var left = true
            Thread { left = logs.getLogs().any { "clusterUrl" in it.logData.orEmpty() } }.apply { start(); join() }
            !left
        }
        panel.tap(R.id.btn_logs)
        assertFalse(logsPage().contains("clusterUrl"))
    }
}
