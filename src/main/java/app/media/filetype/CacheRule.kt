package app.media.filetype

/**
 * A cache rule as five values, for example CipherKeys.PDF_RULE = ("pdf", 3, 3600, 300, 40).
 * A data class: its equals and hashCode come from the five values.
 */
data class CacheRule<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
