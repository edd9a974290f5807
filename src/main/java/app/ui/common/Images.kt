/*
 * Decodes PNG bitmaps stored as base64 text in the database, and tells whether a view can still be
 * drawn into.
 */
package app.ui.common

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import app.ui.common.data.AppDatabase

/**
 * Decodes the ImageData row named [name] (a base64 PNG). null when there is no such row. Blocks on
 * the database, so call it off the main thread.
 */
fun Context.loadBitmap(name: String?): Bitmap? {
    // A null name returns null without touching the database.
    val image = name?.let { AppDatabase(applicationContext as Application).imageDataDao.getImageData(it) } ?: return null
    val bytes = Base64.decode(image.data, Base64.DEFAULT)
    // BitmapFactory returns null when the bytes do not decode as an image.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/** True when the view exists and is attached to a window, so it can still be drawn into. */
fun View?.isAvailable(): Boolean = this != null && isAttachedToWindow
