/*
 * Wraps a row layout with nothing to update: no observed LiveData slots, and rebinds only clear
 * the dirty flag.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of item_guide (no variables). */
public class ItemGuideBinding extends BaseBinding {
    public ItemGuideBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
