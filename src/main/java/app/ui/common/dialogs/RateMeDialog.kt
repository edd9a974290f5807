/*
 * A dialog with two choices whose actions the caller assigns before showing it; both actions
 * default to doing nothing. onCreateDialog inflates the layout and wraps it in an AlertDialog.
 */
package app.ui.common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.common.click
import com.renmemex.wildrift_hero_build.R

/**
 * Asks whether the user likes the app (dialog_rate_me). Each answer closes the dialog and runs its
 * action.
 */
class RateMeDialog : DialogFragment() {
    var positiveAction: () -> Unit = {}
    var negativeAction: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent is null because the view goes into the AlertDialog, not into a container.
        val view = layoutInflater.inflate(R.layout.dialog_rate_me, null)
        view.findViewById<View>(R.id.rate_me_like).click {
            // Dismissing first means the dialog is already closed even if the action opens another
            // screen or throws.
            dismiss()
            positiveAction()
        }
        view.findViewById<View>(R.id.rate_me_dislike).click {
            dismiss()
            negativeAction()
        }
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }
}
