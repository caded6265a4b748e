/*
 * Displays the page given by the EXTRA_URL intent extra under the EXTRA_TITLE text, with
 * JavaScript on. Every link is loaded inside the same WebView, and both the toolbar arrow and
 * system back step through page history before closing the screen.
 */
package com.prinorix.forextest

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.WebScreenBinding

class WebViewActivity : AppCompatActivity() {

    private class InternalWebViewClient(private val binding: WebScreenBinding) : WebViewClient() {
        /**
         * Loading the URL here and returning true keeps every link, including links to other
         * sites, in this WebView instead of passing them to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            binding.webView.loadUrl(url)
            return true
        }
    }

    /**
     * A missing extra yields an empty string, so the title is blank and an empty URL is loaded.
     */
    private val extraTitle get() = intent.getStringExtra("EXTRA_TITLE") ?: ""
    private val extraUrl get() = intent.getStringExtra("EXTRA_URL") ?: ""

    private lateinit var binding: WebScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = WebScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        with(binding) {
            titleText.text = extraTitle

            webView.settings.javaScriptEnabled = true
            webView.webViewClient = InternalWebViewClient(this)
            webView.loadUrl(extraUrl)
        }

        // The toolbar arrow calls onBackPressed, so it goes through this callback too and steps
        // back through page history before finishing.
        onBackPressedDispatcher.addCallback {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }
}
