// Stand-in for Anko's doAsync/uiThread (org.jetbrains.anko): Anko is not served. A small working
// replacement: tasks run on a shared background pool, results are posted to the main Looper.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val pool: ExecutorService = Executors.newCachedThreadPool()

fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return pool.submit(Callable {
        try {
            context.task()
        } catch (t: Throwable) {
            if (exceptionHandler == null) {
                Log.e("doAsync", "task failed", t)
                throw t
            }
            exceptionHandler(t)
        }
    })
}

// Runs f on the main thread if the receiver is still referenced then; false if already gone.
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    // Always posts, even from the main thread, where Anko calls f at once.
    if (weakRef.get() == null) return false
    Handler(Looper.getMainLooper()).post { weakRef.get()?.let(f) }
    return true
}
