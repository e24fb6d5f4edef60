/*
 * Bundles a gift send request: receiver ids, gift, count, scene and combo state, plus res, which
 * can be replaced.
 */
package com.lanlatix.weparty.module.gift.data

import app.common.net.ApiResponse
import app.common.data.Result2

data class SendGiftParam(
    val toUidSet: Set<Long>,
    val gift: GiftInfo?,
    val count: Int,
    val fromScene: Int,
    var combo: Int,
    var comboFlag: String?,
    val needSendGiftBroadcast: Boolean?,
    var res: Result2<ApiResponse<SendGiftRes>>,
    val topicId: Long?,
)
