/*
 * Runs on the background thread of an Anko async context. It creates a MediaStore image row named
 * after the export file and copies the file's bytes into it. Only after that does it switch to the
 * UI thread to offer opening the new URI.
 */
package app.export

import android.content.ContentValues
import android.provider.MediaStore
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Publishes the saved imageFile to the shared images, then asks whether to open it.
 */
class SaveImageTask(private val activity: ExportActivity) : (AnkoAsyncContext<ExportActivity>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<ExportActivity>) {
        val file = ExportActivity.getImageFile(activity)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = activity.contentResolver
        // A null insert ends the task quietly, so no dialog appears and nothing is written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        // The dialog shows only once the file's bytes were copied.
        resolver.openOutputStream(uri)?.use { output -> file.inputStream().use { it.copyTo(output) } } ?: return
        asyncContext.uiThread {
            ExportActivity.showOpenImageDialog(activity, uri)
        }
    }
}
