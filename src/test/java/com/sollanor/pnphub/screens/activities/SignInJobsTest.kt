package com.sollanor.pnphub.screens.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.signUp.EmailNotVerifiedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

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

    private fun requests(path: String) = app.backend.requests.count { it.path == path }

    private fun clickView(id: Int) {
        app.current.findViewById<View>(id)!!.performClick()
        app.compose.waitForIdle()
    }

    /** The login screen's password form, from the launcher. */
    private fun openPasswordLogin() {
        app.start()
        app.click("Get started")
        app.follow()
        app.click("Use your password")
    }

    /** S3: the launch screen's Privacy Policy opens in the in-app web view under its title. */
    @Test
    fun legalLinkOpensInWebView() {
        app.start()
        app.click("Privacy Policy")
        val web = app.follow(keep = true)
        assertEquals(WebviewActivity::class.java, web.javaClass)
        assertTrue(app.texts().contains("Privacy Policy"))
        assertEquals(
            "https://www.parent-hub.example/privacy?home",
            shadowOf(web.findViewById<WebView>(R.id.wv_help)).lastLoadedUrl
        )
    }

    /**
     * S5 to S8: a malformed e-mail is refused on the spot; a valid one gets the link-sent screen,
     * whose Resend sends again; on the access-code screen a wrong code is refused (once, also after
     * a return from the background), Resend sends once more, and the right code signs in. Native
     * graphics measure the text, so a Resend link squeezed to no width takes no tap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun instantAccessLinkAndAccessCode() {
        app.start()
        app.click("Get started")
        app.follow()
        app.type("Email", "parent@")
        app.click("Get instant access")
        app.waitForText("Please enter a valid e-mail address.")
        assertEquals(0, requests("admin/sendMeLink"))

        app.compose.onNode(hasSetTextAction()).performTextReplacement(app.backend.email)
        app.click("Get instant access")
        assertEquals(LinkSentActivity::class.java, app.follow().javaClass)
        assertTrue(app.texts().contains("We sent a login link and an access code to ${app.backend.email}."))
        app.click("Resend e-mail")
        app.waitForText("We’ve sent you another e-mail.")
        assertEquals(2, requests("admin/sendMeLink"))

        app.click("Enter access code")
        assertEquals(AccessCodeActivity::class.java, app.follow().javaClass)
        val boxes = app.compose.onAllNodes(hasSetTextAction())
        "123457".forEachIndexed { i, digit -> boxes[i].performTextInput(digit.toString()) }
        app.click("Log in")
        app.waitForToast("The access code is incorrect.")
        // Back from the background, the refusal is not told again
        val toasts = ShadowToast.shownToastCount()
        app.leaveAndReturn()
        assertEquals(toasts, ShadowToast.shownToastCount())
        app.click("Resend e-mail")
        // Until the answer is in, the spinner covers the screen and takes the next tap.
        app.waitForToast("We’ve sent you another e-mail.")
        assertEquals(3, requests("admin/sendMeLink"))

        boxes[5].performTextReplacement("6")
        app.click("Log in")
        assertEquals(WelcomeActivity::class.java, app.follow().javaClass)
        assertEquals("otp", app.lastBody("admin/parentLogin").get("type").asString)
    }

    /**
     * S9, S10 and S14: an expired e-mailed link opens the link-expired screen, whose button sends a
     * new link; a valid link signs in onto the welcome carousel, whose legal links stay below Get
     * started on a short screen, and Get started opens the main screen on the link's tab mode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h640dp")
    fun emailedLinkLogin() {
        fun link(token: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.parentportal.example/login?token=$token"))
            .setPackage(app.context.packageName)
        app.launch(link(app.backend.expiredLinkToken))
        assertEquals(LinkExpiredActivity::class.java, app.follow().javaClass)
        clickView(R.id.btn_access_link)
        assertEquals(LinkSentActivity::class.java, app.follow().javaClass)
        assertEquals(app.backend.email, app.lastBody("admin/sendMeLink").get("email").asString)

        app.launch(link(app.backend.linkToken))
        assertEquals(WelcomeActivity::class.java, app.follow().javaClass)
        app.waitForText("A live activity feed for real-time insight")
        // The legal links sit below the button, not over it
        val button = app.compose.onNodeWithText("Get started").fetchSemanticsNode()
        assertTrue(app.compose.onNodeWithText("Terms of Service").fetchSemanticsNode().positionInRoot.y >=
            button.positionInRoot.y + button.size.height)
        app.click("Get started")
        assertEquals(MainScreenActivity::class.java, app.follow().javaClass)
    }

    /** S11: forgot password refuses an empty e-mail, then sends the reset e-mail and says so. */
    @Test
    fun forgotPasswordWhileSignedOut() {
        openPasswordLogin()
        app.type("Email", app.backend.email)
        app.click("Forgot password")
        assertEquals(ResetPasswordActivity::class.java, app.follow().javaClass)
        val field = app.compose.onNode(hasSetTextAction())
        field.performTextReplacement("")
        app.click("Send reset e-mail")
        app.waitForText("Please enter a valid e-mail address.")

        field.performTextReplacement(app.backend.email)
        app.click("Send reset e-mail")
        app.waitForToast("Check your inbox for an e-mail to reset your password.")
        assertEquals(1, requests("admin/forgotPassword"))
    }

    /** S12: the fifth wrong password locks the account: the login-disabled notice, Back to login closes it. */
    @Test
    fun loginDisabledAfterTooManyFailures() {
        openPasswordLogin()
        app.type("Email", app.backend.email)
        app.type("Password", "Wrong123")
        repeat(5) { i ->
            app.click("Log in")
            app.compose.waitUntil(AppDriver.TIMEOUT) { requests("admin/parentLogin") == i + 1 }
        }
        val notice = app.follow(keep = true)
        assertEquals(LoginDisabledActivity::class.java, notice.javaClass)
        assertTrue(app.texts().contains("Login is disabled for 24 hrs. Reset your password to log in again."))
        clickView(R.id.btn_back_to_login)
        assertTrue(notice.isFinishing)
    }

    /**
     * S13: an unverified e-mail gets its notice, whose Resend asks for the verification e-mail
     * again; after a server error the next answer shows, once.
     */
    @Test
    fun resendVerificationEmail() {
        app.backend.emailVerified = false
        openPasswordLogin()
        app.type("Email", app.backend.email)
        app.type("Password", app.backend.password)
        app.click("Log in")
        assertEquals(EmailNotVerifiedActivity::class.java, app.follow().javaClass)
        assertTrue(app.texts().contains(app.backend.email))
        val toasts = ShadowToast.shownToastCount()
        app.backend.failing += "admin/resendVerifyLink"
        clickView(R.id.tv_resend_email)
        app.waitForToast("Looks like a server error. Please try again.")
        app.backend.failing.clear()
        clickView(R.id.tv_resend_email)
        app.waitForToast("E-mail sent successfully")
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
        assertEquals(app.backend.email, app.backend.requests.last { it.path == "admin/resendVerifyLink" }.query["email"])
    }
}
