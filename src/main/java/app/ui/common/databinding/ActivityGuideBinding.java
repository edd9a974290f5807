/*
 * Wraps a layout with nothing to update: no observed LiveData slots, and each rebind only clears
 * BaseBinding's dirty flag.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_guide (no variables). */
public class ActivityGuideBinding extends BaseBinding {
    public ActivityGuideBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
