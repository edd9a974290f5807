/*
 * Binds the export screen's root view through BaseBinding and adds no behaviour of its own.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_export (no variables). */
public class ActivityExportBinding extends BaseBinding {
    public ActivityExportBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
