package com.sollanor.pnphub.screens.fragments.stories

import android.app.AlarmManager
import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.stories.StoriesEntity
import com.sollanor.pnphub.screens.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stories jobs (ST1–ST10), from the feed's story rings, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class StoriesJobsTest {
    @get:Rule
    val app = AppDriver()

    private val emma = "emma@school.example"

    private fun pager() = app.compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))

    /** Taps the right (next) or left (previous) edge of the card. */
    private fun tapEdge(next: Boolean = true) = pager().performTouchInput {
        click(Offset(if (next) right - 8f else left + 8f, centerY))
    }

    /** Taps the progress segment of a card: the header's row of equal bars, left to right. */
    private fun tapSegment(index: Int) {
        val bars = app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null }
            .groupBy { it.boundsInRoot.top }.values.first { it.size > 1 }.sortedBy { it.boundsInRoot.left }
        app.compose.onNode(SemanticsMatcher("segment $index") { it.id == bars[index].id }).performClick()
    }

    private fun openStories(kid: String, tutorial: Boolean = false) {
        app.waitForText(kid)
        app.click(kid)
        if (tutorial) {
            app.waitForText("Story time")
            app.click("Next")
            app.waitForText("Swipe to read")
            app.click("Got it")
        }
        app.waitForText("Here is what $kid explored online")
    }

    /** The stored stories of a kid, read off the main thread as Room requires. */
    private fun storedFor(kidEmail: String): List<StoriesEntity> {
        var stored = emptyList<StoriesEntity>()
        Thread { stored = HomeRoomDatabase.getDatabase(app.context).storiesRoomDao().getStories() }.apply { start(); join() }
        return stored.filter { it.kidEmail == kidEmail }
    }

    /**
     * ST1–ST4, ST9, ST10: stories fetched and stored; the tutorial first; the cards by their edges
     * (viewed once shown) and by the progress segments, video titles and wiki data from the items' hosts, a link's tooltip into
     * the website dialog; a swipe down closes them.
     */
    @Test
    fun storiesPagerFromTheRings() {
        // The wiki row has no title of its own: it shows the article's once fetched
        app.backend.change {
            getAsJsonArray("stories")[0].asJsonObject.getAsJsonObject("wikipedia").getAsJsonArray("content")[0].asJsonObject
                .remove("title")
        }
        app.signIn()
        openStories("Emma", tutorial = true)
        assertTrue(app.backend.requests.any { it.path == "api/stories" })
        assertEquals(setOf(2, 3, 5, 6, 11), storedFor(emma).map { it.storyType }.toSet())
        assertTrue(Utils.isStoriesOnBoarded())

        tapEdge()
        app.waitForText("Volcanoes")
        assertTrue("Learning" in app.texts())
        assertTrue(storedFor(emma).filter { it.storyType == 2 }.all { it.isViewed })
        tapEdge()
        app.waitForText("How volcanoes erupt")
        tapEdge(next = false)
        app.waitForText("Volcanoes")
        tapSegment(0)
        app.waitForText("Here is what Emma explored online")
        tapEdge()
        app.waitForText("Volcanoes")

        // ST4: the item's tooltip opens its address
        app.click("Volcanoes")
        app.click("Open URL")
        app.waitForText("https://learning.example/volcanoes")
        app.compose.onNode(hasContentDescription("Close") and hasAnyAncestor(isDialog())).performClick()

        repeat(3) { tapEdge() }
        app.waitForText("Volcano")
        assertTrue(storedFor(emma).first { it.storyType == 6 }.metaDescription!!.startsWith("A volcano is an opening"))
        assertTrue(app.backend.requests.any { it.path == "w/api.php" && it.query["titles"] == "Volcano" })

        pager().performTouchInput { swipeDown() }
        app.waitForText("Homework help")
    }

    /** ST5, ST7: the activity snapshot's row opens the feed on its category; the pro tip's link opens the feed. */
    @Test
    fun snapshotAndProTipOpenTheFeed() {
        app.signIn()
        openStories("Emma", tutorial = true)
        repeat(3) { tapEdge() }
        app.waitForText("60%")
        app.click("Games")
        app.compose.waitUntil(AppDriver.TIMEOUT) { app.texts().containsAll(listOf("Filters (1)", "Games")) }
        assertTrue("Volcanoes" !in app.texts())

        openStories("Emma")
        repeat(6) { tapEdge() }
        app.waitForText("Pro tip")
        app.click("Go to activity feed")
        app.waitForText("Filters (1)")
    }

    /** ST6, ST8: the AI snapshot's numbers and info; the reminder card: maybe later, then turn on. */
    @Test
    fun aiSnapshotAndReminder() {
        app.signIn()
        openStories("Noah", tutorial = true)
        tapEdge()
        app.waitForText("Prompts summary")
        assertTrue(app.texts().containsAll(listOf("Total prompts", "2", "Deflected", "1", "chat.example")))
        app.compose.onNode(hasContentDescription("Info")).performClick()
        app.waitForText(app.context.getString(com.sollanor.pnphub.R.string.stories_deflected_info))
        app.click("Got it")

        repeat(2) { tapEdge() }
        app.click("Maybe later")
        app.waitForText("Homework help")
        val alarms = shadowOf(app.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertEquals(0, alarms.scheduledAlarms.size)

        openStories("Noah")
        repeat(3) { tapEdge() }
        app.click("Turn on")
        app.waitForText("Reminder is on")
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.scheduledAlarms.single().interval)
        assertTrue(Utils.isStoriesNotificationOn())
    }
}
