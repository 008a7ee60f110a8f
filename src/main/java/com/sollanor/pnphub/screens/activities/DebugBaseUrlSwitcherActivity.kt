/*
 * Debug screen that changes which server the API calls go to. A typed host is trimmed, given a
 * scheme if it lacks one, joined to the path of the API version picked in the spinner, checked as
 * a URL and saved with Utils.setBasePath. The default button saves null instead and resets
 * Params.BASE_URL. Both buttons then reach applyBasePath, which reloads the base path, rebuilds
 * the shared API interface and refreshes the label. Two more buttons open the log viewer and clear
 * the logs.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.DebugChangeBaseUrlBinding
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.logs.LogsViewModel
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Debug: points the default API at another server (host typed in, API version from the spinner)
 * or back at the default one.
 */
@AndroidEntryPoint
class DebugBaseUrlSwitcherActivity : Hilt_DebugBaseUrlSwitcherActivity() {

    private lateinit var binding: DebugChangeBaseUrlBinding
    private lateinit var context: Context
    private val logsViewModel: LogsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@DebugBaseUrlSwitcherActivity
        binding = DataBindingUtil.setContentView(this, R.layout.debug_change_base_url)
        showBasePath()

        binding.btnChangeBaseUrl.setOnClickListener { changeBaseUrl() }
        binding.btnChangeToDefault.setOnClickListener {
            // Saving null clears the custom path. BASE_URL falls back to the production URL only
            // when no cluster URL is stored.
            Utils.setBasePath(null)
            Params.BASE_URL = Utils.getClusterUrl() ?: Params.BASE_PROD_URL
            applyBasePath()
        }
        binding.btnLogs.setOnClickListener { startActivity(Intent(context, DebugLogsActivity::class.java)) }
        binding.btnClearLogs.setOnClickListener {
            logsViewModel.clearLogs()
            Utils.showToast(context, getString(R.string.logs_cleared))
        }
    }

    /**
     * A bare host gets "http://"; the API version's path goes after it. Retrofit refuses a
     * malformed URL, so it is checked here first.
     */
    private fun changeBaseUrl() {
        // Spaces and any trailing slashes are removed first, so the API path is joined straight
        // onto the host.
        val host = binding.etBaseUrl.text.toString().trim().trimEnd('/')
        if (host.isEmpty()) {
            Utils.showToast(context, getString(R.string.please_enter_a_base_url))
            return
        }
        val server = if (host.startsWith("http://") || host.startsWith("https://")) host else Params.HTTP_PROTOCOL + host
        // Spinner position 1 picks the v4 path and 2 the v3 path; position 0 and any other
        // position fall back to v5.
        val apiPath = when (binding.spnBaseUrl.selectedItemPosition) {
            1 -> Params.BASE_PATH_V4
            2 -> Params.BASE_PATH_V3
            else -> Params.BASE_PATH_V5
        }
        val url = server + apiPath
        // toHttpUrlOrNull returns null for anything OkHttp cannot parse; in that case nothing is
        // saved and the current path stays in use.
        if (url.toHttpUrlOrNull() == null) {
            Utils.showToast(context, getString(R.string.invalid_url))
            return
        }
        Utils.setBasePath(url)
        applyBasePath()
    }

    /**
     * Both buttons use this. Its steps run in order: reload the saved base path, rebuild the API
     * interface through apiInterfaceManager, show Params.BASE_PATH in the label, then confirm with
     * a toast.
     */
    private fun applyBasePath() {
        Utils.initBasePath()
        ApiInterfaceManager.recreateGlobalApiInterface(apiInterfaceManager)
        showBasePath()
        Utils.showToast(context, getString(R.string.base_url_changed))
    }

    private fun showBasePath() {
        binding.tvInfo.text = getString(R.string.current_base_url, Params.BASE_PATH)
    }
}
