package com.sollanor.pnphub.screens.fragments.rules

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Rules tab's jobs, signed in from the launcher against the stand-in backend: Emma's and
 * Noah's categories and sites lists.
 */
@RunWith(RobolectricTestRunner::class)
class RulesJobsTest {
    @get:Rule
    val app = AppDriver()

    private fun rules(profileId: Int): JsonObject = app.backend.state("rules").asJsonObject.getAsJsonObject("$profileId")

    /** The stand-in's list of Emma's site (0 denied, 1 allowed), null when it is in neither. */
    private fun site(name: String): Int? = rules(1).getAsJsonArray("sites").map { it.asJsonObject }
        .firstOrNull { it["name"].asString == name }?.get("status")?.asInt

    private fun openRulesTab() {
        app.signIn()
        app.current.findViewById<View>(R.id.rulesDeviceSelectionFragment)!!.performClick()
        app.waitForText("Noah Lee")
    }

    private fun open(kid: String, action: String) {
        app.click(kid)
        app.click(action)
    }

    private fun back() {
        (app.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        app.compose.waitForIdle()
    }

    private fun waitFor(condition: () -> Boolean) = app.compose.waitUntil(AppDriver.TIMEOUT) {
        app.compose.waitForIdle()
        condition()
    }

    /** Types into the site field and presses Done. */
    private fun submit(site: String) {
        app.compose.onNode(hasSetTextAction()).performTextReplacement(site)
        app.compose.onNode(hasSetTextAction()).performImeAction()
        app.compose.waitForIdle()
    }

    private fun switch(index: Int): SemanticsNodeInteraction = app.compose.onAllNodes(isToggleable())[index]

    /**
     * R1, R2, R3: a kid's actions open the categories; a category is blocked and shows so, one the
     * school locked can't be changed; search and the header filter narrow the list.
     */
    @Test
    fun categoriesBlockedSearchedAndFiltered() {
        // The school locks "Uncategorized" (bit 0).
        app.backend.change { getAsJsonObject("rules").getAsJsonObject("1").addProperty("schoolLockValue", "1") }
        openRulesTab()
        assertFalse("Categories" in app.texts())
        app.compose.onNode(hasContentDescription("Info")).performClick()
        app.waitForText(app.context.getString(R.string.rules_info))
        app.click("Got it")
        open("Emma Lee", "Categories")
        app.waitForText("Social networking")
        assertTrue("School settings" in app.texts())
        switch(0).assertIsNotEnabled()

        switch(1).assertIsOff().performClick()
        waitFor { rules(1)["schoolBaseGene"].asString == "2" }
        val sent = JsonParser.parseString(app.backend.requests.last { it.path == "Policy/manageRules" }.body).asJsonObject
        assertEquals("emma@school.example", sent.getAsJsonObject("school")["email"].asString)
        waitFor { runCatching { switch(1).assertIsOn() }.isSuccess }

        app.click("Search")
        app.type("Search keywords or categories", "vpn")
        app.waitForText("Proxies and VPNs")
        assertFalse("Malware and phishing" in app.texts())
        app.click("Cancel")
        waitFor { "Social networking" !in app.texts() && "vpn" in app.texts() }
        // The chip's close icon (after the top bar's back arrow) clears the search.
        app.compose.onAllNodes(hasContentDescription("Close") and hasClickAction()).onLast().performClick()
        app.waitForText("Malware and phishing")
        // The keyboard's search key closes the panel too
        app.click("Search")
        app.type("Search keywords or categories", "vpn")
        app.compose.onNode(hasText("vpn") and hasSetTextAction()).performImeAction()
        waitFor { "Cancel" !in app.texts() && "Social networking" !in app.texts() && "vpn" in app.texts() }
        app.compose.onAllNodes(hasContentDescription("Close") and hasClickAction()).onLast().performClick()
        app.waitForText("Malware and phishing")

        app.click("Category")
        app.click("Streaming media")
        app.click("See results")
        app.waitForText("Music streaming")
        assertTrue("Video streaming" in app.texts())
        assertFalse("Social networking" in app.texts())
    }

    /**
     * R4, R5, R7, R8: the denied list refuses an empty, invalid, listed or school-kept site, moves an
     * allowed one once confirmed, adds a new one by its host name, and removes a conflicting one;
     * the warning card, once closed, stays closed.
     */
    @Test
    fun deniedSitesAddedMovedRefusedAndRemoved() {
        app.backend.change {
            getAsJsonObject("rules").getAsJsonObject("1").getAsJsonArray("sites")
                .add(JsonParser.parseString("""{"name": "old.example", "status": 0, "isConflict": 1}"""))
        }
        openRulesTab()
        open("Emma Lee", "Sites")
        app.waitForText("games.example")
        assertTrue(app.texts().containsAll(listOf("Emma’s sites", "Denied", "Allowed", "old.example")))
        assertFalse("learning.example" in app.texts())
        val warning = "Sites added to the blocked list will not honor other category restrictions."
        assertTrue(warning in app.texts())

        submit("")
        assertEquals("Please enter the website’s name.", app.toast())
        submit("bad site")
        app.waitForText("Enter a valid website name, e.g. www.instagram.com")
        submit("games.example")
        assertEquals("Site already added", app.toast())
        submit("exam.example")
        app.waitForText("This site URL cannot be added.")
        app.click("Got it")
        assertNull(site("exam.example"))

        submit("learning.example")
        app.waitForText("learning.example is already in the Allowed list. Remove it from the Allowed list and add it here?")
        app.click("Yes")
        waitFor { site("learning.example") == 0 }
        app.waitForText("learning.example")

        submit("https://www.Example.com/home")
        waitFor { site("example.com") == 0 }
        app.waitForText("example.com")

        app.compose.onNode(hasContentDescription("Warning") and hasClickAction()).performClick()
        app.waitForText("This site URL should be removed.")
        app.click("Remove from list")
        waitFor { site("old.example") == null }
        waitFor { "old.example" !in app.texts() }

        app.compose.onAllNodes(hasContentDescription("Close") and hasClickAction()).onLast().performClick()
        waitFor { warning !in app.texts() }
        back()
        open("Emma Lee", "Sites")
        app.waitForText("games.example")
        assertFalse(warning in app.texts())
    }

    /**
     * R4, R6, R7: the allowed list checks its input, adds a site, asks before taking a denied one,
     * and removes a site; a kid whose lists the school locked shows neither.
     */
    @Test
    fun allowedSitesAddedAndRemovedAndLockedListsShown() {
        // Bits 13 and 14, after the 13 categories, lock Noah's denied and allowed lists.
        app.backend.change { getAsJsonObject("rules").getAsJsonObject("2").addProperty("schoolLockValue", "24576") }
        openRulesTab()
        open("Emma Lee", "Sites")
        app.waitForText("games.example")
        app.click("Allowed")
        app.waitForText("learning.example")
        assertTrue("Sites added to the allowed list will not honor other category restrictions." in app.texts())

        submit("nodomain")
        app.waitForText("Enter a valid website name, e.g. www.instagram.com")
        assertFalse("Site already added" in app.texts())
        submit("games.example")
        app.waitForText("games.example is already in the Blocked list. Remove it from the Blocked list and add it here?")
        app.click("Cancel")
        assertEquals(0, site("games.example"))

        submit("kids.example")
        waitFor { site("kids.example") == 1 }
        app.waitForText("kids.example")
        app.compose.onAllNodes(hasContentDescription("Remove from list") and hasClickAction()).onLast().performClick()
        waitFor { site("kids.example") == null }
        waitFor { "kids.example" !in app.texts() }

        back()
        open("Noah Lee", "Sites")
        app.waitForText("This feature has been locked.")
        assertTrue("Noah’s sites" in app.texts())
        assertTrue(app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
    }
}
