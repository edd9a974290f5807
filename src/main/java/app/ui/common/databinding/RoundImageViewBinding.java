/*
 * Wraps a layout with nothing to update: no observed LiveData slots, and each rebind only clears
 * BaseBinding's dirty flag.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of round_image_view (no variables). */
public class RoundImageViewBinding extends BaseBinding {
    public RoundImageViewBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
