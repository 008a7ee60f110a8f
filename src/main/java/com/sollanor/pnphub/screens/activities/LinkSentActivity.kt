/*
 * Shows the check-your-e-mail screen for the address in the "email" extra, from which the user can
 * resend the instant-access e-mail or go on to enter the access code. The composable reads
 * loginState directly for its loading overlay. A lifecycle collector toasts new error summaries
 * and turns each successful resend into a visible confirmation card; no navigation event leaves
 * this screen.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Shown after an instant-access e-mail went to the "email" extra.
 */
@AndroidEntryPoint
class LinkSentActivity : Hilt_LinkSentActivity() {

    private lateinit var context: Context
    private val viewModel: LoginViewModel by viewModels()
    /**
     * This is Compose state read during composition, so setting it redraws the screen. A resend
     * click hides the card, and the next OpenLinkSent shows it again, replaying its entry
     * animation.
     */
    private val showResendCard = mutableStateOf(false)
    private var email: String = ""
    private var shownErrorSummary: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@LinkSentActivity
        // When the extra is missing this is an empty string, and it is still passed to sendLink
        // unchanged.
        email = intent.getStringExtra("email") ?: ""

        setContent {
            HomeTheme {
                val loginState by viewModel.loginState.collectAsState()
                LinkSentScreenComposable(
                    email = email,
                    loginState = loginState,
                    showResendCard = showResendCard.value,
                    onBackPressed = { finish() },
                    onAccessCodeClick = {
                        startActivity(Intent(context, AccessCodeActivity::class.java).putExtra("email", email))
                    },
                    onResendEmailClick = {
                        showResendCard.value = false
                        viewModel.sendLink(email)
                    }
                )
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loginState.collect { state ->
                        if (state.errorSummary != shownErrorSummary) {
                            state.errorSummary?.let { Utils.showToast(context, it) }
                            shownErrorSummary = state.errorSummary
                        }
                    }
                }
                viewModel.navigationEvent.collect { event ->
                    // The only event here is the resent e-mail.
                    if (event is LoginViewModel.NavigationEvent.OpenLinkSent) {
                        showResendCard.value = true
                    }
                    // Every event is cleared. A StateFlow drops a value equal to its current one,
                    // so without clearing, a second resend's OpenLinkSent(email) would not be
                    // delivered and the card would stay hidden.
                    if (event != null) viewModel.onNavigationHandled()
                }
            }
        }
    }
}
