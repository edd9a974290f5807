/*
 * Shared no-op callback; invoking it does nothing at all.
 */
package app.export

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
