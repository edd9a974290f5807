/*
 * Fills a hero row: setHero stores the hero and schedules a rebind, and the pass writes the name
 * and starts the icon load.
 */
package app.ui.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ui.common.BackgroundLoader;
import com.renmemex.wildrift_hero_build.R;
import com.renmemex.wildrift_hero_build.models.Hero;
import org.jetbrains.anko.AsyncKt;

/** Binding of item_hero: the hero's name and icon. */
public class ItemHeroBinding extends BaseBinding {
    private final ImageView icon = getRoot().findViewById(R.id.item_hero_icon);
    private final TextView name = getRoot().findViewById(R.id.item_hero_name);
    private Hero hero;

    public ItemHeroBinding(DataBindingComponent component, View root) { super(component, root, 0); }

    public Hero getHero() { return hero; }

    public void setHero(Hero hero) {
        this.hero = hero;
        changed();
    }

    @Override protected void executeBindings() {
        super.executeBindings();
        // A null hero leaves the row's name and icon as they were.
        if (hero != null) {
            name.setText(hero.getName());
            // The icon id goes to BackgroundLoader, which Anko's doAsync runs on a background
            // thread with the icon view as receiver.
            AsyncKt.doAsync(icon, null, new BackgroundLoader(hero.getIconId()));
        }
    }
}
