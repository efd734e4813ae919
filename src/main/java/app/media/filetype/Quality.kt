package app.media.filetype

/**
 * The thumbnail quality setting; the constants are named as the setting stores them. While the
 * grid scrolls, a move of at most [ignoredDelta] px leaves the scroll state alone; from [lower] px
 * the scroll counts as fast and from [upper] px as fastest, and thumbnails load less.
 */
@Suppress("EnumEntryName")
enum class Quality(val ignoredDelta: Int, val lower: Int, val upper: Int) {
    low(4, 20, 60),
    medium(8, 40, 120),
    high(12, 80, 240);
}
