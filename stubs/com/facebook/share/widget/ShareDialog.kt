// Stand-in for the Facebook share dialog: the SDK needs a Facebook app id and its service. Keeps
// the content it was shown, for tests.
package com.facebook.share.widget

import android.app.Activity
import com.facebook.share.model.ShareContent
import java.util.concurrent.CopyOnWriteArrayList

class ShareDialog(activity: Activity) {
    /**
     * Nothing appears on screen, unlike the SDK's dialog.
     */
    fun show(content: ShareContent) {
        shown.add(content)
    }

    companion object {
        @JvmField
        val shown: MutableList<ShareContent> = CopyOnWriteArrayList()
    }
}
