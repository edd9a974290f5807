/*
 * Fills an item row: setItem stores the item and schedules a rebind, and the pass writes the name
 * and cost and starts the image load.
 */
package app.ui.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ui.common.AddIconLoader;
import com.renmemex.wildrift_hero_build.R;
import com.renmemex.wildrift_hero_build.models.Item;
import org.jetbrains.anko.AsyncKt;

/** Binding of item_item: the item's image, name and cost. */
public class ItemItemBinding extends BaseBinding {
    private final ImageView image = getRoot().findViewById(R.id.item_item_image);
    private final TextView name = getRoot().findViewById(R.id.item_item_name);
    private final TextView cost = getRoot().findViewById(R.id.item_item_cost);
    private Item item;

    public ItemItemBinding(DataBindingComponent component, View root) { super(component, root, 0); }

    public Item getItem() { return item; }

    public void setItem(Item item) {
        this.item = item;
        changed();
    }

    @Override protected void executeBindings() {
        super.executeBindings();
        // A null item leaves all three views unchanged.
        if (item != null) {
            name.setText(item.getName());
            // String.valueOf writes the cost as bare text, with no unit or grouping.
            cost.setText(String.valueOf(item.getCost()));
            // The image id goes to AddIconLoader, which Anko's doAsync runs on a background thread
            // with the image view as receiver and no exception handler.
            AsyncKt.doAsync(image, null, new AddIconLoader(item.getImageId()));
        }
    }
}
