package app.media.filetype

/**
 * The "quality" setting (values low, medium, high; SettingsStore.getQuality reads it with
 * valueOf). Scroll speeds, in pixels per scroll event, at which the gallery grid steps down its
 * image loading: from [lower] it loads state 2, from [upper] state 3; a jump above
 * [ignoredDelta] is not a scroll and is ignored. Higher quality keeps full loading to faster
 * scrolling.
 */
@Suppress("EnumEntryName")
enum class Quality(val lower: Int, val upper: Int, val ignoredDelta: Int) {
    low(40, 100, 1000),
    medium(80, 200, 2000),
    high(160, 400, 4000)
}
