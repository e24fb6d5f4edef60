/*
 * Supplies a fixed address of a JSON package blacklist as the UrlProvider value.
 */
package app.blacklist

import app.url.UrlProvider

class BlacklistUrlProvider : UrlProvider {
    override val url: String
        get() = "https://cdn.example/security_config/blacklist_packages.json"
}
