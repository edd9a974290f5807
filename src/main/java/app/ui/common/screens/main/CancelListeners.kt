/*
 * Names three dialog answers that share EmptyAction, so each can go wherever a () -> Unit is
 * expected.
 */
package app.ui.common.screens.main

import app.export.EmptyAction

// A cancel or "later" answer closes its dialog and does nothing else.
val PremiumDialogCancelListener: () -> Unit = EmptyAction
val LikeDialogCancelListener: () -> Unit = EmptyAction
val DislikeDialogCancelListener: () -> Unit = EmptyAction
