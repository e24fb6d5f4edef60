/*
 * Declares checks of whether a URL is allowed or blocked, and replacement of the host list.
 */
package app.web.whitelist

interface   UrlFilter {
    fun isAllowed(url: String): Boolean
    fun isBlocked(url: String): Boolean
    fun updateHosts(hosts: List<String>)
}
