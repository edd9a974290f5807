/*
 * Wraps a layout with nothing to update: no observed LiveData slots, and each rebind only clears
 * BaseBinding's dirty flag.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_arcana_data (no variables). */
public class FragmentArcanaDataBinding extends BaseBinding {
    public FragmentArcanaDataBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
