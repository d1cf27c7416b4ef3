package com.syritec.notesmily.utilskotlin

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient

import com.syritec.notesmily.R

/**
 * Prints HTML through a WebView's print adapter and the PrintManager. The context must be an
 * Activity, since the PrintManager shows its dialog on it.
 */
object PrintTools {
    /**
     * The WebView is kept until its print adapter has been handed to the PrintManager, so it is
     * not collected while the page loads.
     */
    private var mWebView: WebView? = null

    fun doWebViewPrint(html: String, context: Context) {
        val webView = WebView(context)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                createWebPrintJob(view, context)
                mWebView = null
            }
        }
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null)
        mWebView = webView
    }

    private fun createWebPrintJob(webView: WebView, context: Context) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = context.getString(R.string.app_name)
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
    }
}
