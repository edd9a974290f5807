package app.ui.common.data.dao

import com.renmemex.wildrift_hero_build.models.ImageData

/**
 * Looks up one stored image by its string id and writes images in batches.
 */
interface ImageDataDao {
    fun getImageData(id: String): ImageData?
    fun insertAll(images: List<ImageData>)
}
