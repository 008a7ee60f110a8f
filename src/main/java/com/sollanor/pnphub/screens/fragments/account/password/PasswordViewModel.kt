/*
 * Checks a new password typed twice and, if it passes and the device is online, sends it with the
 * signed-in parent's e-mail to the server's reset call. All screen state lives in one StateFlow of
 * PasswordState. isPasswordValid writes the validation message, and resetPassword sets isLoading
 * before the call. When the call ends, resetPassword replaces the whole state with either
 * isPasswordChanged or the server-error message. The Rx subscription is held in a
 * CompositeDisposable that is cleared with the view model.
 */
package com.sollanor.pnphub.screens.fragments.account.password

import android.content.Context
import androidx.lifecycle.ViewModel
import com.sollanor.pnphub.R
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.fragments.account.AccountRepository
import com.sollanor.pnphub.screens.fragments.account.password.model.ChangePasswordRequest
import com.sollanor.pnphub.screens.fragments.account.password.model.PasswordState
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The new password of the signed-in parent (also reached from the reset-password e-mail): checks
 * it and sends it to admin/resetPassword.
 */
@HiltViewModel
class PasswordViewModel @Inject constructor(
    private val repository: AccountRepository,
    private val apiInterfaceManager: ApiInterfaceManager
) : ViewModel() {

    /**
     * Validation writes go through copy on the current value; the request outcome starts from a
     * fresh PasswordState instead, so isLoading and any old message drop together.
     */
    private val _passwordState = MutableStateFlow(PasswordState())
    val passwordState: StateFlow<PasswordState> = _passwordState.asStateFlow()

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Only the message changes; isLoading and isPasswordChanged keep their current values.
     */
    fun setValidationMessage(message: String?) {
        _passwordState.value = _passwordState.value.copy(validationMessage = message)
    }

    /**
     * The new password must be filled in, follow Params.PASSWORD_REGEX (six characters or more,
     * with a digit, a lowercase and an uppercase letter) and be typed the same twice. Otherwise
     * the first rule broken becomes the validation message.
     */
    fun isPasswordValid(context: Context, newPassword: String, confirmPassword: String): Boolean {
        // Rules are checked in order. An empty password reports please_enter_new_password even
        // when the confirmation differs, and a mismatch is reported only once the regex has
        // passed.
        val message = when {
            newPassword.isEmpty() -> context.getString(R.string.please_enter_new_password)
            !Params.PASSWORD_REGEX.matches(newPassword) -> context.getString(R.string.password_rules)
            newPassword != confirmPassword -> context.getString(R.string.passwords_do_not_match)
            else -> null
        }
        setValidationMessage(message)
        // True exactly when no rule was broken; the message is then null, which also clears any
        // earlier one.
        return message == null
    }

    fun resetPassword(context: Context, newPassword: String, confirmPassword: String) {
        // Validation runs before the network check, so an invalid password shows its message even
        // when offline.
        if (!isPasswordValid(context, newPassword, confirmPassword)) return
        // Returns early when Utils.checkNoInternetAndShowToast gives false; no state changes then,
        // so isLoading stays false.
        if (!Utils.checkNoInternetAndShowToast()) return
        val request = ChangePasswordRequest().apply {
            email = Utils.getParentEmail()
            password = newPassword
        }
        // Resolved once before the call; the failure branch and the error callback both use it.
        val serverError = context.getString(R.string.looks_like_server_error_)
        _passwordState.value = _passwordState.value.copy(isLoading = true)
        // The subscription is added to the composite so onCleared can dispose it; results are
        // observed on the main thread, where the StateFlow is written.
        mCompositeDisposable.add(
            apiInterfaceManager.getApiInterface().resetPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.success == 1) {
                        // The answer is a new login; its session replaces the old one.
                        response.data?.token?.takeIf { it.isNotEmpty() }?.let { Utils.setToken(it) }
                        _passwordState.value = PasswordState(isPasswordChanged = true)
                    } else {
                        // An answer whose success is not 1 ends like a failed call, with the same
                        // server-error message and isLoading back to false.
                        _passwordState.value = PasswordState(validationMessage = serverError)
                    }
                }, { error ->
                    Logger.e("PasswordViewModel", "---resetPassword::$error")
                    _passwordState.value = PasswordState(validationMessage = serverError)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes any pending reset call, so no callback writes state after the view model
        // is gone.
        mCompositeDisposable.clear()
    }
}
