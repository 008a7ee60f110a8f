package com.sollanor.pnphub.screens.fragments.account.password.model

/**
 * State of the password screen: the message its dialog shows (null hides it), the request in
 * flight and the change done.
 */
data class PasswordState(
    val validationMessage: String? = null,
    val isLoading: Boolean = false,
    val isPasswordChanged: Boolean = false
)
