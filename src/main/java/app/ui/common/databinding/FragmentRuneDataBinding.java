/*
 * Wraps an inflated root view for data binding by handing the component and root unchanged to
 * BaseBinding's constructor, together with a constant zero.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_rune_data (no variables). */
public class FragmentRuneDataBinding extends BaseBinding {
    public FragmentRuneDataBinding(DataBindingComponent component, View root) { super(component, root, 0); }
}
