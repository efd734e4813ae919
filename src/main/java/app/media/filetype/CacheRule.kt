package app.media.filetype

/** Five values kept together; equal and hashed by all five. */
data class CacheRule<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
