/*
 * Fills a talent row: setTalent stores the talent and schedules a rebind, and the pass writes the
 * name and description and starts the image load.
 */
package app.ui.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ui.common.BackgroundLoader;
import com.renmemex.wildrift_hero_build.R;
import com.renmemex.wildrift_hero_build.models.Talent;
import org.jetbrains.anko.AsyncKt;

/** Binding of item_talent: the talent's image, name and description. */
public class ItemTalentBinding extends BaseBinding {
    private final ImageView image = getRoot().findViewById(R.id.item_talent_image);
    private final TextView name = getRoot().findViewById(R.id.item_talent_name);
    private final TextView description = getRoot().findViewById(R.id.item_talent_description);
    private Talent talent;

    public ItemTalentBinding(DataBindingComponent component, View root) { super(component, root, 0); }

    public Talent getTalent() { return talent; }

    public void setTalent(Talent talent) {
        this.talent = talent;
        changed();
    }

    @Override protected void executeBindings() {
        super.executeBindings();
        // A null talent leaves the row's texts and image as they were.
        if (talent != null) {
            name.setText(talent.getName());
            description.setText(talent.getDescription());
            // The image id goes to BackgroundLoader, which Anko's doAsync runs on a background
            // thread with the image view as receiver and no exception handler.
            AsyncKt.doAsync(image, null, new BackgroundLoader(talent.getImageId()));
        }
    }
}
