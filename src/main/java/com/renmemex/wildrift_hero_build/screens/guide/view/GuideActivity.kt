/*
 * Shows one guide, passed in the intent's "data" extra as JSON, by rendering its HTML in a
 * WebView. onCreate turns the JSON into a BaseGuide with Gson, builds a GuideViewModel through its
 * Factory, and tags Crashlytics with the guide title. It then inflates the layout before it
 * touches any synthetic view, and onDestroy clears that Crashlytics key again.
 */
package com.renmemex.wildrift_hero_build.screens.guide.view

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.ui.common.click
import app.export.TrackedActivity
import app.ui.common.screens.guide.FullScreenWebChromeClient
import app.ui.common.screens.guide.viewmodel.GuideViewModel
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.BaseGuide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : TrackedActivity() {
    lateinit var guideViewModel: GuideViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must hold a Gson-serialised BaseGuide; without it the else branch throws
        // IllegalArgumentException.
        val guideJson = intent.getStringExtra("data")
        if (guideJson != null) {
            val gson = Gson()
            val baseGuide = gson.fromJson(guideJson, BaseGuide::class.java)
            guideViewModel =
                ViewModelProvider(
                    this,
                    GuideViewModel.Factory(application, baseGuide)
                ).get(GuideViewModel::class.java)

            FirebaseCrashlytics.getInstance().setCustomKey("GUIDE_READING", baseGuide.title ?: "")

            // This must run before the synthetic views below are used, or they are not yet
            // inflated.
            DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_guide)

            tool_bar_back.click { finish() }

            tool_bar_title.text = guideViewModel.guide.title

            guide_web_view.settings.domStorageEnabled = true
            guide_web_view.settings.setAppCacheEnabled(true)
            guide_web_view.settings.loadsImagesAutomatically = true
            guide_web_view.settings.javaScriptEnabled = true
            guide_web_view.setBackgroundColor(Color.TRANSPARENT)

            // GuideWebViewClient swallows every navigation, so links inside a guide never load.
            guide_web_view.webViewClient = GuideWebViewClient()
            val fullScreenWebChromeClient =
                object : FullScreenWebChromeClient(this, guide_video_full_screen) {}
            guide_web_view.webChromeClient = fullScreenWebChromeClient

            // A stylesheet link and a string resource are prepended to the guide's HTML, with a
            // space between them, inside one body element.
            val html = "<link rel=\"stylesheet\" type=\"text/css\" href=\"guide_activity_web_view_style.css\" /><body>" +
                    getString(R.string.html_first_comment) +
                    " " +
                    guideViewModel.guide.htmlContent +
                    "</body>"
            // The asset base URL lets the relative stylesheet href resolve to a file bundled in
            // the app's assets.
            guide_web_view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
        } else {
            throw IllegalArgumentException("Must pass baseGuide object")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FirebaseCrashlytics.getInstance().setCustomKey("GUIDE_READING", "")
    }
}
