/*
 * Shows the confirmation screen after a forgot-password request, and lets the user resend the
 * request or go back. The fragment's view is a ComposeView that renders EmailSentScreen. A Resend
 * tap sets a loading flag and calls forgotPassword on the activity-scoped LoginViewModel. A
 * LaunchedEffect subscribes on the main thread to that view model's forgotPasswordResponse stream
 * and clears the flag. On success it also shows a confirmation card and logs an analytics event.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.sollanor.pnphub.screens.activities.LoginViewModel
import com.sollanor.pnphub.screens.models.SuccessResponse
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.awaitCancellation

@AndroidEntryPoint
class AccountEmailSentFragment : Hilt_AccountEmailSentFragment() {

    private lateinit var mContext: Context
    /**
     * Scoped to the activity, so this fragment shares the same LoginViewModel and its
     * forgotPasswordResponse stream with the host activity.
     */
    private val loginVM: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Kept as the activity context and passed to forgotPassword on each Resend tap.
        mContext = requireActivity()

        return ComposeView(requireContext()).apply {
            // Ends the composition with the fragment's view lifecycle, so it is disposed in
            // onDestroyView rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    EmailSentComposable(Modifier.fillMaxSize().padding(0.dp))
                }
            }
        }
    }

    @Composable
    fun EmailSentComposable(modifier: Modifier = Modifier) {
        // remember keeps these only across recompositions, so a recreated view starts again with
        // the card hidden and loading off.
        var showEmailSentCard by remember { mutableStateOf(false) }
        var isLoading by remember { mutableStateOf(false) }

        // If no parent email is stored, Resend passes an empty string because getParentEmail may
        // return null.
        EmailSentScreen(
            modifier = modifier,
            showEmailSentCard = showEmailSentCard,
            isLoading = isLoading,
            onResendEmail = {
                isLoading = true
                loginVM.forgotPassword(mContext, Utils.getParentEmail() ?: "")
            },
            onBackPressed = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )

        // Observing ViewModel events
        LaunchedEffect(Unit) {
            // Each launch of the effect gets its own container, and the finally block below
            // releases it.
            val compositeDisposable = CompositeDisposable()

            // Handle Forgot Password response
            compositeDisposable.add(
                loginVM.forgotPasswordResponse
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response: SuccessResponse? ->
                            isLoading = false
                            // Only success == 1 reveals the card. A null response or any other
                            // value, such as 0, only stops loading.
                            if (response?.success == 1) {
                                showEmailSentCard = true
                                Utils.logAnalyticsEvent("login_forgot_password", null)
                            }
                        },
                        { throwable -> isLoading = false }
                    )
            )

            // Suspends until the effect leaves composition, so the subscription stops before state
            // of a disposed composition could be written.
            try {
                awaitCancellation()
            } finally {
                compositeDisposable.dispose()
            }
        }
    }
}
