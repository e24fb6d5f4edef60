/*
 * Declares one callback that receives the clicked link's URL as a string.
 */
package youtube.bridge

/**
 * Youtube网页中视频链接点击回调
 */
interface VideoLinkClickListener {
    fun onVideoLinkClick(url: String)
}
