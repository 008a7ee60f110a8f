/*
 * Offers a fresh sign-in link after an e-mailed link was refused. The address comes from the
 * "email" extra, or else from the stored parent e-mail. While the screen is started, two
 * collectors run: one mirrors loading and toasts each new error summary, and the other passes
 * navigation events to startLoginDestination and closes this screen.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.ActivityLinkExpiredBinding
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * An e-mailed link whose token the server refused. The button sends a new link to the account's
 * e-mail, or opens the login screen when no e-mail is known.
 */
@AndroidEntryPoint
class LinkExpiredActivity : Hilt_LinkExpiredActivity() {

    private lateinit var binding: ActivityLinkExpiredBinding
    private lateinit var context: Context
    private val viewModel: LoginViewModel by viewModels()
    /**
     * This holds the last error summary toasted. loginState hands its current value to every new
     * collector, so without this marker the same toast would repeat each time the screen returns
     * to the foreground.
     */
    private var shownErrorSummary: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@LinkExpiredActivity
        binding = DataBindingUtil.setContentView(this, R.layout.activity_link_expired)
        Utils.logAnalyticsEvent(Params.F_LINK_EXPIRED_SCREEN_DISPLAYED, null)

        val email = intent.getStringExtra("email") ?: Utils.getParentEmail()

        binding.ivBack.setOnClickListener { finish() }
        binding.btnAccessLink.setOnClickListener {
            Utils.logAnalyticsEvent(Params.LOGIN_REFRESH_DL_BUTTON_CLICK, null)
            // This covers both a missing extra and no stored e-mail. With nowhere to send a link,
            // the user signs in by hand.
            if (email.isNullOrEmpty()) {
                startActivity(Intent(context, LoginActivity::class.java))
                finish()
            } else {
                Utils.logAnalyticsEvent(Params.F_LINK_EXPIRED_REFRESHED, null)
                viewModel.sendLink(email)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This collector needs its own coroutine, because collect never returns and would
                // block the navigation collector below.
                launch {
                    viewModel.loginState.collect { state ->
                        if (state.isLoading) showProgressBar() else hideProgressBar()
                        // sendLink first sets a loading state with no summary, which resets the
                        // marker to null, so a second identical refusal still toasts.
                        if (state.errorSummary != shownErrorSummary) {
                            state.errorSummary?.let { Utils.showToast(context, it) }
                            shownErrorSummary = state.errorSummary
                        }
                    }
                }
                viewModel.navigationEvent.collect { event ->
                    if (event != null) {
                        startLoginDestination(event)
                        // Clearing the event stops it from replaying when collection restarts.
                        // After a successful send the event is OpenLinkSent, so the link-sent
                        // screen replaces this one.
                        viewModel.onNavigationHandled()
                        finish()
                    }
                }
            }
        }
    }
}
