package com.sollanor.pnphub.screens.fragments.pause

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Pause tab's jobs, signed in from the launcher against the stand-in backend (Emma and Noah,
 * each with a school device that supports pause).
 */
@RunWith(RobolectricTestRunner::class)
class PauseJobsTest {
    @get:Rule
    val app = AppDriver()

    /** Sets each schedule on (1) or off (0) by id; no schedule runs unless a test says so. */
    private fun schedules(vararg status: Pair<Int, Int>, allWeek: Int = 0) = app.backend.change {
        getAsJsonArray("timeOffs").map { it.asJsonObject }.forEach { timeOff ->
            val id = timeOff["id"].asInt
            timeOff.addProperty("status", status.toMap()[id] ?: 0)
            // Every half hour of the week, so the schedule runs whenever the test does.
            if (id == allWeek) timeOff.add("timeChunks", JsonArray().apply { (1..336).forEach { add(it) } })
        }
    }

    private fun openPause() {
        app.signIn()
        app.current.findViewById<View>(R.id.pauseFragment)!!.performClick()
        app.waitForText("Pause profiles")
        app.waitForText("Noah Lee")
    }

    /** The switches: "All profiles", then one a row (Emma, Noah). */
    private fun switch(index: Int): SemanticsNodeInteraction = app.compose.onAllNodes(isToggleable())[index]

    private fun paused(kid: String) = app.backend.state("devices").asJsonArray.map { it.asJsonObject }
        .first { it["fname"].asString == kid }["pause"].asInt

    private fun waitFor(condition: () -> Boolean) = app.compose.waitUntil(AppDriver.TIMEOUT) {
        app.compose.waitForIdle()
        condition()
    }

    private fun badge() = app.current.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.getBadge(R.id.pauseFragment)

    /**
     * P1, P2, P5: one device is paused and resumed; the tab's badge counts it, and "All profiles"
     * is off while the devices differ. A server error leaves the device as it was; the next
     * pause goes through.
     */
    @Test
    fun oneDevicePausedAndResumedWithItsBadge() {
        schedules()
        openPause()
        assertTrue(app.texts().containsAll(listOf("All profiles", "Emma Lee", "Noah Lee")))
        switch(1).assertIsOff()
        assertFalse(badge()?.isVisible == true)

        switch(1).performClick()
        waitFor { paused("Emma") == 1 }
        waitFor { badge()?.isVisible == true && badge()!!.number == 1 }
        switch(1).assertIsOn()
        switch(2).assertIsOff()
        switch(0).assertIsOff().assertIsNotEnabled()
        assertEquals(0, paused("Noah"))

        switch(1).performClick()
        waitFor { paused("Emma") == 0 }
        waitFor { badge()?.isVisible == false }
        switch(1).assertIsOff()
        switch(0).assertIsEnabled()

        app.backend.failing += "Policy/savePause"
        switch(2).performClick()
        app.waitForToast("Looks like a server error. Please try again.")
        switch(2).assertIsOff()
        assertEquals(0, paused("Noah"))

        app.backend.failing.clear()
        switch(2).performClick()
        waitFor { paused("Noah") == 1 }
        waitFor { badge()?.isVisible == true && badge()!!.number == 1 }
        switch(2).assertIsOn()
    }

    /**
     * P1, P3: a device without pause support shows so and can't be switched; "All profiles"
     * pauses every device and resumes them all.
     */
    @Test
    fun allProfilesPausedAndResumed() {
        schedules()
        app.backend.change { getAsJsonArray("devices")[1].asJsonObject.addProperty("showPause", 0) }
        openPause()
        assertTrue("Pause is not supported for this profile." in app.texts())
        switch(2).assertIsNotEnabled()
        switch(0).performClick()
        waitFor { paused("Emma") == 1 && paused("Noah") == 1 }
        waitFor { badge()?.number == 2 }
        switch(0).assertIsOn()
        switch(1).assertIsOn()
        switch(2).assertIsOn()
        assertEquals(1, app.lastBody("Policy/savePause")["pauseAll"].asInt)

        switch(0).performClick()
        waitFor { paused("Emma") == 0 && paused("Noah") == 0 }
        waitFor { badge()?.isVisible == false }
        switch(1).assertIsOff()
        switch(2).assertIsOff()
    }

    /**
     * P4: Noah's running schedule shows on his row and turns "All profiles" off; its switch stops
     * the schedule early and resumes it, each after the parent confirms, also after a failed stop.
     */
    @Test
    fun runningScheduleStoppedEarlyAndResumed() {
        schedules(2 to 1, allWeek = 2)
        openPause()
        app.waitForText("Homework 12:00 AM - 12:00 AM")
        switch(0).assertIsNotEnabled()
        switch(2).assertIsOn()
        waitFor { badge()?.isVisible == true && badge()!!.number == 1 }

        // A failed stop leaves the schedule running; the next stop is still heard
        app.backend.failing += "TimeOff/manage"
        switch(2).performClick()
        app.click("Stop schedule early")
        waitFor { app.backend.requests.any { it.path == "TimeOff/manage" } }
        app.backend.failing.clear()
        waitFor { app.compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        switch(2).assertIsOn()

        switch(2).performClick()
        app.waitForText("Stopping the schedule will resume Noah Lee’s internet.")
        app.click("Stop schedule early")
        app.waitForText("Homework stopped")
        val homework = { app.backend.state("timeOffs").asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == 2 } }
        assertEquals(1, homework()["tofStop"].asInt)
        waitFor { badge()?.isVisible == false }
        switch(2).assertIsOff()
        assertEquals(0, paused("Noah"))

        switch(2).performClick()
        app.waitForText("This will resume the schedule and pause Noah Lee’s internet.")
        app.click("Resume")
        app.waitForText("Homework resumed")
        assertEquals(0, homework()["tofStop"].asInt)
        waitFor { badge()?.isVisible == true }
        switch(2).assertIsOn()
    }
}
