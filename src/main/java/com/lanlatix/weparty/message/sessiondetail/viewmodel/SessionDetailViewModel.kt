package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import app.message.model.MessageItem

internal class SessionDetailViewModel {
    /**
     * Ascending by timestamp, oldest first; equal timestamps compare as 0, so a stable sort keeps
     * their incoming order.
     */
    internal class LocalAndNewMessageComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    internal class GroupNewMessageComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    internal class GroupLocalAndNewMessageComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            // Orders by serviceMessageId instead of timestamp, so group messages follow id order
            // even where timestamps disagree.
            return compareValues(o1.serviceMessageId, o2.serviceMessageId)
        }
    }

    internal class MessageSequenceComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    internal class MessageTimeComparator : Comparator<MessageItem> {
        override fun compare(o1: MessageItem, o2: MessageItem): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    /**
     * Asks only for the Basic attribute, with doCache = true.
     */
    private suspend fun loadUserInfo(toUid: Long) = ProfileModule.fetchUserInfo(toUid, doCache = true, setOf(UserAttr.Basic))

    private suspend fun loadUserTags(toUid: Long) = ProfileModule.fetchUserTagList(toUid)

    /**
     * The lookup takes a set, so the single uid is wrapped.
     */
    private suspend fun loadUserInRoom(toUid: Long) = ProfileModule.fetchUserIdMap(setOf(toUid))
}
