package com.sollanor.pnphub.screens.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.DialogDebugPanelBinding
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.logs.LogsViewModel
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.theme.HomeTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The launcher. Signed in, it goes straight on to the home screen (with the push's mode when
 * started from one); signed out, it shows the launch screen with Get started and the legal links.
 */
@AndroidEntryPoint
class LaunchActivity : Hilt_LaunchActivity() {

    private lateinit var context: Context
    private val viewModel: LaunchViewModel by viewModels()
    private val logsViewModel: LogsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@LaunchActivity

        setContent {
            HomeTheme {
                LaunchScreenComposable(
                    viewModel = viewModel,
                    onLogoLongPress = { showDebugPanel() }
                )
            }
        }

        // A push opens the app here; its type decides the home tab. The later event replaces the
        // plain NavigateToHome(0) of the login check, so only one home screen is started.
        if (intent.hasExtra("notification_type")) {
            viewModel.handleNotificationNavigation(
                intent.getStringExtra("notification_type"),
                intent.getStringExtra("notification_data")
            )
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvent.collect { event ->
                    if (event != null) {
                        handleNavigationEvent(event)
                        viewModel.onNavigationHandled()
                    }
                }
            }
        }
    }

    private fun handleNavigationEvent(event: LaunchViewModel.NavigationEvent) {
        when (event) {
            is LaunchViewModel.NavigationEvent.NavigateToHome -> {
                // The push extras travel on, so the home screen can log how it was opened.
                val homeIntent = Intent(context, MainScreenActivity::class.java)
                intent.extras?.let { homeIntent.putExtras(it) }
                homeIntent.putExtra(Params.LOGIN_MODE, event.loginMode)
                startActivity(homeIntent)
                finish()
            }

            LaunchViewModel.NavigationEvent.NavigateToLogin ->
                startActivity(Intent(context, LoginActivity::class.java))

            is LaunchViewModel.NavigationEvent.OpenLink -> {
                val webIntent = Intent(context, WebviewActivity::class.java)
                webIntent.putExtra("weblink", event.url)
                webIntent.putExtra("title", event.title)
                startActivity(webIntent)
            }
        }
    }

    /**
     * Debug panel: stub responses, the base URL screen and the logs.
     */
    private fun showDebugPanel() {
        val dialog = Dialog(context, R.style.CustomDialog)
        val panel = DialogDebugPanelBinding.inflate(layoutInflater)
        dialog.setContentView(panel.root)

        panel.tvBaseUrl.text = Params.BASE_PATH
        panel.tvDebugVersion.text = getString(R.string.debug_version, Params.DEBUG_VERSION)
        panel.swStubResponses.isChecked = Utils.isShowStubResponses
        panel.swStubResponses.setOnCheckedChangeListener { _, isChecked ->
            // The default interface is rebuilt at once, so the next call goes to the stub files
            // (or back to the server).
            Utils.isShowStubResponses = isChecked
            ApiInterfaceManager.recreateGlobalApiInterface(apiInterfaceManager)
        }
        panel.btnBaseUrl.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(context, DebugBaseUrlSwitcherActivity::class.java))
        }
        panel.btnLogs.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(context, DebugLogsActivity::class.java))
        }
        panel.btnClearLogs.setOnClickListener {
            logsViewModel.clearLogs()
            Utils.showToast(context, getString(R.string.logs_cleared))
        }
        panel.ivCloseDialog.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
