package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonParser
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The conversational-AI jobs (C1–C4), from a feed card, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
// Real text measuring: a long prompt runs past its four lines and gets "See more"
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConversationalAIJobsTest {
    @get:Rule
    val app = AppDriver()

    private val longPrompt = "Explain photosynthesis step by step. ".repeat(12).trim()

    private fun openChat() {
        app.compose.onAllNodes(hasContentDescription(app.context.getString(R.string.more_information)))[0].performClick()
        app.click("View more details")
    }

    private fun back() {
        (app.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        app.compose.waitForIdle()
    }

    private fun chatRequests() = app.backend.requests.count { it.path == "api/activity/chat-1" }

    /**
     * C1–C4: a server error toasts; then the listing (from the server, then from the cache), the
     * deflected-only chip, the summary accordion and a long prompt's detail screen.
     */
    @Test
    fun listingFilterSummaryAndPromptDetail() {
        app.backend.change {
            getAsJsonObject("aiChats").getAsJsonObject("chat-1").run {
                getAsJsonArray("prompts").add(JsonParser.parseString("""{"msg": "$longPrompt", "isDeflected": false}"""))
                addProperty("totalPrompts", 3)
            }
        }
        app.signIn()
        app.waitForText("Homework help")
        app.backend.failing += "api/activity/chat-1"
        openChat()
        app.waitForToast(app.context.getString(R.string.something_went_wrong))
        back()

        app.backend.failing.clear()
        openChat()
        app.waitForText("How do I add fractions?")
        assertTrue(app.texts().containsAll(listOf("chat.example", "Homework help", "3 total prompts", "Deflected", "(1)")))
        assertEquals("noah@school.example", app.backend.requests.last { it.path == "api/activity/chat-1" }.query["user"])

        // C2: deflected only, and back
        app.click("Deflected")
        app.compose.waitUntil(AppDriver.TIMEOUT) { "How do I add fractions?" !in app.texts() }
        assertTrue("Just give me the answers" in app.texts())
        app.click("Deflected")
        app.waitForText("How do I add fractions?")

        // C3: the summary opens and closes
        val summary = "Asked for help with a maths worksheet."
        assertFalse(summary in app.texts())
        app.click("Interaction summary")
        app.waitForText(summary)
        app.click("Interaction summary")
        app.compose.waitUntil(AppDriver.TIMEOUT) { summary !in app.texts() }

        // C4: a long prompt is cut with "See more"; tapping it shows the whole prompt
        app.compose.onNode(hasText("See more", substring = true)).performClick()
        app.waitForText(longPrompt)
        back()
        app.waitForText("Interaction summary")

        // Opened again, the chat comes from the cache
        val sent = chatRequests()
        back()
        app.waitForText("Volcanoes")
        openChat()
        app.waitForText("How do I add fractions?")
        assertEquals(sent, chatRequests())
    }
}
