/*
 * Hosts the new-password form in a ComposeView. onCreateView caches the context and sets
 * PasswordComposable as content; that composable keeps the typed passwords and visibility toggles
 * in remembered state and observes passwordVM.passwordState. Submitting hides the keyboard and
 * hands both fields to passwordVM.resetPassword. When the state later reports isPasswordChanged, a
 * toast is shown and a back press is dispatched.
 */
package com.sollanor.pnphub.screens.fragments.account.password

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sets a new password. Opened from the Account list, or by the Account tab once the
 * reset-password e-mail's link has signed the parent in; a change done goes back.
 */
@AndroidEntryPoint
class AccountPasswordFragment : Hilt_AccountPasswordFragment() {

    /**
     * Set in onCreateView and read by the composable's callbacks; reading it before the view is
     * created throws.
     */
    private lateinit var mContext: Context
    /**
     * Fragment-scoped, so the typed passwords and messages go with the screen.
     */
    private val passwordVM: PasswordViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mContext = requireContext()

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle owner is destroyed, so it ends
            // with the fragment's view, not when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    PasswordComposable(modifier = Modifier.fillMaxSize())
                }
            }
        }
    }

    @Composable
    fun PasswordComposable(modifier: Modifier = Modifier) {
        // remember holds these only across recompositions; they reset when the view is rebuilt,
        // while state in passwordVM is kept.
        var newPassword by remember { mutableStateOf("") }
        var confirmPassword by remember { mutableStateOf("") }
        var showNewPassword by remember { mutableStateOf(false) }
        var showConfirmPassword by remember { mutableStateOf(false) }
        // Recomposes on each emission of passwordState; isLoading and isPasswordChanged are read
        // from it below.
        val state by passwordVM.passwordState.collectAsState()

        // Keyed on the flag, this reruns only when it changes, so the toast and back press happen
        // once per false-to-true change. It also fires on first composition if the flag is already
        // true.
        LaunchedEffect(state.isPasswordChanged) {
            if (state.isPasswordChanged) {
                Utils.showToast(mContext, mContext.getString(R.string.password_changed))
                // activity is nullable; when the fragment is detached the back press is skipped
                // without error.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // The fragment does no checking of its own: both raw fields go to
        // passwordVM.resetPassword, and the view model is also passed to the screen.
        ChangePasswordScreen(
            newPassword = newPassword,
            onNewPasswordChange = { newPassword = it },
            confirmPassword = confirmPassword,
            onConfirmPasswordChange = { confirmPassword = it },
            showNewPassword = showNewPassword,
            onShowNewPasswordToggle = { showNewPassword = !showNewPassword },
            showConfirmPassword = showConfirmPassword,
            onShowConfirmPasswordToggle = { showConfirmPassword = !showConfirmPassword },
            onResetPassword = {
                Utils.hideSoftKeyBoard(activity)
                passwordVM.resetPassword(mContext, newPassword, confirmPassword)
            },
            onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
            isLoading = state.isLoading,
            modifier = modifier,
            viewModel = passwordVM
        )
    }
}
