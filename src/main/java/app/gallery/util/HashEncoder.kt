package app.gallery.util

/** The text form of a hash the installation check compares: Base58's encoding of the number. */
object HashEncoder {
    @JvmStatic fun encode(value: Int): String = Base58.encodeInt(value)
}
