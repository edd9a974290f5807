/*
 * Returning true for every URL request cancels it, so a page shown with this client never
 * navigates away.
 */
package com.renmemex.wildrift_hero_build.screens.guide.view

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class GuideWebViewClient() : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return true
    }
}
