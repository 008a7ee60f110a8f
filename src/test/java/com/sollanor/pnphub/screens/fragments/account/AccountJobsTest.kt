package com.sollanor.pnphub.screens.fragments.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.core.os.LocaleListCompat
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.activities.LoginActivity
import com.sollanor.pnphub.screens.activities.MainScreenActivity
import com.sollanor.pnphub.screens.activities.WelcomeActivity
import com.sollanor.pnphub.screens.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Account tab's jobs, signed in from the launcher against the stand-in backend. (A7, the time
 * zone, is the schedules' T14 screen.)
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val app = AppDriver()

    @After
    fun resetAppWideModes() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    private fun openAccount() {
        // Notifications already allowed, so the only activity log out starts is the login screen.
        shadowOf(app.context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.signIn()
        app.current.findViewById<View>(R.id.accountFragment)!!.performClick()
        see("Account settings")
    }

    /** Scrolls the list until the row with this text shows (rows below the screen are not composed). */
    private fun scrollTo(text: String) {
        app.compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text))
        see(text)
    }

    private fun back() {
        (app.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        app.compose.waitForIdle()
    }

    /** Waits until the text shows; else fails saying what the screen shows. */
    private fun see(text: String) = try {
        app.waitForText(text)
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" not shown; the screen shows " + app.texts(), e)
    }

    /** Waits until the condition holds, running the app meanwhile. */
    private fun waitFor(condition: () -> Boolean) = app.compose.waitUntil(AppDriver.TIMEOUT) {
        app.compose.waitForIdle()
        condition()
    }

    private fun requests(path: String) = app.backend.requests.count { it.path == path }

    private fun setPasswords(password: String, confirm: String) {
        val fields = app.compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement(password)
        fields[1].performTextReplacement(confirm)
        app.click("Reset password")
    }

    /**
     * A1, A14, A13: the rows follow the account (resources count, notices) and the unread notices
     * badge the tab; opening the notices lists them with the kid's first name and marks them read.
     */
    @Test
    fun accountListAndMonitoringNoticesMarkedRead() {
        openAccount()
        assertTrue(app.texts().containsAll(listOf("Change password", "Language", "English", "Parent resources", "2")))
        scrollTo("Log out")
        see("Monitoring notices")
        val badge = app.current.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.getBadge(R.id.accountFragment)!!
        assertTrue(badge.isVisible)

        app.click("Monitoring notices")
        see("Browsing on school devices is filtered during school hours.")
        assertTrue("Emma" in app.texts())
        assertTrue(requests("Notices/getMonitoringNotices") >= 1)
        back()
        see("Log out")
        assertFalse(badge.isVisible)
    }

    /**
     * A2 and A15: the two passwords must match; the new one is saved, log out (even when the
     * server can't drop the push token) ends on the login screen, and the new password signs in.
     */
    @Test
    fun changePasswordThenLogOutAndSignInWithIt() {
        openAccount()
        app.click("Change password")
        see("New password")
        setPasswords("Xyz789", "Xyz780")
        see("The passwords don’t match.")
        app.click("Got it")
        assertEquals(0, requests("admin/resetPassword"))
        setPasswords("Xyz789", "Xyz789")
        see("Account settings")
        assertEquals("Your password has been changed.", app.toast())
        assertEquals("Xyz789", app.backend.password)

        app.backend.failing += "User/deleteDevice"
        val main = app.current
        scrollTo("Log out")
        app.click("Log out")
        assertEquals(LoginActivity::class.java, app.follow().javaClass)
        assertTrue(main.isFinishing)
        assertEquals("", Utils.getToken())
        app.click("Use your password")
        app.type("Email", app.backend.email)
        app.type("Password", "Xyz789")
        app.click("Log in")
        if (app.follow() is WelcomeActivity) {
            app.click("Get started")
            app.follow()
        }
        assertEquals(MainScreenActivity::class.java, app.current.javaClass)
    }

    /**
     * A4, A5, A3: an invalid address sends nothing; the reset e-mail goes out, can be sent again,
     * and its link signs in onto the password screen, which sets the new password. Native
     * graphics measure the text, so a Resend link squeezed to no width takes no tap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun resetEmailResentAndItsLinkSetsTheNewPassword() {
        openAccount()
        app.click("Forgot password")
        see(app.backend.email)
        app.compose.onNode(hasSetTextAction()).performTextReplacement("parent@")
        app.click("Send reset e-mail")
        assertEquals(0, requests("admin/forgotPassword"))
        app.compose.onNode(hasSetTextAction()).performTextReplacement(app.backend.email)
        app.click("Send reset e-mail")
        see("Check your inbox")
        app.click("Resend e-mail")
        see("We’ve sent you another e-mail.")
        assertEquals(2, requests("admin/forgotPassword"))

        val link = "https://www.parentportal.example/login?token=${app.backend.linkToken}&utm_source=forgot-password-email"
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app.context, LoginActivity::class.java))
        assertEquals(MainScreenActivity::class.java, app.follow().javaClass)
        see("New password")
        setPasswords("Pqr456", "Pqr456")
        see("Account settings")
        assertEquals("Pqr456", app.backend.password)
    }

    /** A6: another language is confirmed, saved to the account and applied; a server error keeps the old one. */
    @Test
    fun languageIsConfirmedSavedAndApplied() {
        openAccount()
        app.click("Language")
        see("Español")
        app.backend.failing += "user/saveParentLocale"
        app.click("Español")
        app.click("Yes")
        waitFor { app.toast() == "Looks like a server error. Please try again." }
        assertEquals("en", Utils.getAppLocale())

        app.backend.failing.clear()
        app.click("Español")
        app.click("Yes")
        waitFor { Utils.getAppLocale() == "es" }
        assertEquals("es", app.backend.state("parentInfo").asJsonObject.get("locale").asString)
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    /** A8: the switches show the saved settings; a change is saved, and a refused one goes back. */
    @Test
    fun notificationSettingsAreReadAndSaved() {
        openAccount()
        app.click("Notifications")
        see("Activity e-mails")
        val emails = app.compose.onAllNodes(isToggleable())[2]
        emails.assertIsOn()

        app.backend.failing += "User/updateEmailSubscription"
        emails.performClick()
        waitFor { app.toast() == "Looks like a server error. Please try again." }
        emails.assertIsOn()

        app.backend.failing.clear()
        emails.performClick()
        waitFor {
            app.backend.state("notificationSettings").asJsonObject.get("weeklyEmailSubscription").asInt == 0
        }
        back()
        app.click("Notifications")
        see("Activity e-mails")
        app.compose.onAllNodes(isToggleable())[2].assertIsOff()
    }

    /** How light the background the Account screen paints is (0 black to 1 white). */
    private fun background(activity: Activity) = Color.luminance(activity.getColor(R.color.app_bg_color))

    /**
     * A9: dark mode applies at once, paints the screens dark and applies again when the app's
     * process starts anew; light mode paints them light again.
     */
    @Test
    fun displayModeAppliesAndOutlivesARestart() {
        openAccount()
        app.click("Display mode")
        see("Dark")
        app.click("Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new process starts with the default mode; the app then starts as the system starts it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        (app.context as AppGlobalConfig).onCreate()
        app.start()
        val main = app.follow()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(background(main) < 0.1)

        main.findViewById<View>(R.id.accountFragment)!!.performClick()
        app.click("Display mode")
        app.click("Light")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(background(app.current) > 0.9)
    }

    /** A10: one answer open at a time; the support address opens the mail app with that address. */
    @Test
    fun faqsOpenOneAnswerAtATimeAndMailSupport() {
        openAccount()
        app.click("FAQs")
        see("What does the activity feed show?")
        val first = "The sites, searches and videos your children visited on their school devices, newest first."
        assertFalse(first in app.texts())
        app.click("What does the activity feed show?")
        see(first)
        app.click("How do schedules work?")
        see("A schedule turns the internet off on your children’s devices at the times you choose, in the time zone set under Account.")
        assertFalse(first in app.texts())

        val address = app.context.getString(R.string.support_email)
        app.click(address)
        val mail = app.startedIntent()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:$address", mail.dataString)
    }

    /**
     * A11, A12: resources of two schools in groups, read again when pulled; search across them with a "no results" view;
     * a row opens its detail; an e-mail link opens the mail app, a phone number the dialer and a
     * website the web view, which a failed image of the page leaves open.
     */
    @Test
    fun parentResourcesGroupedSearchedAndOpened() {
        app.backend.change {
            add("parentResources", JsonArray().apply {
                for (school in listOf("North School", "South School")) add(JsonObject().apply {
                    addProperty("fid", school)
                    add("resources", JsonArray().apply {
                        for (i in 1..6) add(JsonObject().apply {
                            addProperty("id", i)
                            addProperty("position", i)
                            addProperty("resource_type", listOf("EMAIL", "PHONE").getOrElse(i - 1) { "URL" })
                            addProperty("title", "$school tip $i")
                            addProperty("description", "About $school tip $i")
                            addProperty("resource", listOf("help@${school.take(5).lowercase()}.example", "555-0102").getOrElse(i - 1) { "https://help.example/$i" })
                            addProperty("has_see_more", false)
                        })
                    })
                })
            })
        }
        openAccount()
        see("12")
        app.click("Parent resources")
        see("South School")
        // Pulled down, the list reads the resources again.
        app.backend.change {
            getAsJsonArray("parentResources").add(JsonParser.parseString(
                """{"fid": "East School", "resources": [{"id": 1, "position": 1, "resource_type": "URL",
                   "title": "East tip", "resource": "https://help.example/east"}]}"""))
        }
        app.compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        see("East School")
        assertFalse("North School tip 2" in app.texts())
        app.click("North School")
        see("North School tip 2")
        assertFalse("South School tip 2" in app.texts())

        app.click("North School tip 2")
        see("About North School tip 2")
        back()
        see("North School tip 2")

        app.click("help@north.example")
        val mail = app.startedIntent()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:help@north.example", mail.dataString)
        app.click("555-0102")
        assertEquals("tel:555-0102", app.startedIntent()!!.dataString)

        app.type("Search", "tip 6")
        see("South School tip 6")
        assertTrue("North School tip 6" in app.texts())
        assertFalse("North School tip 2" in app.texts())
        app.compose.onNode(hasSetTextAction()).performTextReplacement("volcano")
        see("No results")

        // A website opens in the app's web view dialog, named at its top.
        app.compose.onNode(hasSetTextAction()).performTextReplacement("North School tip 3")
        app.click("https://help.example/3")
        waitFor { app.texts().count { it == "https://help.example/3" } == 2 }
        // An image of the page that fails to load leaves the page open
        val page = generateSequence(listOf(ShadowDialog.getLatestDialog().window!!.decorView)) { views ->
            views.flatMap { (it as? ViewGroup)?.children.orEmpty() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<WebView>().single()
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://help.example/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(page).webViewClient.onReceivedError(page, image, null)
        app.compose.waitForIdle()
        assertEquals(2, app.texts().count { it == "https://help.example/3" })
    }
}
