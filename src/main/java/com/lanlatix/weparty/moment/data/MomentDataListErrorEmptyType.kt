package com.lanlatix.weparty.moment.data

/**
 * Has no wire code. Reordering the entries changes their ordinals.
 */
enum class MomentDataListErrorEmptyType {
    // 空回复
    NoReply,

    // 网络错误
    NetError,

    // 空动态
    NoMoment,

    // 空评论
    NoMessage,

    // 空礼物
    NoGift,

    // 空点赞
    NoLike
}
