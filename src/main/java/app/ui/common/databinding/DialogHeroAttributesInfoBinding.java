/*
 * Wraps a dialog layout with nothing to update: no observed LiveData slots, and each rebind only
 * clears BaseBinding's dirty flag.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of dialog_hero_attributes_info (no variables). */
public class DialogHeroAttributesInfoBinding extends BaseBinding {
    public DialogHeroAttributesInfoBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
