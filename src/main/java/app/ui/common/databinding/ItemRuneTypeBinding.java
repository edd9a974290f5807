/*
 * Wraps an inflated root view for data binding by passing the component and root unchanged to
 * BaseBinding's constructor, together with a constant zero.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of item_rune_type (no variables). */
public class ItemRuneTypeBinding extends BaseBinding {
    public ItemRuneTypeBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
