/*
 * Logs a parent in with the code from an instant-access e-mail. The Compose screen sends typed
 * codes and resend taps to LoginViewModel, and the activity watches the view model's login state
 * and navigation events while it is STARTED. The e-mail is the "email" extra, else the stored
 * parent e-mail, else an empty string. Each error summary is toasted once, until the summary
 * changes. A resend event shows a toast and keeps the user here; any other event opens its
 * destination.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Login with the six-digit code of the instant-access e-mail sent to the "email" extra.
 */
@AndroidEntryPoint
class AccessCodeActivity : Hilt_AccessCodeActivity() {

    private lateinit var context: Context
    private val viewModel: LoginViewModel by viewModels()
    private var email: String = ""
    /**
     * Holds the last error summary that was toasted. It is compared with each new state so a
     * repeated emission of the same summary toasts only once. It goes back to null when the error
     * clears, so the same message can show again later.
     */
    private var shownErrorSummary: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@AccessCodeActivity
        email = intent.getStringExtra("email") ?: Utils.getParentEmail() ?: ""
        Utils.logAnalyticsEvent(Params.F_ACCESS_CODE_PAGE_OPENED, null)

        setContent {
            HomeTheme {
                val loginState by viewModel.loginState.collectAsState()
                AccessCodeScreenComposable(
                    onBackPressed = { finish() },
                    onLoginClick = { code -> viewModel.loginWithAccessCode(email, code) },
                    onResendEmailClick = { viewModel.sendLink(email) },
                    loginState = loginState
                )
            }
        }

        lifecycleScope.launch {
            // Both collectors stop when the activity drops below STARTED and restart when it
            // returns, so no toast or navigation is handled in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A refused code has no field of its own on this screen: its summary is shown
                    // as a toast.
                    viewModel.loginState.collect { state ->
                        if (state.errorSummary != shownErrorSummary) {
                            state.errorSummary?.let { Utils.showToast(context, it) }
                            shownErrorSummary = state.errorSummary
                        }
                    }
                }
                // This collector runs in the repeatOnLifecycle block itself, while the state
                // collector runs beside it in its own launch, so both collect at the same time.
                viewModel.navigationEvent.collect { event ->
                    if (event != null) {
                        // A resent e-mail keeps the user here, on the code boxes.
                        if (event is LoginViewModel.NavigationEvent.OpenLinkSent) {
                            Utils.showToast(context, getString(R.string.we_ve_sent_you_another_email))
                        } else {
                            startLoginDestination(event)
                        }
                        // Called after both branches, once the toast or the navigation has been
                        // started; null events skip it.
                        viewModel.onNavigationHandled()
                    }
                }
            }
        }
    }
}
