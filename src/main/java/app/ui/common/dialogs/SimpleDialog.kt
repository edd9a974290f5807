/*
 * Puts caller-set text and actions into an AlertDialog. The fields are assigned before the dialog
 * is shown and read once in onCreateDialog, so later changes do not reach a dialog that is already
 * open.
 */
package app.ui.common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.common.DialogClickListener
import com.renmemex.wildrift_hero_build.R

/**
 * Title and message in dialog_simple, with one or two buttons. Built by showSimpleDialog.
 */
class SimpleDialog : DialogFragment() {
    var title = ""
    var message = ""
    var positiveText = ""
    var positiveAction: () -> Unit = {}
    /**
     * A null negativeText means there is no second button; negativeAction is read only when that
     * button exists.
     */
    var negativeText: String? = null
    var negativeAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_simple, null)
        view.findViewById<TextView>(R.id.dialog_simple_title).text = title
        view.findViewById<TextView>(R.id.dialog_simple_message).text = message
        val builder = AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(positiveText, DialogClickListener { positiveAction() })
        negativeText?.let {
            // If negativeAction is null while negativeText is set, the button only closes the
            // dialog.
            builder.setNegativeButton(it, DialogClickListener { negativeAction?.invoke() })
        }
        return builder.create()
    }

    companion object {
        const val TAG = "SimpleDialog"
    }
}
