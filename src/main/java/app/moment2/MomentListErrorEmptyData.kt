/*
 * Describes a placeholder row for an error or empty state in a moment list. It carries the empty
 * type, an optional height, and like, comment and topic-deleted values. It plugs into list diffing
 * through DiffItem, where any two instances count as the same item and differ only by content.
 */
package app.moment2

import com.lanlatix.weparty.moment.data.MomentDataListErrorEmptyType

class MomentListErrorEmptyData(
    val emptyType: MomentDataListErrorEmptyType,
    val height: Int? = null,
    val likeCount: Long? = 0,
    val commentCount: Long? = 0,
    val topicDelete: Boolean? = false
) : DiffItem {
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // A newItem of another type is never equal in content; otherwise all five fields must
        // match.
        val otherItem = newItem as? MomentListErrorEmptyData ?: return false
        return emptyType == otherItem.emptyType
                && height == otherItem.height
                && likeCount == otherItem.likeCount
                && commentCount == otherItem.commentCount
                && topicDelete == otherItem.topicDelete
    }

    /**
     * Identity ignores every field, so two placeholders with different emptyType still count as
     * the same item, and only areContentsTheSame tells them apart.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is MomentListErrorEmptyData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentListErrorEmptyData) return false

        if (emptyType != other.emptyType) return false
        if (height != other.height) return false
        if (likeCount != other.likeCount) return false
        if (commentCount != other.commentCount) return false
        if (topicDelete != other.topicDelete) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emptyType.hashCode()
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (likeCount?.hashCode() ?: 0)
        result = 31 * result + (commentCount?.hashCode() ?: 0)
        result = 31 * result + (topicDelete?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MomentListErrorEmptyData(emptyType=$emptyType, height=$height, likeCount=$likeCount, commentCount=$commentCount, topicDelete=$topicDelete)"
    }

}
