package app.gallery.util

/** Base58 text of the number's four bytes. */
fun Int.encodeInt(): String = Base58.encodeInt(this)
