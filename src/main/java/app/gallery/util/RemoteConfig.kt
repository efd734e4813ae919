package app.gallery.util

/**
 * The remote values the About screen shows, as one object (AboutFragment holds it as `config`).
 * Each is AppConfig's, read once on first use.
 */
object RemoteConfig {
    val developer: Lazy<String> get() = AppConfig.developer
    val privacyUrl: Lazy<String> get() = AppConfig.privacyUrl
    val tosUrl: Lazy<String> get() = AppConfig.tosUrl
    val twitterLink: Lazy<String> get() = AppConfig.twitterLink
    val website: Lazy<String> get() = AppConfig.website
    val websiteTitle: Lazy<String> get() = AppConfig.websiteTitle
    val betaVersion: Lazy<Int> get() = AppConfig.betaVersion
    val showBetaLink: Lazy<Boolean> get() = AppConfig.showBetaLink
    val email: String get() = AppConfig.shared.email
}
