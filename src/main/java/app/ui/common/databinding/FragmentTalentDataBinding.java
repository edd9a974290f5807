package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_talent_data (no variables). */
public class FragmentTalentDataBinding2 extends BaseBinding {
    public FragmentTalentDataBinding2(DataBindingComponent component, View root) { super(component, root, 0); }
}
