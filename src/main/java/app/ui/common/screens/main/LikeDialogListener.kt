/*
 * Runs as the action of a like answer. Both links are built from the running package name, so they
 * point at this app's own listing.
 */
package app.ui.common.screens.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the store listing to rate the app, on the web when no store app takes market://.
 */
class LikeDialogListener(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        }
    }
}
