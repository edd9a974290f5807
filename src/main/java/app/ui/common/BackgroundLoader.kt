/*
 * Used as an Anko async callback, it loads the named asset's bitmap on the calling thread, then
 * switches to the UI thread to show it or fall back to the background drawable.
 */
package app.ui.common

import android.widget.ImageView
import com.renmemex.wildrift_hero_build.R
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class BackgroundLoader(private val assetName: String): (AnkoAsyncContext<ImageView>) -> Unit {
        override fun invoke(asyncContext: AnkoAsyncContext<ImageView>) {
            val image = asyncContext.weakRef.get()
            val resource = image?.context?.loadBitmap(assetName)

            asyncContext.uiThread {
                when {
                    // If the view is gone, both branches do nothing, and a null or recycled bitmap
                    // selects the fallback.
                    asyncContext.weakRef.get() != null && resource != null && !resource.isRecycled -> {
                        asyncContext.weakRef.get()?.setImageBitmap(resource)
                    }
                    else -> {
                        asyncContext.weakRef.get()?.setImageResource(R.drawable.background)
                    }
                }
            }
        }
}
