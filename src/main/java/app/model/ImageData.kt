package app.model

/** An image by its URL. */
class ImageData(val url: String)
