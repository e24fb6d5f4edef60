/*
 * Abstracts a login backend that supplies tokens, user identity, scopes and auth URLs.
 */
package app.login.api

interface LoginProvider {
    fun getAccessToken(): String

    fun buildAuthUrl(str: String): String

    fun getUserId(): String

    fun getScopes(): List<String>

    fun isLoggedIn(): Boolean
}
