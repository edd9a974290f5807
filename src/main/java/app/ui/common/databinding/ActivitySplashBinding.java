/*
 * Wraps a layout with nothing to update: no observed LiveData slots, and each rebind only clears
 * BaseBinding's dirty flag.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_splash (no variables). */
public class ActivitySplashBinding extends BaseBinding {
    public ActivitySplashBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
