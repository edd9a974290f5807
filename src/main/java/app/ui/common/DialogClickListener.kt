/*
 * Forwards dialog clicks to a lambda with only the clicked value.
 */
package app.ui.common

import android.content.DialogInterface

class DialogClickListener(private val clickAction: (Int) -> Unit): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, clicked: Int) {
        clickAction(clicked)
    }
}
