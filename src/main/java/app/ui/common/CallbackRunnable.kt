/*
 * Adapts a Kotlin lambda to Runnable, discarding the callback's result.
 */
package app.ui.common

class CallbackRunnable(private val callback: () -> Any): Runnable {
    override fun run() {
        callback()
    }
}
