/*
 * Every setter or registered LiveData sets one dirty flag and requests a rebind. executeBindings
 * clears the flag before the subclass pushes its values, so a change made during a pass schedules
 * another pass.
 */
package app.ui.common.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Shared part of the hand-written bindings: one dirty flag; subclasses push values in executeBindings. */
public abstract class BaseBinding extends ViewDataBinding {
    private boolean dirty;

    /**
     * requestRebind schedules the first pass instead of running it, so the subclass view fields,
     * which are set after this constructor, exist when the pass runs.
     */
    BaseBinding(DataBindingComponent component, View root, int liveDataCount) {
        super(component, root, liveDataCount);
        ((View) mapBindings(component, root, 1, null, null)[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    void changed() {
        synchronized (this) { dirty = true; }
        requestRebind();
    }

    @Override public void invalidateAll() { changed(); }
    @Override public synchronized boolean hasPendingBindings() { return dirty; }
    /**
     * Values arrive only through the typed setters, and variables set by id are always refused.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }

    /** A registered LiveData changed: rebind (the caller requests it when this returns true). */
    @Override protected synchronized boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override protected synchronized void executeBindings() { dirty = false; }
}
