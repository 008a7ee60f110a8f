package com.sollanor.pnphub.screens.fragments.timeOff

import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Calendar
import java.util.TimeZone
import org.robolectric.RobolectricTestRunner

/** The schedules jobs (T), from the launcher against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SchedulesJobsTest {
    @get:Rule
    val app = AppDriver()

    private fun tab(id: Int) {
        app.current.findViewById<View>(id)!!.performClick()
        app.compose.waitForIdle()
    }

    private fun schedule(name: String): JsonObject? = app.backend.state("timeOffs").asJsonArray
        .map { it.asJsonObject }.firstOrNull { it["name"].asString == name }

    /** The place of a schedule among the rows shown with more options and times (not placeholders). */
    private fun row(name: String): Int {
        val names = app.backend.state("timeOffs").asJsonArray.map { it.asJsonObject["name"].asString } - "Bedtime"
        return app.texts().filter { it in names }.indexOf(name)
    }

    private fun moreOptions(name: String) =
        app.compose.onAllNodes(hasContentDescription("More information") and hasClickAction())[row(name)].performClick()

    /**
     * T1 to T5: the tab lists each child once; a child's group shows the Bedtime placeholder and
     * the disabled Homework, whose times open and close; its quick actions enable it and, after
     * the confirmation, disable it again. A schedule without times can't be enabled: the alert
     * leads to its editor.
     */
    @Test
    fun listViewTimesEnableAndDisable() {
        app.backend.change {
            getAsJsonArray("timeOffs").add(JsonParser.parseString(
                """{"id": 3, "status": 0, "profileId": 2, "name": "Chores", "color": "timeoff_pink", "tofStop": 0,
                    "isBedtime": false, "customDays": 0, "timeChunks": []}"""
            ))
        }
        app.signIn()
        tab(R.id.timeOffListingFragment)
        assertEquals(1, app.texts().count { it == "Noah Lee" })
        assertEquals(1, app.texts().count { it == "Emma Lee" })
        app.click("Noah Lee")
        val group = app.texts()
        assertTrue(group.containsAll(listOf("Bedtime", "Not configured", "Configure bedtime", "Homework", "Disabled")))

        app.compose.onAllNodes(hasText("View schedule times") and hasClickAction())[row("Homework")].performClick()
        assertTrue(app.texts().containsAll(listOf("School days (Mon–Fri)", "04:00 PM - 07:30 PM", "Hide schedule times")))
        app.click("Hide schedule times")
        assertFalse(app.texts().contains("04:00 PM - 07:30 PM"))

        moreOptions("Homework")
        assertTrue(app.texts().containsAll(listOf("Enable schedule", "Edit schedule", "Delete schedule")))
        app.click("Enable schedule")
        app.waitForText("Homework enabled successfully")
        assertEquals(1, schedule("Homework")!!["status"].asInt)
        app.compose.waitUntil(AppDriver.TIMEOUT) { app.texts().count { it == "Disabled" } == 1 }

        moreOptions("Homework")
        app.click("Disable schedule")
        app.waitForText("Disabling this schedule could also resume your child’s internet.")
        app.click("Yes")
        app.waitForText("Homework disabled successfully")
        assertEquals(0, schedule("Homework")!!["status"].asInt)
        app.compose.waitUntil(AppDriver.TIMEOUT) { app.texts().count { it == "Disabled" } == 2 }

        moreOptions("Chores")
        app.click("Enable schedule")
        app.waitForText("Modify the date and time below.")
        assertEquals(2, app.backend.requests.count { it.path == "TimeOff/save" })
        app.click("Let’s do it")
        app.waitForText("Edit schedule")
        assertTrue(app.texts().containsAll(listOf("Chores", "Save")))
    }

    /** Noah's "Screen break", running from two hours ago until two hours from now (at UTC-5). */
    private fun addRunningSchedule() {
        val now = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"))
        val chunk = now[Calendar.HOUR_OF_DAY] * 2 + (if (now[Calendar.MINUTE] > 30) 2 else 1) + (now[Calendar.DAY_OF_WEEK] - 1) * 48
        val utc = (chunk - 4..chunk + 4).map { (it + 10 + 335) % 336 + 1 }
        app.backend.change {
            getAsJsonArray("timeOffs").add(JsonParser.parseString(
                """{"id": 4, "status": 1, "profileId": 2, "name": "Screen break", "color": "timeoff_orange", "tofStop": 0,
                    "isBedtime": false, "customDays": 1, "timeChunks": $utc}"""
            ))
        }
    }

    /**
     * T6 and T7: a running schedule shows "Now"; stopping it early and resuming it go through
     * their confirmations; deleting it asks first and removes it, also after a failed try.
     */
    @Test
    fun stopResumeAndDelete() {
        addRunningSchedule()
        app.signIn()
        tab(R.id.timeOffListingFragment)
        app.click("Noah Lee")
        assertTrue("Now" in app.texts())
        moreOptions("Screen break")
        app.click("Stop schedule early")
        app.waitForText("Stopping the schedule will resume Noah Lee’s internet.")
        app.click("Stop schedule early")
        app.waitForText("Screen break stopped")
        assertEquals(1, schedule("Screen break")!!["tofStop"].asInt)
        app.compose.waitUntil(AppDriver.TIMEOUT) { "Now" !in app.texts() }

        moreOptions("Screen break")
        app.click("Resume schedule")
        app.click("Resume")
        app.waitForText("Screen break resumed")
        assertEquals(0, schedule("Screen break")!!["tofStop"].asInt)
        app.compose.waitUntil(AppDriver.TIMEOUT) { "Now" in app.texts() }

        // A failed delete keeps the schedule, and the next delete is still heard
        app.backend.failing += "TimeOff/delete"
        moreOptions("Screen break")
        app.click("Delete schedule")
        app.click("Delete")
        app.compose.waitUntil(AppDriver.TIMEOUT) { app.backend.requests.any { it.path == "TimeOff/delete" } }
        app.compose.waitForIdle()
        app.backend.failing.clear()
        assertTrue("Screen break" in app.texts())

        moreOptions("Screen break")
        app.click("Delete schedule")
        app.waitForText("Are you sure you want to delete the schedule Screen break?")
        app.click("Delete")
        app.waitForText("Schedule deleted successfully")
        assertEquals(null, schedule("Screen break"))
        app.compose.waitUntil(AppDriver.TIMEOUT) { "Screen break" !in app.texts() }
    }

    /** Taps the radio button in front of a label. */
    private fun radioBefore(label: String) {
        val text = app.compose.onNode(hasText(label)).fetchSemanticsNode().boundsInRoot
        val radio = app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.center.y in text.top..text.bottom && it.boundsInRoot.right <= text.left }
            .maxBy { it.boundsInRoot.left }
        app.compose.onNode(SemanticsMatcher("radio") { it.id == radio.id }).performClick()
    }

    /** Noah's Homework enabled, at 16:00-19:30 on weekdays at the device's own offset; no time zone saved. */
    private fun homeworkOnAtDeviceTime() {
        val shift = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1_800_000
        app.backend.change {
            getAsJsonObject("parentInfo").remove("timezone")
            timeOff(2).addProperty("status", 1)
            timeOff(2).add("timeChunks", JsonParser.parseString((1..5).flatMap { d -> (33..40).map { it + d * 48 - shift } }.toString()))
        }
    }

    private fun JsonObject.timeOff(id: Int) = getAsJsonArray("timeOffs").map { it.asJsonObject }.first { it["id"].asInt == id }

    /** Scrolls to and taps the last control showing this text (a sheet's, over the screen's). */
    private fun tap(text: String) = app.compose.onAllNodes(hasText(text) and hasClickAction()).onLast().run {
        runCatching { performScrollTo() }
        performClick()
    }

    /**
     * T8, T10, T12, T13: a new schedule for the chosen child is checked for a name, a name the
     * child's schedules don't use, a range, school time and the child's enabled schedules; the
     * weekend bar moved by its arrow is saved, after a server error, and the parent's time zone
     * is registered first.
     */
    @Test
    fun createChecksAndSavesWithTheTimeZone() {
        homeworkOnAtDeviceTime()
        app.signIn()
        tab(R.id.timeOffListingFragment)
        app.click("Create new")
        app.waitForText("Create schedule")
        tap("Noah Lee")
        tap("Save")
        app.waitForText("Please enter a schedule name.")
        app.compose.onNode(hasSetTextAction()).performTextInput("homework")
        tap("Save")
        app.waitForText("This name is already taken.")
        app.compose.onNode(hasSetTextAction()).performTextReplacement("Reading")
        tap("Save")
        app.waitForText("Modify the date and time below.")
        tap("School days (Mon–Fri)")
        tap("Save")
        app.waitForText("It looks like your schedule conflicts with: Homework")
        repeat(9) { app.compose.onAllNodes(hasText("‹"))[0].performScrollTo().performClick() }
        assertTrue(app.texts().contains("Start 11:30 AM"))
        tap("Save")
        app.waitForText("This schedule overlaps with school time.")
        tap("Got it")
        tap("School days (Mon–Fri)")
        tap("Weekends (Sat–Sun)")
        app.compose.onAllNodes(hasText("›")).onLast().performScrollTo().performClick()
        assertTrue(app.texts().containsAll(listOf("Start 04:00 PM", "End 08:00 PM")))
        assertEquals(0, app.backend.requests.count { it.path == "TimeOff/save" })
        app.backend.failing += "TimeOff/save"
        tap("Save")
        app.waitForText("Looks like a server error. Please try again.")
        tap("Got it")
        app.backend.failing.clear()
        tap("Save")
        app.waitForText("Create new")
        val reading = schedule("Reading")!!
        val shift = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1_800_000
        assertEquals(listOf(0, 6).flatMap { d -> (33..40).map { it + d * 48 - shift } },
            reading["timeChunks"].asJsonArray.map { it.asInt }.sorted())
        assertEquals(listOf(2, 1, 0), listOf(reading["profileId"].asInt, reading["status"].asInt, reading["customDays"].asInt))
        assertEquals(shift / 2.0, app.lastBody("User/addTimeZone")["timeZone"].asString.toDouble(), 0.0)
    }

    /**
     * T9 and T11: Noah's Bedtime is configured at its default nights; his Homework is edited into
     * custom days: a day over another enabled schedule is refused, others are added, a group is
     * deleted after confirmation, and the days left are saved.
     */
    @Test
    fun bedtimeAndCustomDays() {
        app.backend.change {
            getAsJsonArray("timeOffs").add(JsonParser.parseString(
                """{"id": 5, "status": 1, "profileId": 2, "name": "Piano", "color": "timeoff_pink", "tofStop": 0,
                    "isBedtime": false, "customDays": 1, "timeChunks": ${(139..145).toList()}}"""
            ))
        }
        app.signIn()
        tab(R.id.timeOffListingFragment)
        app.click("Noah Lee")
        app.click("Configure bedtime")
        app.waitForText("Sleep 10:00 PM")
        assertTrue("Wake 06:30 AM" in app.texts())
        tap("Save")
        app.waitForText("Create new")
        val bedtime = app.backend.state("timeOffs").asJsonArray.map { it.asJsonObject }
            .first { it["profileId"].asInt == 2 && it["isBedtime"].asBoolean }
        // Sunday to Saturday nights, 22:00 to 06:30 at UTC-5: 03:00 UTC on
        assertEquals(listOf("Bedtime", "timeoff_bedtime", "55", "119"), listOf(bedtime["name"].asString,
            bedtime["color"].asString, bedtime["timeChunks"].asJsonArray[0].asString, bedtime["timeChunks"].asJsonArray.size().toString()))

        if ("Homework" !in app.texts()) app.click("Noah Lee")
        app.click("Homework")
        app.waitForText("Edit schedule")
        assertTrue(app.texts().containsAll(listOf("Homework", "Start 04:00 PM", "End 07:30 PM")))
        assertFalse("Save" in app.texts())
        radioBefore("Custom")
        tap("+ Add date & time")
        tap("Tuesday")
        tap("Save")
        app.compose.waitUntil(AppDriver.TIMEOUT) { app.texts().any { it.contains("Piano") } }
        tap("Tuesday")
        tap("Monday")
        tap("Saturday")
        tap("Save")
        app.waitForText("Mon, Sat")
        tap("Mon, Sat")
        tap("Delete")
        app.waitForText("Are you sure you want to delete this custom date and time?")
        tap("Delete")
        app.compose.waitUntil(AppDriver.TIMEOUT) { "Mon, Sat" !in app.texts() }
        tap("+ Add date & time")
        tap("Wednesday")
        tap("Save")
        app.waitForText("Wed")
        tap("Save")
        app.waitForText("Create new")
        val homework = schedule("Homework")!!
        assertEquals(1, homework["customDays"].asInt)
        assertEquals((187..193).toList(), homework["timeChunks"].asJsonArray.map { it.asInt }.sorted())
    }

    /** T13: a school device that no child profile holds is chosen by its name; its schedule is listed under it. */
    @Test
    fun scheduleForASchoolDevice() {
        app.backend.change {
            getAsJsonArray("devices").add(JsonParser.parseString(
                """{"dmac": "aa:bb:cc:00:00:03", "hostname": "Liam's laptop", "status": 1, "profileId": 0, "pause": 0,
                 "kidEmail": "liam@school.example", "fname": "Liam", "lname": "Lee", "showPause": 1, "schoolMode": 1,
                 "showFlagged": 1, "isAIChatEnabled": 1, "showDeflectedAiChatOnly": false, "showSocial": 1,
                 "avatarId": 3, "avatarName": "avatar_3"}"""
            ))
        }
        app.signIn()
        tab(R.id.timeOffListingFragment)
        app.click("Create new")
        tap("Liam Lee")
        app.compose.onNode(hasSetTextAction()).performTextInput("Reading")
        tap("Weekends (Sat–Sun)")
        tap("Save")
        app.waitForText("Create new")
        assertEquals("liam@school.example", app.lastBody("TimeOff/save")["devices"].asJsonObject["school"].asString)
        if ("Reading" !in app.texts()) app.click("Liam Lee")
        app.waitForText("Reading")
    }

    /** T14: a new time zone keeps each schedule's local times: the server moves their chunks. */
    @Test
    fun timeZoneChangeMovesSchedules() {
        app.signIn()
        tab(R.id.accountFragment)
        app.click("Time zone for schedules")
        app.click("Pacific Time (PT)")
        app.compose.waitUntil(AppDriver.TIMEOUT) { app.backend.state("parentInfo").asJsonObject["timezone"].asString == "-8.0" }
        // Emma's Bedtime from 22:00: 03:00 UTC at UTC-5, 06:00 UTC at UTC-8
        assertEquals(61, schedule("Bedtime")!!["timeChunks"].asJsonArray[0].asInt)
        assertEquals(97, schedule("Homework")!!["timeChunks"].asJsonArray[0].asInt)
    }
}
