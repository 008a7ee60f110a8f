/*
 * Hosts the login screen and signs the parent in from an e-mailed link. The composable's callbacks
 * either go to LoginViewModel or open the reset-password screen. A link's token, whether it comes
 * from the launch intent or from one delivered later, becomes a loginWithToken call. While the
 * screen is started, loading is mirrored, and each navigation event is handed to
 * startLoginDestination and then cleared.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The login screen: instant-access link or password, forgot password. It also receives the links of
 * the app's e-mails, whose token logs the parent in.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var context: Context
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@LoginActivity

        setContent {
            HomeTheme {
                LoginScreenComposable(
                    viewModel = viewModel,
                    onBackPressed = { finish() },
                    onForgotPasswordClick = { email ->
                        Utils.logAnalyticsEvent(Params.F_FORGOT_PASSWORD_CLICKED, null)
                        startActivity(Intent(context, ResetPasswordActivity::class.java).putExtra("email", email))
                    },
                    onLoginRequest = { email, password -> viewModel.loginWithPassword(email, password) },
                    onSendLinkRequest = { email -> viewModel.sendLink(email) }
                )
            }
        }

        // A recreated activity has handled its link already.
        if (savedInstanceState == null) {
            loginFromLink(intent)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loginState.collect { state ->
                        if (state.isLoading) showProgressBar() else hideProgressBar()
                    }
                }
                viewModel.navigationEvent.collect { event ->
                    if (event != null) {
                        startLoginDestination(event)
                        viewModel.onNavigationHandled()
                    }
                }
            }
        }
    }

    /**
     * This runs when an intent is delivered to the running instance. The new intent is passed on
     * directly, because the activity's own intent still holds the one it started with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loginFromLink(intent)
    }

    /**
     * An e-mail link carries the login token, the e-mail it came from (utm_source) and optionally
     * the home screen to open (loginmode, link_data).
     */
    private fun loginFromLink(intent: Intent?) {
        val link = intent?.data ?: return
        val token = link.getQueryParameter("token")
        // Data without a token, or no data at all, is not a sign-in link and is ignored.
        if (token.isNullOrEmpty()) return

        val source = link.getQueryParameter("utm_source")
        // Any source other than the welcome and weekly e-mails, including a missing one, counts as
        // a dynamic link.
        val loggedInVia = when (source) {
            Params.UTM_WELCOME_EMAIL -> Params.LOGGED_IN_WELCOME_EMAIL
            Params.UTM_WEEKLY_EMAIL -> Params.LOGGED_IN_WEEKLY_EMAIL
            else -> Params.LOGGED_IN_DYNAMIC_LINK
        }
        // A login-mode parameter that is absent or not an integer falls back to a default. A link
        // from the forgot-password e-mail then opens in forgot-password mode, and any other link
        // opens in normal mode. For example, a non-numeric mode on a weekly-e-mail link gives
        // normal mode.
        val loginMode = link.getQueryParameter(Params.LOGIN_MODE)?.toIntOrNull()
            ?: if (source == Params.UTM_FORGOT_PASSWORD) Params.LOGIN_MODE_FORGOT_PASSWORD else Params.LOGIN_MODE_NORMAL
        viewModel.loginWithToken(token, loggedInVia, loginMode, link.getQueryParameter(Params.LINK_DATA))
    }
}
