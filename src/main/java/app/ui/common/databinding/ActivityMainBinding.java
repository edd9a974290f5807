/*
 * Shows or hides one label from a boolean: setUpdateAvailable stores the flag and schedules a
 * rebind, and the pass applies it.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.renmemex.wildrift_hero_build.R;

/** Binding of activity_main: updateAvailable shows the "new version" label. */
public class ActivityMainBinding extends BaseBinding {
    private final View updateLabel = getRoot().findViewById(R.id.main_update_available);
    private boolean updateAvailable;

    public ActivityMainBinding(DataBindingComponent component, View root) { super(component, root, 0); }

    public boolean getUpdateAvailable() { return updateAvailable; }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
        changed();
    }

    @Override protected void executeBindings() {
        super.executeBindings();
        // GONE, not INVISIBLE, so the hidden label takes no space. The flag starts false, so the
        // first pass hides the label.
        updateLabel.setVisibility(updateAvailable ? View.VISIBLE : View.GONE);
    }
}
