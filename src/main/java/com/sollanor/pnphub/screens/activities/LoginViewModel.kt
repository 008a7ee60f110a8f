package com.sollanor.pnphub.screens.activities

import android.content.Context
import androidx.lifecycle.ViewModel
import com.sollanor.pnphub.R
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.models.EmailRequest
import com.sollanor.pnphub.screens.models.LoginRequest
import com.sollanor.pnphub.screens.models.LoginResponse
import com.sollanor.pnphub.screens.models.SuccessResponse
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel of the sign-in screens: field checks, the three ways to log in (password, access code,
 * e-mailed link), sending a link and the forgot-password e-mail. A successful login stores the
 * session through Utils; where the user goes next comes out as a NavigationEvent.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiInterfaceManager: ApiInterfaceManager
) : ViewModel() {

    private val _loginState = MutableStateFlow(LoginState())
    val loginState: StateFlow<LoginState> = _loginState.asStateFlow()

    private val _navigationEvent = MutableStateFlow<NavigationEvent?>(null)
    val navigationEvent: StateFlow<NavigationEvent?> = _navigationEvent.asStateFlow()

    /**
     * One value per forgot-password request. A failed call arrives as success 0, so the subject
     * never terminates and a retry is answered too.
     */
    private val _forgotPasswordResponse = PublishSubject.create<SuccessResponse>()
    val forgotPasswordResponse: Observable<SuccessResponse> = _forgotPasswordResponse

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Checks the password form and shows the errors in loginState. An empty or malformed e-mail and
     * an empty password are refused; the password itself is the server's to judge.
     */
    fun isLoginFieldsValid(context: Context, email: String, password: String): Boolean {
        val emailIdError = if (!Utils.isValidEmail(email.trim())) {
            context.getString(R.string.please_enter_a_valid_email_id)
        } else {
            null
        }
        val passwordError = if (password.isEmpty()) {
            context.getString(R.string.please_enter_your_password)
        } else {
            null
        }
        _loginState.value = LoginState(emailIdError = emailIdError, passwordError = passwordError)
        return emailIdError == null && passwordError == null
    }

    /**
     * Sets (or with null clears) the e-mail error; any error summary goes with it.
     */
    fun updateLoginState(error: String?) {
        _loginState.value = _loginState.value.copy(emailIdError = error, errorSummary = null)
    }

    /**
     * Empties the local cache of the previous account, off the main thread.
     */
    fun clearDbTables() {
        val database = HomeRoomDatabase.getDatabase(context)
        HomeRoomDatabase.databaseWriteExecutor.execute { database.clearAllTables() }
    }

    fun loginWithPassword(email: String, password: String) {
        Utils.logAnalyticsEvent(Params.LOGIN_WITH_PASSWORD, null)
        val request = LoginRequest().apply {
            this.email = email
            this.password = password
            type = Params.LOGIN_TYPE_PASSWORD
        }
        login(request, Params.LOGGED_IN_PASSWORD)
    }

    fun loginWithAccessCode(email: String, accessCode: String) {
        Utils.logAnalyticsEvent(Params.LOGIN_WITH_OTP, null)
        val request = LoginRequest().apply {
            this.email = email
            otp = accessCode
            type = Params.LOGIN_TYPE_OTP
        }
        login(request, Params.LOGGED_IN_ACCESS_CODE)
    }

    /**
     * Logs in with the token of an e-mailed link. loggedInVia tells which e-mail it came from,
     * loginMode and linkData where the home screen opens. A refused token means the link expired.
     */
    fun loginWithToken(token: String, loggedInVia: Int, loginMode: Int, linkData: String?) {
        Utils.logAnalyticsEvent(Params.LOGIN_WITH_MAGIC_LINK, null)
        if (!Utils.checkNoInternetAndShowToast()) return
        _loginState.value = LoginState(isLoading = true)
        mCompositeDisposable.add(apiInterfaceManager.getApiInterface().parentLoginWithToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success == 1) {
                    handleLoginResponse(response, null, loggedInVia, loginMode, linkData)
                } else {
                    _loginState.value = LoginState()
                    Utils.logAnalyticsEvent(Params.F_LINK_EXPIRED_DETECTED, null)
                    _navigationEvent.value = NavigationEvent.OpenLinkExpired(response.data?.email)
                }
            }, { error -> onServerError(error) })
        )
    }

    private fun login(request: LoginRequest, loggedInVia: Int) {
        if (!Utils.checkNoInternetAndShowToast()) return
        _loginState.value = LoginState(isLoading = true)
        mCompositeDisposable.add(apiInterfaceManager.getApiInterface().parentLogin(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                handleLoginResponse(response, request.email, loggedInVia, Params.LOGIN_MODE_NORMAL, null)
            }, { error -> onServerError(error) })
        )
    }

    /**
     * Routes a login answer: a locked account to the login-disabled notice, an unverified e-mail to
     * its notice, a refusal to the error summary; a success stores the session and opens the
     * welcome carousel the first time, the home screen after that.
     */
    fun handleLoginResponse(
        response: LoginResponse,
        email: String?,
        loggedInVia: Int,
        loginMode: Int,
        linkData: String?
    ) {
        _loginState.value = LoginState()
        val data = response.data
        val accountEmail = data?.email ?: email
        when {
            response.message == Params.MESSAGE_ID_LOGIN_DISABLED ->
                _navigationEvent.value = NavigationEvent.OpenLoginDisabled(response.disableDuration ?: "24")

            data != null && !data.emailVerified ->
                _navigationEvent.value = NavigationEvent.OpenEmailNotVerified(accountEmail ?: "")

            response.success == 1 && data != null -> {
                storeSession(data, accountEmail, loggedInVia)
                Utils.logAnalyticsEvent(loginSuccessEvent(loggedInVia), null)
                _navigationEvent.value = if (!Utils.isCarouselDisplayed()) {
                    NavigationEvent.OpenWelcome(loginMode, loggedInVia <= Params.LOGGED_IN_DYNAMIC_LINK, linkData)
                } else {
                    NavigationEvent.OpenHome(loginMode, linkData)
                }
            }

            else -> _loginState.value = LoginState(errorSummary = errorText(response.message))
        }
    }

    private fun storeSession(data: LoginResponse.Data, email: String?, loggedInVia: Int) {
        Utils.setToken(data.token)
        Utils.setParentEmail(email)
        Utils.setParentId(data.parentId)
        Utils.setParentType(data.parentType)
        Utils.setKidsMapped(data.kidsMapped)
        Utils.setParentAccessToken(data.parent_access_token)
        Utils.setParentRefreshToken(data.parent_refresh_token)
        Utils.setLoggedInVia(loggedInVia)
        // The account's own servers, when it has them, serve every later call.
        if (!data.cluster.isNullOrEmpty()) {
            Utils.setClusterUrl(data.cluster)
            Params.BASE_URL = data.cluster!!
            Utils.initBasePath()
        }
        if (!data.goApiHost.isNullOrEmpty()) {
            Utils.setGoApiHost(data.goApiHost)
        }
    }

    private fun loginSuccessEvent(loggedInVia: Int): String = when (loggedInVia) {
        Params.LOGGED_IN_WELCOME_EMAIL -> Params.F_WELCOME_EMAIL_LOGIN_SUCCESS
        Params.LOGGED_IN_WEEKLY_EMAIL -> Params.F_WEEKLY_EMAIL_LOGIN_SUCCESS
        Params.LOGGED_IN_DYNAMIC_LINK -> Params.F_DYNAMIC_LINK_LOGIN_SUCCESS
        Params.LOGGED_IN_ACCESS_CODE -> Params.F_ACCESS_CODE_LOGIN_SUCCESS
        else -> Params.F_PASSWORD_LOGIN_SUCCESS
    }

    /**
     * The server refuses with a message id; the user reads the matching sentence.
     */
    private fun errorText(message: String?): String = when (message) {
        Params.MESSAGE_ID_EMAIL_NOT_FOUND -> context.getString(R.string.we_couldn_t_find_an_account_with_that_email)
        Params.MESSAGE_ID_INVALID_PASSWORD -> context.getString(R.string.the_password_is_incorrect)
        Params.MESSAGE_ID_INVALID_EMAIL_PASSWORD -> context.getString(R.string.the_email_or_password_is_incorrect)
        else -> if (message.isNullOrEmpty()) context.getString(R.string.looks_like_server_error_) else message
    }

    /**
     * Sends an instant-access e-mail with a link and an access code.
     */
    fun sendLink(email: String) {
        Utils.logAnalyticsEvent(Params.F_INSTANT_ACCESS_LINK_BUTTON_CLICKED, null)
        if (!Utils.checkNoInternetAndShowToast()) return
        _loginState.value = LoginState(isLoading = true)
        val request = EmailRequest().apply { this.email = email }
        mCompositeDisposable.add(apiInterfaceManager.getApiInterface().sendALink(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success == 1) {
                    _loginState.value = LoginState()
                    Utils.logAnalyticsEvent(Params.F_INSTANT_ACCESS_LINK_SUCCESS_RESPONSE, null)
                    _navigationEvent.value = NavigationEvent.OpenLinkSent(email)
                } else {
                    _loginState.value = LoginState(errorSummary = errorText(response.message))
                }
            }, { error -> onServerError(error) })
        )
    }

    fun forgotPassword(context: Context, email: String) {
        if (!Utils.checkNoInternetAndShowToast()) {
            _forgotPasswordResponse.onNext(SuccessResponse())
            return
        }
        _loginState.value = _loginState.value.copy(isLoading = true)
        val request = EmailRequest().apply { this.email = email }
        mCompositeDisposable.add(apiInterfaceManager.getApiInterface().forgotPassword(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // A refusal (e.g. an unknown e-mail) shows under the e-mail field.
                val emailIdError = if (response.success == 1) null else errorText(response.message)
                _loginState.value = _loginState.value.copy(isLoading = false, emailIdError = emailIdError)
                _forgotPasswordResponse.onNext(response)
            }, { error ->
                Logger.e("LoginViewModel", "---forgotPassword::$error")
                _loginState.value = _loginState.value.copy(isLoading = false)
                Utils.showToast(context, context.getString(R.string.looks_like_server_error_))
                _forgotPasswordResponse.onNext(SuccessResponse())
            })
        )
    }

    private fun onServerError(error: Throwable) {
        Logger.e("LoginViewModel", "---login error::$error")
        _loginState.value = LoginState()
        Utils.showToast(context, context.getString(R.string.looks_like_server_error_))
    }

    /**
     * Clear navigation event after handling
     */
    fun onNavigationHandled() {
        _navigationEvent.value = null
    }

    override fun onCleared() {
        mCompositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Where a sign-in screen goes next.
     */
    sealed class NavigationEvent {
        data class OpenHome(val loginMode: Int, val linkData: String?) : NavigationEvent()
        data class OpenWelcome(val loginMode: Int, val isLoggedInViaDynamicLink: Boolean, val linkData: String?) :
            NavigationEvent()
        data class OpenLoginDisabled(val disableDuration: String) : NavigationEvent()
        data class OpenEmailNotVerified(val email: String) : NavigationEvent()
        data class OpenLinkSent(val email: String) : NavigationEvent()
        data class OpenLinkExpired(val email: String?) : NavigationEvent()
    }
}
