// Stand-in for the Facebook share SDK's content model (com.facebook.share.model): the SDK needs a
// Facebook app id and its service. Plain holders of what the builders are given.
package com.facebook.share.model

import android.graphics.Bitmap
import android.net.Uri

class ShareHashtag private constructor(val hashtag: String?) {
    class Builder {
        private var hashtag: String? = null
        fun setHashtag(hashtag: String?): Builder = apply { this.hashtag = hashtag }
        fun build() = ShareHashtag(hashtag)
    }
}

/**
 * Holds only the hashtag; the SDK's ShareContent also carries contentUrl, peopleIds, placeId,
 * pageId and ref.
 */
open class ShareContent(val shareHashtag: ShareHashtag?)

class ShareLinkContent private constructor(shareHashtag: ShareHashtag?, val contentUrl: Uri?) :
    ShareContent(shareHashtag) {
    class Builder {
        private var hashtag: ShareHashtag? = null
        private var url: Uri? = null
        fun setShareHashtag(hashtag: ShareHashtag?): Builder = apply { this.hashtag = hashtag }
        fun setContentUrl(url: Uri?): Builder = apply { this.url = url }
        fun build() = ShareLinkContent(hashtag, url)
    }
}

/**
 * Bitmap only; the SDK's SharePhoto also takes imageUrl and a caption.
 */
class SharePhoto private constructor(val bitmap: Bitmap?) {
    class Builder {
        private var bitmap: Bitmap? = null
        fun setBitmap(bitmap: Bitmap?): Builder = apply { this.bitmap = bitmap }
        fun build() = SharePhoto(bitmap)
    }
}

class SharePhotoContent private constructor(shareHashtag: ShareHashtag?, val photos: List<SharePhoto>) :
    ShareContent(shareHashtag) {
    class Builder {
        private var hashtag: ShareHashtag? = null
        private val photos = mutableListOf<SharePhoto>()
        fun addPhoto(photo: SharePhoto): Builder = apply { photos.add(photo) }
        fun setShareHashtag(hashtag: ShareHashtag?): Builder = apply { this.hashtag = hashtag }
        fun build() = SharePhotoContent(hashtag, photos.toList())
    }
}
