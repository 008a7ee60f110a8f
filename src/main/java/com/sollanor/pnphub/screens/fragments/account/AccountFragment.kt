/*
 * Shows the Account tab as a Compose screen backed by the activity-scoped AccountViewModel, and
 * turns row taps into navigation or log out. onCreateView builds the ComposeView and hands it the
 * view model, the context and the two callbacks. onViewCreated must follow it, because it looks up
 * the NavController from that view, subscribes to logoutResponse and follows the forgot-password
 * argument. A tap reaches onItemClick, which either navigates or calls accountVM.logout; the view
 * model later emits on logoutResponse, and that drives openLogin. The subscription lasts for one
 * view lifetime and is cleared in onDestroyView, so a recreated view subscribes once again without
 * doubling.
 */
package com.sollanor.pnphub.screens.fragments.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.LoginActivity
import com.sollanor.pnphub.screens.fragments.account.model.AccountVO
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The Account tab: its rows open the settings screens, and the last one logs out. Opened with
 * isForgotPassword (from the reset-password e-mail), it goes straight on to the password screen.
 */
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {

    /**
     * Set in onCreateView and read by onItemClick and openLogin, so both rely on the view having
     * been created first.
     */
    private lateinit var mContext: Context
    /**
     * Activity-scoped: the main screen reads the same notices and notification state.
     */
    private val accountVM: AccountViewModel by activityViewModels()
    /**
     * Set in onViewCreated from this fragment's own view; taps come only from that view, so
     * onItemClick runs after it is set.
     */
    private lateinit var navController: NavController
    /**
     * Holds the logoutResponse subscription; clear() rather than dispose() in onDestroyView keeps
     * the container usable when the view is created again.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mContext = requireContext()

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner, here the
            // fragment's view, is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    AccountComposable(
                        onItemClick = { onItemClick(it) },
                        onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
                        modifier = Modifier.fillMaxSize(),
                        viewModel = accountVM,
                        context = mContext
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // openLogin is run on the main thread, where starting an activity and finishing the host
        // are done.
        mCompositeDisposable.add(
            accountVM.logoutResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { openLogin() }
        )
        // The flag is taken out once used, so coming back from the password screen stays here.
        if (arguments?.getBoolean(Params.IS_FORGOT_PASSWORD) == true) {
            arguments?.remove(Params.IS_FORGOT_PASSWORD)
            navController.navigate(R.id.accountPasswordFragment)
        }
    }

    override fun onDestroyView() {
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    private fun onItemClick(item: AccountVO) {
        // rowType 2 marks the log-out row that getAccountList builds last; it is handled before
        // the lookup because no destination exists for it.
        if (item.rowType == 2) {
            accountVM.logout(mContext)
            return
        }
        // settingId is a Settings ordinal; getOrNull turns an id outside 0..9 into null, and that
        // case, like LOGOUT, leaves through else without navigating.
        val destination = when (AccountViewModel.Settings.entries.getOrNull(item.settingId)) {
            AccountViewModel.Settings.CHANGE_PASSWORD -> {
                Utils.logAnalyticsEvent(Params.ACCOUNT_CHANGE_PASSWORD, null)
                R.id.accountPasswordFragment
            }
            AccountViewModel.Settings.FORGOT_PASSWORD -> R.id.accountResetPasswordFragment
            AccountViewModel.Settings.NOTIFICATIONS -> {
                Utils.logAnalyticsEvent(Params.ACCOUNT_MANAGE_NOTIFICATION, null)
                R.id.manageNotification
            }
            AccountViewModel.Settings.TIME_ZONE -> R.id.timeZoneListing
            AccountViewModel.Settings.LANGUAGE -> R.id.changeLanguage
            AccountViewModel.Settings.DISPLAY -> R.id.changeTheme
            AccountViewModel.Settings.FAQS -> R.id.faqsFragment
            AccountViewModel.Settings.PARENT_RESOURCES -> R.id.parentResources
            AccountViewModel.Settings.MONITORING_NOTICES -> R.id.monitoringNoticesListing
            else -> return
        }
        navController.navigate(destination)
    }

    /**
     * The session is gone: the login screen replaces the whole task, so back does not return.
     */
    private fun openLogin() {
        val intent = Intent(mContext, LoginActivity::class.java)
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair empties the task before
        // the login screen opens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        activity?.finish()
    }
}
