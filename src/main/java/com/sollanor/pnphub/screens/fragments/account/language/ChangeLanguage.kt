/*
 * Shows the language list in Compose through the AccountViewModel shared with the host activity. A
 * tap on a different language opens a confirmation dialog, and a confirmed choice is sent to the
 * server. The list is loaded when the screen first composes and reloaded after a successful save.
 * The save result is read once per save from localeUpdatedResponse, and that subscription lives in
 * a CompositeDisposable that is cleared with the view.
 */
package com.sollanor.pnphub.screens.fragments.account.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel
import com.sollanor.pnphub.screens.fragments.account.language.model.ChangeLanguageVO
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.ConfirmationDialog
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The app's language. Another language is confirmed first, then saved to the parent's account
 * and applied to the app.
 */
@AndroidEntryPoint
class ChangeLanguage : Hilt_ChangeLanguage() {

    private lateinit var mContext: Context
    /**
     * Scoped to the host activity, so it outlives this fragment; ChangeTheme gets the same
     * instance when hosted by the same activity.
     */
    private val accountVM: AccountViewModel by activityViewModels()
    /**
     * Holds the save-result subscriptions; onDestroyView clears it.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Kept for the composable and for saveLanguage, which both run after this method returns.
        mContext = requireContext()

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view is destroyed, so a fragment
            // kept on the back stack builds a fresh one when its view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    ChangeLanguageComposable(modifier = Modifier.fillMaxSize())
                }
            }
        }
    }

    override fun onDestroyView() {
        // clear, not dispose, so the container still accepts subscriptions when the view is
        // created again. A save answer still pending is dropped.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    @Composable
    fun ChangeLanguageComposable(modifier: Modifier = Modifier) {
        // The language waiting for the parent's confirmation; null hides the dialog.
        var languageToConfirm by remember { mutableStateOf<ChangeLanguageVO?>(null) }

        // Runs once per composition, so each time the view is recreated the list is read again.
        LaunchedEffect(Unit) {
            accountVM.loadLanguageList(mContext)
        }

        // A tap on the language already selected leaves languageToConfirm null, so no dialog
        // opens.
        LanguageSelectionComposable(
            onLanguageSelected = { language ->
                if (!language.isSelected) languageToConfirm = language
            },
            onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
            modifier = modifier,
            viewModel = accountVM
        )

        // The dialog is on screen exactly while languageToConfirm holds a language. Both buttons
        // reset it to null before anything else happens.
        languageToConfirm?.let { language ->
            ConfirmationDialog(
                title = stringResource(R.string.language),
                message = stringResource(R.string.are_you_sure_you_want_to_change_the_language),
                onConfirm = {
                    languageToConfirm = null
                    saveLanguage(language)
                },
                onCancel = { languageToConfirm = null }
            )
        }
    }

    private fun saveLanguage(language: ChangeLanguageVO) {
        // Reverse lookup from the shown name to its map key. If the map held an entry such as "fr"
        // to "Français" and that name was picked, locale becomes "fr". When no entry matches, the
        // save stops silently.
        val locale = accountVM.getLanguages(mContext).entries.firstOrNull { it.value == language.language }?.key
            ?: return
        // Stops here when the check returns false, before any subscription or server call.
        if (!Utils.checkNoInternetAndShowToast()) return
        // The subscription is made before saveParentLocale is called, so an answer pushed into
        // localeUpdatedResponse has a listener. take(1) ends the subscription after one answer, so
        // repeated saves do not pile up listeners.
        mCompositeDisposable.add(
            accountVM.localeUpdatedResponse
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe { isSaved ->
                    if (isSaved) {
                        // On success, the new locale is recorded first and the list reloaded
                        // after, so the radio moves to the saved language.
                        accountVM.onLocaleSaved(locale)
                        accountVM.loadLanguageList(mContext)
                    } else {
                        // On a false answer, the list is not reloaded, so the old language stays
                        // selected.
                        Utils.showToast(mContext, mContext.getString(R.string.looks_like_server_error_))
                    }
                }
        )
        accountVM.saveParentLocale(locale, accountVM.localeUpdatedResponse)
    }
}
