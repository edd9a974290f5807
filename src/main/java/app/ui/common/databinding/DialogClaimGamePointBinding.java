/*
 * Wraps a dialog layout with nothing to update: no observed LiveData slots, and each rebind only
 * clears BaseBinding's dirty flag.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of dialog_claim_game_point (no variables). */
public class DialogClaimGamePointBinding extends BaseBinding {
    public DialogClaimGamePointBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
