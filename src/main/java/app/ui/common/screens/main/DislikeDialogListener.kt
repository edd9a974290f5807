/*
 * Runs as the action of a dislike answer. It builds a send intent from string resources and lets
 * the user pick the app that sends it.
 */
package app.ui.common.screens.main

import android.app.Activity
import android.content.Intent
import com.renmemex.wildrift_hero_build.R

/**
 * Lets the user tell support what to improve: a mail chooser to email_support.
 */
class DislikeDialogListener(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        // EXTRA_EMAIL takes an array of addresses; here it holds a single address.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.email_support)))
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.email_subject))
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.email_text))
        // The chooser shows a titled picker every time instead of a remembered default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.select_mail_app)))
    }
}
