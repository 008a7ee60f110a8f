package com.sollanor.pnphub.screens.fragments.homeActivities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.google.gson.JsonParser
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.LaunchActivity
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Params
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The activity feed's jobs (F1–F13), signed in from the launcher against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    @get:Rule
    val app = AppDriver()

    private fun openFeed() {
        app.signIn()
        app.waitForText("Homework help")
    }

    private fun feedRequests() = app.backend.requests.filter { it.path == "api/activity" }

    /** Waits until the screen shows every one of these texts and none of those. */
    private fun waitFor(shown: List<String>, gone: List<String> = emptyList()) = try {
        app.compose.waitUntil(AppDriver.TIMEOUT) { app.texts().let { t -> t.containsAll(shown) && gone.none { it in t } } }
    } catch (e: Throwable) {
        throw AssertionError("want $shown without $gone; shown: ${app.texts()}; sent: ${feedRequests().map { it.body }}", e)
    }

    private fun addActivities(vararg items: String) = app.backend.change {
        items.forEach { getAsJsonArray("activities").add(JsonParser.parseString(it)) }
    }

    private fun site(index: Int, millis: Long) = """{"type": "site", "user": "emma@school.example", "category": "sites",
        "site": "site$index.example", "path": "/", "title": "Page $index", "kind": "site", "profileId": 1,
        "timestampSecs": ${millis / 1000}, "timestampMillis": $millis}"""

    private fun tab(id: Int) = app.current.findViewById<View>(id)!!.performClick()

    private fun moreOptions(index: Int) =
        app.compose.onAllNodes(hasContentDescription(app.context.getString(R.string.more_information)))[index].performClick()

    /** Taps a control of the open dialog (the feed behind it may show the same text). */
    private fun clickInDialog(text: String) {
        val control = hasText(text) and hasClickAction() and hasAnyAncestor(isDialog())
        app.compose.waitUntil(AppDriver.TIMEOUT) { app.compose.onAllNodes(control).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(control).performClick()
    }

    private fun search(text: String) {
        app.compose.waitUntil(AppDriver.TIMEOUT) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(hasSetTextAction()).performTextInput(text)
        app.compose.onNode(hasSetTextAction()).performImeAction()
    }

    /**
     * F1: the feed from api/activity, tagged and titled the same from the cache (two activities of
     * the same millisecond both listed); back on the tab, no new request.
     */
    @Test
    fun feedOpensFromServerThenFromCache() {
        app.backend.change { getAsJsonArray("activities")[1].asJsonObject.addProperty("timestampMillis", 1_700_000_000_000) }
        openFeed()
        waitFor(listOf("Homework help", "Games", "Volcanoes"))
        val request = feedRequests().last()
        assertTrue(request.headers["authorization"]!!.startsWith("Bearer access-"))
        // The stored rows keep the server's tag: blocked, flagged, deflected
        listOf("Volcanoes" to "Blocked", "Games" to "Flagged").forEach { (title, tag) ->
            app.compose.onNode(hasContentDescription("$tag. $title", substring = true)).assertExists()
        }

        val sent = feedRequests().size
        tab(R.id.accountFragment)
        tab(R.id.activityFeedFragment)
        app.waitForText("Volcanoes")
        assertEquals(feedRequests().map { it.body }.toString(), sent, feedRequests().size)
    }

    /**
     * F2, F3, F4: a pull brings new rows (a failing server keeps the shown ones), the end of the
     * list loads the next page, and newer rows while scrolled down bring the "New activity" pill.
     */
    @Test
    fun refreshNextPageAndNewActivityPill() {
        openFeed()
        addActivities(*Array(60) { site(it, 1_700_000_200_000 + it * 1000L) })
        val list = app.compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        app.backend.failing += "api/activity"
        val sent = feedRequests().size
        list.performTouchInput { swipeDown() }
        app.compose.waitUntil(AppDriver.TIMEOUT) { feedRequests().size > sent }
        assertTrue("Homework help" in app.texts())
        app.backend.failing.clear()
        // A pull while the failed one still spins does nothing: pull until the new rows show
        app.compose.waitUntil(AppDriver.TIMEOUT) { list.performTouchInput { swipeDown() }; "Page 59" in app.texts() }

        // Reaching the end while a late refresh still runs loads nothing: scroll there again, as a user does
        app.compose.waitUntil(AppDriver.TIMEOUT) {
            list.performScrollToIndex(0)
            list.performScrollToIndex(49)
            feedRequests().any { it.body.contains("\"latestTime\":\"1700000210000\"") }
        }
        app.compose.waitUntil(AppDriver.TIMEOUT) {
            runCatching { list.performScrollToIndex(62) }.isSuccess && "Volcanoes" in app.texts()
        }

        addActivities(site(99, 1_700_000_900_000))
        Config.putLong(Params.ACTIVITY_LAST_FETCH_TIME, 0L, app.context)
        app.leaveAndReturn()
        app.waitForText("New activity")
        app.click("New activity")
        app.waitForText("Page 99")
        assertFalse("New activity" in app.texts())
    }

    /**
     * F5: search, its chip and clear; no results shows the empty view. Drawn natively, so the chip's
     * label has its real width and a tap on the chip's middle lands on it, not on its close icon
     * (the legacy mode measures text almost 0 px wide).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun searchShowsMatchesAndNoResults() {
        openFeed()
        app.click("Search")
        search("volcano")
        waitFor(listOf("volcano", "Volcanoes"), listOf("Games"))
        assertTrue(feedRequests().last().body.contains("\"search\":\"volcano\""))

        app.click("volcano")
        search("zzz")
        app.waitForText("No results so far")
        assertTrue("There are no activity results with that search." in app.texts())

        app.compose.onNode(hasContentDescription("Close")).performClick()
        waitFor(listOf("Search", "Volcanoes", "Games"))
    }

    /** F6: filter by kid, then a category with no match; reset brings the whole feed back. */
    @Test
    fun filtersNarrowTheFeed() {
        openFeed()
        app.click("Filters")
        clickInDialog("Kids")
        clickInDialog("Noah")
        clickInDialog("See results")
        waitFor(listOf("Filters (1)", "Homework help"), listOf("Volcanoes"))
        assertTrue(feedRequests().last().body.contains("\"profileId\":[2]"))

        app.click("Filters (1)")
        clickInDialog("Categories")
        clickInDialog("Games")
        clickInDialog("See results")
        app.waitForText("No results so far")
        assertTrue("Filters (2)" in app.texts())

        app.click("Filters (2)")
        clickInDialog("Reset")
        clickInDialog("See results")
        waitFor(listOf("Filters", "Homework help", "Volcanoes"))
    }

    /** F7, F13: the flagged chip and its badge; a flagged push and an activities push with a category. */
    @Test
    fun flaggedViewAndPushesOpenTheFeed() {
        openFeed()
        app.compose.waitUntil(AppDriver.TIMEOUT) {
            app.compose.onAllNodes(hasText("Flagged") and hasText("1")).fetchSemanticsNodes().isNotEmpty()
        }
        app.click("Flagged")
        waitFor(listOf("Games"), listOf("Volcanoes", "Search"))
        assertTrue(feedRequests().last().body.contains("\"activityType\":\"flagged\""))
        app.compose.onNode(hasContentDescription("Close")).performClick()
        waitFor(listOf("Search", "Volcanoes"))
        assertTrue(app.compose.onAllNodes(hasText("1")).fetchSemanticsNodes().isEmpty())

        fun push(type: String, data: String?) {
            app.launch(Intent(app.context, LaunchActivity::class.java).putExtra(Params.NOTIFICATION_TYPE, type)
                .putExtra(Params.NOTIFICATION_DATA, data).putExtra(Params.NOTIFICATION_RECEIVED, true))
            app.follow()
        }
        push("flagged", null)
        waitFor(listOf("Games"), listOf("Volcanoes", "Search"))
        push("openActivities", "games")
        waitFor(listOf("Filters (1)", "Games"), listOf("Volcanoes"))
        assertTrue(feedRequests().last().body.contains("\"category\":\"games\""))
    }

    /**
     * F8, F9, F10: a site card opens the website dialog; the first tap on a deflected AI chat
     * opens its options, the next the chat; the options copy, visit and view details.
     */
    @Test
    fun cardsAndMoreOptions() {
        openFeed()
        app.click("Volcanoes")
        app.waitForText("learning.example/volcanoes")
        app.compose.onNode(hasContentDescription("Close")).performClick()
        app.compose.waitUntil(AppDriver.TIMEOUT) { "learning.example/volcanoes" !in app.texts() }

        app.click("Homework help")
        app.waitForText(app.context.getString(R.string._deflected_activity))
        app.click("Cancel")
        app.click("Homework help")
        app.waitForText("Interaction summary")
        (app.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        app.waitForText("Volcanoes")

        moreOptions(2)
        app.click("Copy website address")
        val clipboard = app.current.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        app.compose.waitUntil(AppDriver.TIMEOUT) { clipboard.primaryClip != null }
        assertEquals("learning.example/volcanoes", clipboard.primaryClip!!.getItemAt(0).text)
        moreOptions(2)
        app.click("Visit this website")
        app.waitForText("learning.example/volcanoes")
        app.compose.onNode(hasContentDescription("Close")).performClick()
        moreOptions(0)
        app.click("View more details")
        app.waitForText("Interaction summary")
    }

    /** F11, F12: a kid's story ring opens the stories; a YouTube row shows the video's title. */
    @Test
    fun storyRingsAndYouTubeTitles() {
        openFeed()
        addActivities("""{"type": "YouTube", "user": "emma@school.example", "category": "videos",
            "site": "${app.backend.baseUrl}/watch?v=volcano1", "kind": "site", "profileId": 1,
            "timestampSecs": 1700000500, "timestampMillis": 1700000500000}""")
        val list = app.compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // A pull while the first load still spins does nothing: pull until the new row shows
        app.compose.waitUntil(AppDriver.TIMEOUT) { list.performTouchInput { swipeDown() }; "How volcanoes erupt" in app.texts() }
        assertEquals("${app.backend.baseUrl}/watch?v=volcano1", app.backend.requests.last { it.path == "oembed" }.query["url"])

        app.click("Emma")
        app.waitForText("Story time")
    }
}
