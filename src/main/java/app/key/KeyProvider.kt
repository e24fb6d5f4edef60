package app.key

/**
 * The two keys of the app's own links (Router.buildFullPath): sourceKey is the link scheme and
 * fallbackKey its host.
 */
interface KeyProvider {
    val sourceKey: String
    val fallbackKey: String
}
