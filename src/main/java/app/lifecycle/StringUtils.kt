package app.lifecycle

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.io.File
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

/**
 * Compiled once, on first use.
 */
private val accentPattern by lazy { "\\p{InCombiningDiacriticalMarks}+".toRegex() }

val String.asHtml: Spanned
  get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    // Same parsing as the older one-argument call on earlier versions.
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
  } else {
    @Suppress("DEPRECATION")
    Html.fromHtml(this)
  }

/**
 * Splits the receiver at the file separator and returns the integer quotient
 * of the first two parts, or the receiver itself if it has no separator.
 */
val String.divSlash: String
  get() {
    // For example "6/4" gives "1"; a part that is not a number counts as 1, so "6/" gives "6".
    if (!contains(File.separatorChar)) return this
    val top = split(File.separatorChar)
    val a = top[0].parseIntOr(1)
    val b = top[1].parseIntOr(1)
    if (b == 0) return this
    return (a / b).toString()
  }

/**
 * Null or shorter than len gives ""; "abc" with len 2 gives "AB".
 */
fun String?.capitalizePrefix(len: Int): String = when {
  this != null && this.length >= len ->
    substring(range = 0 until len).uppercase(locale = Locale.US)
  else -> ""
}

/**
 * Calls [trim] and [lowercase] on the receiver string.
 */
val String.lower: String
  get() = trim().lowercase(Locale.getDefault())

/**
 * Removes the characters that are not allowed in file names.
 */
val String.removeInvalidCharactersForFileName: String
  get() {
    // Removes backslash, slash, colon, asterisk, question mark, double quote, angle brackets and
    // pipe.
    val pattern = Pattern.compile("[\\\\/:*?\"<>|]")
    val m = pattern.matcher(this)
    return m.replaceAll("")
  }

/**
 * Returns the integer this string represents, or [ifNull]
 * in case the string is null or couldn't be parsed.
 *
 * @param[ifNull] The number to return in case the String couldn't be parsed as an Int.
 */
fun String?.parseIntOr(ifNull: Int): Int {
  if (this == null) return ifNull
  // The return inside leaves the function directly, so getOrElse only runs when parsing fails.
  return runCatching {
    // try to parse a normal number
    return this.toInt()
  }.getOrElse {
    ifNull
  }
}

fun String.removeAccents(): String {
  // NFD splits "é" into "e" plus a combining mark, which the pattern then removes.
  val s = Normalizer.normalize(this, Normalizer.Form.NFD)
  return accentPattern.replace(s, "")
}

/**
 * If the length is at least [maxLength] + 3, cuts the string down to
 * [maxLength] characters and marks the cut with an ellipsis.
 *
 * @param[inverse] Whether to keep the end of the string and cut its start.
 * @param[maxLength] Number of characters kept from the string.
 */
fun String.trimIfTooLong(inverse: Boolean, maxLength: Int): String {
  // With maxLength 5, "abcdefg" stays whole and "abcdefgh" becomes "abcde…".
  val safeMaxLength = maxLength + 3
  return when {
    length < safeMaxLength -> return this
    inverse -> "…" + this.substring(startIndex = length - maxLength, endIndex = length)
    else -> substring(startIndex = 0, endIndex = maxLength) + "…"
  }
}

/**
 * [asHtml] in call form.
 */
fun String.toHtml(): Spanned = asHtml

/**
 * [removeInvalidCharactersForFileName] in call form.
 */
fun String.removeInvalidFileNameChars(): String = removeInvalidCharactersForFileName

/**
 * The string helpers under the names Java and the older Kotlin code call them by.
 */
object StringUtils {
  @JvmStatic fun toHtml(text: String): Spanned = text.asHtml
  @JvmStatic fun sanitize(name: String): String = name.removeInvalidCharactersForFileName
  @JvmStatic fun toLowerCaseTrimmed(text: String): String = text.lower
  @JvmStatic fun capitalizePrefix(text: String?, len: Int): String = text.capitalizePrefix(len)
  @JvmStatic fun removeAccents(text: String): String = text.removeAccents()
  @JvmStatic fun parseIntOr(text: String?, ifNull: Int): Int = text.parseIntOr(ifNull)
}
