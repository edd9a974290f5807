/*
 * Carries a HeroListViewModel alongside the layout. No view is updated from it, so rebinds only
 * clear the dirty flag.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import app.ui.herodata.HeroListViewModel;

/** Binding of fragment_hero_data: holds the list's view model (no view reads it). */
public class FragmentHeroDataBinding extends BaseBinding {
    private HeroListViewModel viewModel;

    public FragmentHeroDataBinding(DataBindingComponent component, View root) { super(component, root, 0); }

    public HeroListViewModel getViewModel() { return viewModel; }

    /**
     * There is no changed() call here, so storing the view model schedules no rebind.
     */
    public void setViewModel(HeroListViewModel viewModel) { this.viewModel = viewModel; }
}
