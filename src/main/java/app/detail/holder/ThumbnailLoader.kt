package app.detail.holder

/**
 * Gives the cover actions of a page (ScrollToTopAction, ThumbnailTask's) their holder.
 */
class ThumbnailLoader(@JvmField val holder: ImageDetailHolder)
