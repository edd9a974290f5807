/*
 * Binds the game screen's root view through BaseBinding and adds no behaviour of its own.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_game (no variables). */
public class ActivityGameBinding extends BaseBinding {
    public ActivityGameBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
