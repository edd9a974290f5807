/*
 * Wraps a layout with nothing to update: no observed LiveData slots, and each rebind only clears
 * BaseBinding's dirty flag.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of ad_banner_view (no variables). */
public class AdBannerViewBinding extends BaseBinding {
    public AdBannerViewBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
