/*
 * Shows the shared simple dialog with its actions, checks the storage write permission, and
 * removes a fragment from its manager.
 */
package app.ui.common

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.common.dialogs.SimpleDialog

/**
 * Shows a dialog_simple dialog. The negative button is left out when negativeText is null.
 */
fun showSimpleDialog(
    fragmentManager: FragmentManager,
    title: String,
    message: String,
    cancelable: Boolean,
    positiveText: String,
    positiveAction: () -> Unit,
    negativeText: String? = null,
    negativeAction: (() -> Unit)? = null
) {
    // Every field is set before show, so the dialog has its texts and actions when first
    // displayed; with cancelable false, back presses and outside taps do not dismiss it.
    SimpleDialog().apply {
        this.title = title
        this.message = message
        this.positiveText = positiveText
        this.positiveAction = positiveAction
        this.negativeText = negativeText
        this.negativeAction = negativeAction
        isCancelable = cancelable
    }.show(fragmentManager, SimpleDialog.TAG)
}

/**
 * Only reports the current state; it never asks the user for the permission.
 */
fun isStoragePermissionGranted(activity: Activity) = ContextCompat.checkSelfPermission(
    activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
) == PackageManager.PERMISSION_GRANTED

// Removes the fragment from the manager that holds it.
fun closeFragment(fragment: Fragment) {
    // commit is asynchronous, so the fragment is gone on the manager's next pass, not when this
    // returns.
    fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
}
