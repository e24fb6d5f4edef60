package referrer

/**
 * The Play install referrer's fields: utm_source, utm_campaign, utm_content (referrer: the ad
 * network's utm data) and gclid, with the install's begin time (seconds).
 */
data class ReferrerDetails2(
    val source: String,
    val campaign: String,
    val referrer: String,
    val gclid: String,
) {
    var installBeginTime: Long = 0

    companion object {
        fun empty() = ReferrerDetails2("", "", "", "")
    }
}
