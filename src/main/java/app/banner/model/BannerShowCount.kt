/*
 * Pairs a timestamp with a banner display count; equality and hashing cover both fields, and since
 * both are var, changing one alters the hash of an instance already stored in a hash-based
 * collection.
 */
package app.banner.model

/**
 * banner 展示数量
 */
data class BannerShowCount(
    var timestamp: Long, // 时间戳
    var count: Int // banner 展示次数
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerShowCount) { return false }

        if (timestamp != other.timestamp) { return false }
        if (count != other.count) { return false }

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        // Combines both fields so that equal objects always hash equally.
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "BannerShowCount(ts=$timestamp, count=$count)"
    }
}
