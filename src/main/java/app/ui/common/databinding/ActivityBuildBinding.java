/*
 * Binds the build screen's root view through BaseBinding and adds no behaviour of its own.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_build (no variables). */
public class ActivityBuildBinding extends BaseBinding {
    public ActivityBuildBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
