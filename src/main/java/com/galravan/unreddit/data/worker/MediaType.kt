package com.galravan.unreddit.data.worker

/**
 * Kind of a downloaded media file; it picks the MediaStore collection or the public directory.
 */
enum class MediaType { IMAGE, VIDEO, AUDIO, ANY }
