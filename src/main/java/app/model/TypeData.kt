package app.model

/** A kind of item shown as a card with its image (item_backup_type). */
class TypeData(@JvmField val image: ImageData?)
