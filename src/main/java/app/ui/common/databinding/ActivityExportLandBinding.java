/*
 * Landscape form of the export binding; it extends ActivityExportBinding, so code typed against
 * that class accepts either layout.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout-land/activity_export (no variables). */
public class ActivityExportLandBinding extends ActivityExportBinding {
    public ActivityExportLandBinding(DataBindingComponent component, View root) { super(component, root); }
}
