package app.detail.holder

/**
 * One cover action (ReloadImageAction, TextInputHandler) of a page, through its loader.
 */
class ThumbnailTask(@JvmField val loader: ThumbnailLoader)
