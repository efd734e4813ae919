package app.detail.holder

/**
 * Gives the info-panel actions of a page (AssignFileAction, DetailClickListener) their holder.
 */
class DetailBinder(@JvmField val holder: ViewHolderHelper)
