package app.room.notify

/**
 * 押注用户列表
 */
data class LuckyGameBetUserList(val uids: Set<Long>, val currRoundNum: Int)
