package youtube.link

import android.webkit.CookieManager

// Reads YouTube links pasted or clicked by the user, and the web view's Google sign-in
object YoutubeLinkUtil {

    private val videoIdRegex = Regex("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/)([A-Za-z0-9_-]{11})")

    /** The 11-character video id of a YouTube link, or null when the link names none. */
    fun extractVideoId(link: String): String? = videoIdRegex.find(link)?.groupValues?.get(1)

    /** Whether the web view holds Google's session cookie, i.e. the user signed in on the Google pages. */
    val isGoogleLoggedIn: Boolean
        get() = CookieManager.getInstance().getCookie("https://accounts.google.com")?.contains("SID=") == true
}
