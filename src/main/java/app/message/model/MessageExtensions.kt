package app.message.model

/**
 * Compares field by field, covering exactly the eight constructor properties.
 */
fun CommonMessageData.isEquivalentMessage(other: CommonMessageData) = id == other.id &&
        receiver == other.receiver &&
        messageType == other.messageType &&
        title == other.title &&
        content == other.content &&
        clickAction == other.clickAction &&
        createTime == other.createTime &&
        status == other.status

/**
 * Records count as one group when unread count, last reward time and activity name all match.
 */
fun UnreadActivityRewardInfo.isSameGroupRecord(other: UnreadActivityRewardInfo) = unreadCount == other.unreadCount &&
        lastRewardTime == other.lastRewardTime &&
        activityName == other.activityName

/**
 * Exact match against either of two official session keys.
 */
fun String.isOfficialImSession() = this == "official_im_v2" || this == "official_im"
