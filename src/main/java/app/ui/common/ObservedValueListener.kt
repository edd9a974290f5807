/*
 * Observer that gives the dispatcher the previous value from a shared holder and the new one, then
 * stores it.
 */
package app.ui.common

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class ObservedValueListener<T>(private val dispatcher: (T?, T) -> Unit,
                               private val holder: Ref.ObjectRef<T>): Observer<T> {
    override fun onChanged(newValue: T) {
        dispatcher(holder.element, newValue)
        holder.element = newValue
    }
}
