package youtube.link

import android.webkit.CookieManager

fun extractVideoId(url: String?): String? {
    if (url == null) return null

    // 匹配标准YouTube URL的正则表达式
    val pattern = "(?:youtu\\.be\\/|youtube(?:-nocookie)?\\.com\\/(?:embed\\/|v\\/|shorts\\/|watch\\?v=|watch\\?.+&v=))([\\w-]{11})"

    // Group 1 is an 11-character id of word characters or '-'. For example, "watch?t=5&v=ID" also
    // matches.
    val regex = pattern.toRegex()
    val matchResult = regex.find(url)

    // 返回匹配到的视频ID
    return matchResult?.groups?.get(1)?.value
}

/**
 * 检查Google登录状态
 */
fun isGoogleLoggedIn(): Boolean {
    return CookieManager.getInstance()
        .getCookie("https://accounts.google.com")
        ?.contains("SID") == true
}
