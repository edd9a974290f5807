/*
 * Fills a rune row from two separately set inputs: the rune, and a flag that picks the name
 * colour. Either setter schedules a rebind, and each pass applies both again, so the order of the
 * two setter calls does not matter.
 */
package app.ui.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ui.common.BackgroundLoader;
import com.renmemex.wildrift_hero_build.R;
import com.renmemex.wildrift_hero_build.models.RuneSkill;
import org.jetbrains.anko.AsyncKt;

/** Binding of item_rune_skill: the rune's image, name and description; highLevel turns the name gold. */
public class ItemRuneSkillBinding extends BaseBinding {
    private final ImageView image = getRoot().findViewById(R.id.item_rune_skill_image);
    private final TextView name = getRoot().findViewById(R.id.item_rune_skill_name);
    private final TextView description = getRoot().findViewById(R.id.item_rune_skill_description);
    private RuneSkill runeSkill;
    private boolean highLevel;

    public ItemRuneSkillBinding(DataBindingComponent component, View root) { super(component, root, 0); }

    public RuneSkill getRuneSkill() { return runeSkill; }

    public void setRuneSkill(RuneSkill runeSkill) {
        this.runeSkill = runeSkill;
        changed();
    }

    public boolean getHighLevel() { return highLevel; }

    public void setHighLevel(boolean highLevel) {
        this.highLevel = highLevel;
        changed();
    }

    @Override protected void executeBindings() {
        super.executeBindings();
        // The colour is set on every pass, even with no rune, so clearing the flag always restores
        // R.color.text. getColorFromResource resolves the colour through the view's context.
        name.setTextColor(getColorFromResource(name, highLevel ? R.color.accent : R.color.text));
        // The name, description and image change only when a rune is set; a null rune keeps the
        // previous ones.
        if (runeSkill != null) {
            name.setText(runeSkill.getName());
            description.setText(runeSkill.getDescription());
            // Anko's doAsync runs the load on a background thread, with the image view as
            // receiver.
            AsyncKt.doAsync(image, null, new BackgroundLoader(runeSkill.getImageId()));
        }
    }
}
