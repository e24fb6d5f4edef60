/*
 * Holds the family group chat switch as an Int and compares by that value alone.
 */
package com.lanlatix.weparty.module.profile.decorate.data

// 是否开启家族群聊
//0：关闭
//1：开启
class FamilyGroupChatDecor(val open: Int) : DecorItem(DecorType.USER_CONFIG_FAMILY_GROUP_CHAT) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyGroupChatDecor) return false

        return open == other.open
    }

    override fun hashCode(): Int {
        // The hash is the raw flag, e.g. open 1 hashes to 1; isContentSame is not overridden, so
        // it stays the base false.
        return open
    }

    override fun toString(): String {
        return "FamilyGroupChatDecor(open=$open)"
    }


}
