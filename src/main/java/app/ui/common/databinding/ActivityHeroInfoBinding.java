/*
 * Shows the hero held by a HeroInfoViewModel. Each rebind reads the view model's hero LiveData
 * again, keeps it registered in observed slot 0, writes the name and starts the portrait load.
 * Setting the view model, or a new value from the LiveData, marks the binding dirty and schedules
 * the next pass through BaseBinding.
 */
package app.ui.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import app.ui.common.BackgroundLoader;
import app.ui.common.screens.hero.viewmodel.HeroInfoViewModel;
import com.renmemex.wildrift_hero_build.R;
import com.renmemex.wildrift_hero_build.models.Hero;
import org.jetbrains.anko.AsyncKt;

/** Binding of activity_hero_info: follows viewModel.heroLiveData (name and portrait). */
public class ActivityHeroInfoBinding extends BaseBinding {
    private final TextView name = getRoot().findViewById(R.id.hero_info_name);
    private final ImageView image = getRoot().findViewById(R.id.hero_info_image);
    private HeroInfoViewModel viewModel;

    /**
     * One observed slot, which executeBindings fills with the hero LiveData.
     */
    public ActivityHeroInfoBinding(DataBindingComponent component, View root) { super(component, root, 1); }

    public HeroInfoViewModel getViewModel() { return viewModel; }

    public void setViewModel(HeroInfoViewModel viewModel) {
        this.viewModel = viewModel;
        changed();
    }

    @Override protected void executeBindings() {
        super.executeBindings();
        LiveData<Hero> heroLiveData = viewModel == null ? null : viewModel.getHeroLiveData();
        // Registering on every pass follows a replaced view model, and a null LiveData unregisters
        // the old one, so a cleared view model triggers no more rebinds.
        updateLiveDataRegistration(0, heroLiveData);
        Hero hero = heroLiveData == null ? null : heroLiveData.getValue();
        // A null hero clears the name, while the portrait keeps its last image.
        name.setText(hero == null ? null : hero.getName());
        if (hero != null) {
            // Anko's doAsync runs the BackgroundLoader task on a background thread, with the image
            // view as receiver and no exception handler.
            AsyncKt.doAsync(image, null, new BackgroundLoader(hero.getPortraitBackground()));
        }
    }
}
