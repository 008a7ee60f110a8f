package com.sollanor.pnphub.screens.activities

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import com.sollanor.pnphub.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in jobs, from the launcher against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    @get:Rule
    val app = AppDriver()

    /** S1: signed out, the launcher shows the launch screen and Get started opens the login screen. */
    @Test
    fun coldStartSignedOutRoutesToLogin() {
        app.start()
        assertTrue(app.texts().contains("Create a kid-friendly internet"))
        app.click("Get started")
        assertEquals(LoginActivity::class.java, app.follow().javaClass)
        assertTrue(app.texts().contains("Get instant access"))
    }

    /**
     * S4 and S1: a wrong password shows the server's refusal; the right one goes through the welcome
     * carousel to the main screen, and the next cold start goes straight there.
     */
    @Test
    fun passwordLoginLandsOnMainScreenAndStaysSignedIn() {
        app.start()
        app.click("Get started")
        app.follow()
        app.click("Use your password")
        app.type("Email", app.backend.email)
        app.type("Password", "Wrong123")
        app.click("Log in")
        app.waitForText("The password is incorrect.")

        app.compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(app.backend.password)
        app.click("Log in")
        assertEquals(WelcomeActivity::class.java, app.follow().javaClass)
        app.click("Get started")
        assertEquals(MainScreenActivity::class.java, app.follow().javaClass)
        assertEquals(2, app.backend.requests.count { it.path == "admin/parentLogin" })

        app.start()
        assertEquals(MainScreenActivity::class.java, app.follow().javaClass)
    }
}
