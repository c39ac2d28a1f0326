/*
 * Opens the URL passed in the "url" intent extra in a JavaScript-enabled WebView. The screen
 * closes itself once navigation reaches a page whose URL contains "/invitees/". It then calls
 * CalendlyConstants.fetchEvents().
 */
package com.miralio.calendly.ui.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.miralio.calendly.R
import com.miralio.calendly.constants.CalendlyConstants
import com.miralio.core.coreui.Theme

class CalendlyWebActivity : AppCompatActivity() {
    var webView: WebView? = null

    /**
     * Watches history updates rather than page loads, so URL changes a script makes without a full
     * page load are still seen.
     */
    private var mWebViewClient: WebViewClient =  object : WebViewClient() {
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            if (url?.contains("/invitees/") == true) {
                finish()
                // Runs after finish(), which only schedules the close, so this call still runs in
                // the same callback.
                CalendlyConstants.fetchEvents()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitiy_calendly_web)

        findViewById<Toolbar>(R.id.toolbar)
            .apply {
                setBackgroundColor(Theme.primaryColor)
                // The toolbar's navigation button closes the activity.
                setNavigationOnClickListener { finish() }
            }

        webView =
            findViewById<WebView>(R.id.web_view)
                ?.apply {
                    // JavaScript is turned on because pages loaded here may need scripts to run.
                    settings?.javaScriptEnabled = true
                    webViewClient = mWebViewClient
                }

        // If there is no "url" extra, the WebView stays blank.
        intent?.getStringExtra("url")?.let {
            webView?.loadUrl(it)
        }
    }

}
