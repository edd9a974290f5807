/*
 * Switches between two sets of category boxes from one flag. setEnchantment stores the flag and
 * schedules a rebind, and the pass makes exactly one of the two sets visible.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.renmemex.wildrift_hero_build.R;

/** Binding of fragment_item_data: enchantment shows only the enchantment box, else the four others. */
public class FragmentItemDataBinding extends BaseBinding {
    private final View enchantmentBox = getRoot().findViewById(R.id.item_data_rb_enchantment);
    /**
     * These four boxes always share one visibility, the opposite of enchantmentBox.
     */
    private final View[] otherBoxes = {
        getRoot().findViewById(R.id.item_data_rb_physical), getRoot().findViewById(R.id.item_data_rb_magical),
        getRoot().findViewById(R.id.item_data_rb_defense), getRoot().findViewById(R.id.item_data_rb_boots)
    };
    private boolean enchantment;

    public FragmentItemDataBinding(DataBindingComponent component, View root) { super(component, root, 0); }

    public boolean getEnchantment() { return enchantment; }

    public void setEnchantment(boolean enchantment) {
        this.enchantment = enchantment;
        changed();
    }

    @Override protected void executeBindings() {
        super.executeBindings();
        // The flag starts false, so the first pass hides the enchantment box and shows the other
        // four. true reverses both.
        enchantmentBox.setVisibility(enchantment ? View.VISIBLE : View.GONE);
        for (View box : otherBoxes) {
            box.setVisibility(enchantment ? View.GONE : View.VISIBLE);
        }
    }
}
