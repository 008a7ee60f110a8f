/*
 * Hosts the reset-password Compose screen and closes it once the view model reports that the reset
 * succeeded. The screen reads loginState from LoginViewModel and calls forgotPassword with the
 * typed address. The activity separately observes forgotPasswordResponse on the main thread. On
 * success it logs the event, shows a toast and finishes. The subscription is held in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Forgot password while signed out: sends the reset e-mail to the address from the login screen
 * (the "email" extra) or a corrected one.
 */
@AndroidEntryPoint
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {

    private lateinit var context: Context
    /**
     * viewModels() takes the view model from this activity's ViewModelStore, so it outlives
     * configuration changes while the subscription below is made again in each onCreate.
     */
    private val viewModel: LoginViewModel by viewModels()
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@ResetPasswordActivity

        setContent {
            HomeTheme {
                val loginState by viewModel.loginState.collectAsState()
                ResetPasswordScreenComposable(
                    viewModel = viewModel,
                    initialEmail = intent.getStringExtra("email"),
                    loginState = loginState,
                    onBackPressed = { finish() },
                    onResetPasswordClick = { email -> viewModel.forgotPassword(context, email) }
                )
            }
        }

        // Observed on the main thread because the success branch shows a toast and finishes the
        // activity.
        mCompositeDisposable.add(viewModel.forgotPasswordResponse
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                // A failure shows under the field or as a toast already.
                if (response.success == 1) {
                    Utils.logAnalyticsEvent(Params.LOGIN_FORGOT_PASSWORD, null)
                    Utils.showToast(context, getString(R.string.check_your_inbox_for_an_email_to_reset_your_password))
                    finish()
                }
            })
    }

    override fun onDestroy() {
        // Disposes the subscription so a late response cannot toast or finish an activity that is
        // already destroyed.
        mCompositeDisposable.clear()
        super.onDestroy()
    }
}
