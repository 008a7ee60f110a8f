/*
 * Maps each LoginViewModel navigation event to an intent for its screen, copies the event's fields
 * into extras and starts that screen from the calling activity. It never finishes the caller
 * itself; closing is up to each caller, and only the home and welcome intents clear the task.
 */
package com.sollanor.pnphub.screens.activities

import android.app.Activity
import android.content.Intent
import com.sollanor.pnphub.screens.fragments.signUp.EmailNotVerifiedActivity
import com.sollanor.pnphub.screens.utils.Params

/**
 * Starts the screen a login answer leads to. Home and the welcome carousel start a new task, so
 * Back from them does not return to the sign-in screens.
 */
fun Activity.startLoginDestination(event: LoginViewModel.NavigationEvent) {
    // The when covers every subclass of the sealed NavigationEvent. Adding a subclass therefore
    // fails to compile here until it is given an intent.
    val intent = when (event) {
        is LoginViewModel.NavigationEvent.OpenHome ->
            Intent(this, MainScreenActivity::class.java)
                .putExtra(Params.LOGIN_MODE, event.loginMode)
                .putExtra(Params.LINK_DATA, event.linkData)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        is LoginViewModel.NavigationEvent.OpenWelcome ->
            Intent(this, WelcomeActivity::class.java)
                .putExtra(Params.LOGIN_MODE, event.loginMode)
                .putExtra(Params.IS_LOGIN_VIA_DYNAMIC_LINK, event.isLoggedInViaDynamicLink)
                .putExtra(Params.LINK_DATA, event.linkData)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        is LoginViewModel.NavigationEvent.OpenLoginDisabled ->
            Intent(this, LoginDisabledActivity::class.java)
                .putExtra(Params.DISABLE_DURATION, event.disableDuration)

        is LoginViewModel.NavigationEvent.OpenEmailNotVerified ->
            Intent(this, EmailNotVerifiedActivity::class.java).putExtra("pos_email", event.email)

        is LoginViewModel.NavigationEvent.OpenLinkSent ->
            Intent(this, LinkSentActivity::class.java).putExtra("email", event.email)

        is LoginViewModel.NavigationEvent.OpenLinkExpired ->
            Intent(this, LinkExpiredActivity::class.java).putExtra("email", event.email)
    }
    // The notice screens carry no task flags, so they start on the current task above the caller.
    startActivity(intent)
}
