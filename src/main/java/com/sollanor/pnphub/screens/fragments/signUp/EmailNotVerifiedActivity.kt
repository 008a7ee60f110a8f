/*
 * Screen that tells the user their email address is not verified and shows the address passed in
 * the "pos_email" extra. onCreate builds a VerificationEmailViewModel and subscribes to its
 * verificationResponse before any button can be pressed. Tapping resend validates the address and
 * asks the view model to resend the email. The view model pushes a Boolean back, and this screen
 * hides the progress dialog and shows a success or server-error toast. The back arrow simply
 * finishes, while the login button opens LoginActivity first.
 */
package com.sollanor.pnphub.screens.fragments.signUp

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.google.gson.Gson
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.BaseActivity
import com.sollanor.pnphub.screens.activities.LoginActivity
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class EmailNotVerifiedActivity : BaseActivity() {
    internal var context: Context? = null

    private lateinit var verificationEmailVM: VerificationEmailViewModel
    private var mCompositeDisposable: CompositeDisposable? = null

    private var dialog: ProgressDialog? = null
    private lateinit var emailId: String

    override
    fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView, or the layout would
        // inflate with the default theme.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_not_verified)
        this.context = this
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        mCompositeDisposable = CompositeDisposable()
        // The view model later casts this context to Activity, so it must be given the activity
        // itself, not the application context.
        verificationEmailVM = VerificationEmailViewModel(context!!)
        dialog = Utils.createProgressDialog(context, "")
        // Subscribed once, so each resend's answer shows once; a failure arrives as false.
        mCompositeDisposable?.add(verificationEmailVM.verificationResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value ->
                    Logger.d("Verification", "---verify response::${Gson().toJson(value)}")
                    Utils.hideLoadingScreen(dialog)
                    if (value)
                        Utils.showToast(context, context?.getString(R.string.email_sent_successfully))
                    else
                        Utils.showToast(context, context?.getString(R.string.looks_like_server_error_))
                }, { e ->
                    Utils.hideLoadingScreen(dialog)
                    Toast.makeText(context, context?.getString(R.string.looks_like_server_error_), Toast.LENGTH_SHORT).show()
                }))

        // Without the extra the screen closes at once, and the return keeps the code below from
        // reading the uninitialised lateinit emailId.
        if (intent != null && intent.getStringExtra("pos_email") != null) {
            emailId = intent.getStringExtra("pos_email")!!
        } else {
            finish()
            return
        }

        logAnalytics()

        (findViewById<View>(R.id.tv_email_id) as TextView).text = emailId

        (findViewById<View>(R.id.iv_back) as ImageView).setOnClickListener { finish() }
        (findViewById<View>(R.id.tv_resend_email) as TextView).setOnClickListener { resendEmailClicked() }
        (findViewById<View>(R.id.btn_back_to_login) as Button).setOnClickListener {
            // Finishing after starting login drops this screen from the back stack.
            startActivity(Intent(context, LoginActivity::class.java))
            finish()
        }
    }

    private fun logAnalytics() {
        Utils.logAnalyticsEvent("login_email_verification_pending",null)
    }

    private fun resendEmailClicked() {
        // The trim lambda strips spaces and control characters, so an input of "  " becomes empty
        // and only shows a toast, with no network call.
        if (emailId.trim { it <= ' ' }.isNotEmpty() && Utils.isValidEmail(emailId.trim { it <= ' ' })) {
            verificationEmailVM.resendVerificationEmail(emailId)
        } else {
            Utils.showToast(context, getString(R.string.please_enter_a_valid_email_id))
        }
    }
}
