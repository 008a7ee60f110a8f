package com.sollanor.pnphub.screens.fragments.account.display

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel
import com.sollanor.pnphub.ui.theme.HomeTheme

/**
 * The display mode: light, dark or the device's. The choice is stored and applied at once.
 *
 * Not an entry point (the Hilt component has no injector for it); its view model comes from the
 * host activity's factory.
 */
class ChangeTheme : Fragment() {

    private lateinit var mContext: Context
    private val accountVM: AccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mContext = requireContext()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeTheme {
                    LaunchedEffect(Unit) {
                        accountVM.loadThemeList(mContext)
                    }
                    ThemeSelectionComposable(
                        onThemeSelected = { accountVM.saveTheme(mContext, it) },
                        onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
                        modifier = Modifier.fillMaxSize(),
                        viewModel = accountVM
                    )
                }
            }
        }
    }
}
