/*
 * Hosts a Compose screen that sends a password-reset request for an email address and opens the
 * email-sent screen when the request succeeds. The composable keeps the email text and a loading
 * flag, and calls the activity-scoped LoginViewModel when the email passes validation. A
 * subscription to the view model's forgotPasswordResponse stream clears the loading flag and, on
 * success, navigates. The response handler reads navController, which is assigned only in
 * onViewCreated.
 */
package com.sollanor.pnphub.screens.fragments.account.password

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.LoginViewModel
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@AndroidEntryPoint
class AccountResetPasswordFragment : Hilt_AccountResetPasswordFragment() {

    private lateinit var mContext: Context
    /**
     * Scoped to the hosting activity, so this fragment shares one LoginViewModel instance with
     * other fragments of that activity.
     */
    private val loginVM: LoginViewModel by activityViewModels()
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Holds the activity; it is the context passed to forgotPassword.
        mContext = requireActivity()
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, which also runs the
            // DisposableEffect's onDispose and ends the response subscription.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                HomeTheme {
                    ResetPasswordComposable(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(0.dp)
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
    }

    @Composable
    fun ResetPasswordComposable(modifier: Modifier = Modifier) {
        var email by remember {
            // Prefilled from Utils.getParentEmail(), which may be null; the screen and the request
            // get "" in that case.
            mutableStateOf(Utils.getParentEmail())
        }
        // Set to true only after validation passes, and cleared by both the success and error
        // branches of the subscription.
        var isLoadingbtnForgetPassword by remember {
            mutableStateOf(false)
        }
        ResetPasswordScreen(
            modifier = modifier,
            email = email ?: "",
            onEmailChange = { email = it },
            onResetPassword = {
                Utils.hideSoftKeyBoard(activity)
                if (Utils.isValidEmail(email)) {
                    // An invalid email sends no request and leaves the button out of its loading
                    // state.
                    isLoadingbtnForgetPassword = true
                    loginVM.forgotPassword(mContext, email ?: "")
                }
            },
            onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
            isLoading = isLoadingbtnForgetPassword
        )

        // Keyed on Unit, so the subscription is made once when this composable enters composition
        // and is not recreated on recomposition.
        DisposableEffect(Unit) {
            var disposable = CompositeDisposable()
            disposable.add(loginVM.forgotPasswordResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    isLoadingbtnForgetPassword = false
                    // A null response or any success value other than 1 only clears the loading
                    // flag and stays on this screen.
                    if (response?.success == 1) {
                        Utils.logAnalyticsEvent("login_forgot_password", null)
                        // Skips navigating when the email-sent fragment is already the current
                        // destination, for example on a repeated success emission.
                        if (navController.currentDestination == null || navController.currentDestination?.id != R.id.accountEmailSentFragment) {
                            navController.navigate(R.id.navigate_to_accountEmailSentFragment)
                        }
                    }
                }, {
                    // The error is not shown; clearing the flag lets the user press the button
                    // again.
                    isLoadingbtnForgetPassword = false
                })
            )
            onDispose { disposable.dispose() }
        }
    }
}
