/*
 * Tests LoginViewModel's field checks and its handling of login answers, both on hand-built
 * LoginResponse objects and on real calls against a StandInBackend started for each test instance.
 * Before each test the app context is set, Config.logout runs and the base path points at this
 * backend. Then a manager over the default and Go API interfaces, both sharing one AuthManager, is
 * built for the view model. Results are read from loginState and navigationEvent, and stored
 * values from Utils.
 */
package com.sollanor.pnphub.screens.activities

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sollanor.pnphub.R
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.awaitTrue
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.di.NetworkModule
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.activities.LoginViewModel.NavigationEvent
import com.sollanor.pnphub.screens.models.LoginResponse
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in rules: the password form's field checks and where a login answer leads. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val backend = StandInBackend().start()
    private lateinit var viewModel: LoginViewModel

    @Before
    fun setUp() {
        AppGlobalConfig.setContext(context)
        Config.logout(context)
        Utils.setBasePath(backend.basePath)
        val authManager = AuthManager()
        val manager = NetworkModule.provideApiInterfaceManager(
            { NetworkModule.provideDefaultApiInterface(context, NetworkModule.provideDefaultRetrofitInterface(context, authManager)) },
            { NetworkModule.provideGoApiInterface(context, NetworkModule.provideGoRetrofitInterface(context, authManager)) })
        viewModel = LoginViewModel(context, manager)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Only a success or an unverified answer gets a data block. A refusal such as answer(0,
     * MESSAGE_ID_INVALID_PASSWORD) carries no token or e-mail, while answer(1, emailVerified =
     * false) carries token session-1 with emailVerified false.
     */
    private fun answer(success: Int, message: String? = null, emailVerified: Boolean = true) = LoginResponse().apply {
        this.success = success
        this.message = message
        if (success == 1 || !emailVerified) data = LoginResponse.Data().apply {
            token = "session-1"; email = "parent@example.com"; this.emailVerified = emailVerified
        }
    }

    @Test
    fun fieldChecksRefuseAnEmptyOrInvalidEmailAndAnEmptyPassword() {
        val emailError = context.getString(R.string.please_enter_a_valid_email_id)
        // An empty e-mail and one without a domain part, such as parent@, both set the same e-mail
        // error.
        assertFalse(viewModel.isLoginFieldsValid(context, "", "Abc123"))
        assertEquals(emailError, viewModel.loginState.value.emailIdError)
        assertFalse(viewModel.isLoginFieldsValid(context, "parent@", "Abc123"))
        assertEquals(emailError, viewModel.loginState.value.emailIdError)

        // A valid e-mail with an empty password clears the e-mail error left by the previous call
        // and sets only the password error.
        assertFalse(viewModel.isLoginFieldsValid(context, "parent@example.com", ""))
        assertNull(viewModel.loginState.value.emailIdError)
        assertEquals(context.getString(R.string.please_enter_your_password), viewModel.loginState.value.passwordError)

        // Spaces around the e-mail are accepted and any non-empty password passes. A passing check
        // resets the state to a default LoginState with no errors.
        assertTrue(viewModel.isLoginFieldsValid(context, " parent@example.com ", "x"))
        assertEquals(LoginState(), viewModel.loginState.value)
    }

    @Test
    fun loginAnswersLeadToTheDisabledOrUnverifiedNoticeOrTheErrorSummary() {
        viewModel.handleLoginResponse(answer(0, Params.MESSAGE_ID_LOGIN_DISABLED).apply { disableDuration = "12" },
            "parent@example.com", Params.LOGGED_IN_PASSWORD, 0, null)
        assertEquals(NavigationEvent.OpenLoginDisabled("12"), viewModel.navigationEvent.value)
        // With no disableDuration on the answer, the notice falls back to 24; a null e-mail
        // argument is accepted.
        viewModel.handleLoginResponse(answer(0, Params.MESSAGE_ID_LOGIN_DISABLED), null, Params.LOGGED_IN_PASSWORD, 0, null)
        assertEquals(NavigationEvent.OpenLoginDisabled("24"), viewModel.navigationEvent.value)

        // An unverified answer leads to the notice with the e-mail from the answer's data. The
        // token is not stored, so Utils.getToken stays empty.
        viewModel.handleLoginResponse(answer(1, emailVerified = false), null, Params.LOGGED_IN_PASSWORD, 0, null)
        assertEquals(NavigationEvent.OpenEmailNotVerified("parent@example.com"), viewModel.navigationEvent.value)
        assertEquals("", Utils.getToken())

        // Clearing the event first lets assertNull show that an invalid-password answer sets no
        // navigation event, only the error summary.
        viewModel.onNavigationHandled()
        viewModel.handleLoginResponse(answer(0, Params.MESSAGE_ID_INVALID_PASSWORD), null, Params.LOGGED_IN_PASSWORD, 0, null)
        assertNull(viewModel.navigationEvent.value)
        assertEquals(context.getString(R.string.the_password_is_incorrect), viewModel.loginState.value.errorSummary)
    }

    @Test
    fun firstSignInOpensTheCarouselWithTheSessionStoredAndLaterOnesTheHomeScreen() {
        // A first success stores the answer's token and the login method, and passes the login
        // mode and the last argument into OpenWelcome unchanged.
        viewModel.handleLoginResponse(answer(1), "parent@example.com", Params.LOGGED_IN_ACCESS_CODE, Params.LOGIN_MODE_ACTIVITIES, "4")
        assertEquals(NavigationEvent.OpenWelcome(Params.LOGIN_MODE_ACTIVITIES, false, "4"), viewModel.navigationEvent.value)
        assertEquals("session-1", Utils.getToken())
        assertEquals(Params.LOGGED_IN_ACCESS_CODE, Utils.getLoggedInVia())

        // A link login shows the carousel's Terms footer; once the carousel was seen, home comes next.
        viewModel.handleLoginResponse(answer(1), null, Params.LOGGED_IN_WELCOME_EMAIL, 0, null)
        assertEquals(NavigationEvent.OpenWelcome(0, true, null), viewModel.navigationEvent.value)
        // With the carousel marked as seen, the same success answer leads to OpenHome instead.
        // Each call overwrites the previous event, so no onNavigationHandled is needed between
        // these calls.
        Utils.setCarouselDisplayed(true)
        viewModel.handleLoginResponse(answer(1), null, Params.LOGGED_IN_PASSWORD, 0, null)
        assertEquals(NavigationEvent.OpenHome(0, null), viewModel.navigationEvent.value)
    }

    @Test
    fun passwordCodeAndLinkLoginsAgainstTheServer() {
        // These logins run asynchronously, so awaitTrue waits for the state to change before each
        // assertion.
        viewModel.loginWithPassword(backend.email, "wrong")
        awaitTrue { viewModel.loginState.value.errorSummary != null }
        assertEquals(context.getString(R.string.the_password_is_incorrect), viewModel.loginState.value.errorSummary)

        viewModel.loginWithAccessCode(backend.email, backend.accessCode)
        awaitTrue { viewModel.navigationEvent.value != null }
        assertEquals(NavigationEvent.OpenWelcome(0, false, null), viewModel.navigationEvent.value)
        assertEquals(backend.email, Utils.getParentEmail())
        assertTrue(Utils.getToken().startsWith("session-"))

        // Clearing the OpenWelcome event is needed; otherwise the awaitTrue below would pass at
        // once on that old event.
        viewModel.onNavigationHandled()
        viewModel.loginWithToken(backend.expiredLinkToken, Params.LOGGED_IN_DYNAMIC_LINK, 0, null)
        awaitTrue { viewModel.navigationEvent.value != null }
        // The refused link names its account, so a new link can go to it.
        assertEquals(NavigationEvent.OpenLinkExpired(backend.email), viewModel.navigationEvent.value)
    }
}
