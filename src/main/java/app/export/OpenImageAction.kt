/*
 * A callback that hands one PNG content URI to an image viewer, started from the held activity.
 */
package app.export

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the saved image in an image viewer.
 */
class OpenImageAction(private val activity: Activity, private val uri: Uri) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "image/png")
        // Without this grant the receiving viewer could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
