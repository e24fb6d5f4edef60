package com.lanlatix.weparty.module.family.data

/**
 * How new family group messages are shown: with their number, or with a red dot only.
 */
enum class GroupMsgRemindType(val type: Int) {
    NUMBER(0),
    RED_DOT(1)
}
