/*
 * Builds the WebView for the website dialog and loads the URL given at construction. The shared
 * isLoading flag is cleared when the page finishes. On a certificate error the load is cancelled,
 * the flag is cleared, the dialog is dismissed and a toast with the given message is shown.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import android.content.Context
import android.graphics.Color
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

import com.sollanor.pnphub.screens.utils.Utils

/** Creates and configures the [WebView] used inside the website dialog. */
internal class WebsiteDialogWebViewFactory(
    private val formattedUrl : String,
    private val isLoading    : MutableState<Boolean>,
    private val onDismiss    : () -> Unit,
    private val context      : Context,
    private val somethingWentWrong : String
) : (Context) -> WebView {

	/**
	 * The view is built from ctx, while the error toast uses the stored context.
	 */
	override fun invoke(ctx: Context): WebView {
		return WebView(ctx).apply {
			setBackgroundColor(Color.TRANSPARENT)
			Utils.applyWebViewSettings(settings)
			webChromeClient = WebChromeClient()
			webViewClient = object : WebViewClient() {
				override fun onPageFinished(view: WebView, url: String) {
					isLoading.value = false
				}

				// Refuse pages with certificate problems and close the dialog.
				override fun onReceivedSslError(
					view              : WebView,
					handler           : SslErrorHandler,
					error             : SslError
				) {
					handler.cancel()
					isLoading.value = false
					onDismiss()
					Utils.showToast(context, somethingWentWrong)
				}
			}
			// Loading starts only after both clients are attached, so the first page's callbacks
			// reach them.
			loadUrl(formattedUrl)
		}
	}
}
