/*
 * Debug screen that lists the stored log lines in a WebView. Each line's time stamp and text are
 * HTML-escaped and joined by a space, and the rows are separated by <br/>. The result is kept in
 * the binding's logs field and loaded as UTF-8 text/html with no base URL.
 */
package com.sollanor.pnphub.screens.activities

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.DebugScreenBinding
import com.sollanor.pnphub.screens.logs.LogsViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Debug: the recorded log lines, one per row with its time, shown in a web view.
 */
@AndroidEntryPoint
class DebugLogsActivity : Hilt_DebugLogsActivity() {

    private lateinit var binding: DebugScreenBinding
    private val logsViewModel: LogsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.debug_screen)

        // Escaping keeps a "<" or "&" inside a log line from being read as markup; a null stamp or
        // text shows as empty.
        binding.logs = logsViewModel.getLogs().joinToString("<br/>") { log ->
            TextUtils.htmlEncode(log.timeStamp.orEmpty()) + " " + TextUtils.htmlEncode(log.logData.orEmpty())
        }
        binding.wvLogs.loadDataWithBaseURL(null, binding.logs.orEmpty(), "text/html", "utf-8", null)
    }
}
