package app.url

/** Supplies one URL (e.g. where the security service reads its package blacklist). */
interface UrlProvider {
    val url: String
}
