/*
 * Holds at most one full-screen view in customView, with the WebView's callback beside it.
 * onShowCustomView sets both together and onHideCustomView clears both together. The container
 * stays GONE except while a view is shown.
 */
package app.ui.common.screens.guide

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Moves a web video into [container] when it goes full screen (turning the screen to
 * landscape), and back out when it leaves.
 */
open class FullScreenWebChromeClient(private val activity: Activity, private val container: ViewGroup) : WebChromeClient() {
    private var customView: View? = null
    private var callback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second request while a view is already shown is refused by telling its callback that
        // the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        this.callback = callback
        container.addView(view)
        container.visibility = View.VISIBLE
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onHideCustomView() {
        // If nothing is shown, there is nothing to undo and the method returns here.
        container.removeView(customView ?: return)
        container.visibility = View.GONE
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        customView = null
        callback?.onCustomViewHidden()
        callback = null
    }
}
