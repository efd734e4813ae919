package app.gallery.util

/**
 * The Base58 text of a hash code, as the installation check compares it ([Base58.encodeInt]).
 */
object HashEncoder {
    @JvmStatic
    fun encode(value: Int): String = Base58.encodeInt(value)
}
