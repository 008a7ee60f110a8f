/*
 * Shows the URL from the intent in a WebView under a toolbar whose up arrow goes through the back
 * dispatcher. The WebViewClient shows the progress bar when a page starts and hides it when the
 * page finishes. The back callback steps through the WebView history before it finishes the
 * activity.
 */
package com.sollanor.pnphub.screens.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.WebViewScreenBinding
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

/**
 * In-app web page: the "weblink" extra under a toolbar titled with the "title" extra. Back goes
 * back in the page's history first, then closes the screen.
 */
@AndroidEntryPoint
class WebviewActivity : Hilt_WebviewActivity() {

    private lateinit var binding: WebViewScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.web_view_screen)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = intent.getStringExtra("title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Up goes through the dispatcher so it takes the same history-first path as the system
        // back key.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        Utils.applyWebViewSettings(binding.wvHelp.settings)
        binding.wvHelp.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.pbWebview.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.pbWebview.visibility = View.GONE
            }
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.wvHelp.canGoBack()) {
                    binding.wvHelp.goBack()
                } else {
                    finish()
                }
            }
        })

        // The URL is loaded last, after the client is set, so the first page's start and finish
        // also reach the progress bar; a missing extra leaves the view blank.
        intent.getStringExtra("weblink")?.let { binding.wvHelp.loadUrl(it) }
    }
}
