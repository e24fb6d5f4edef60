package com.lanlatix.weparty.module.level.data

// Why the VIP guide (/vip_guide, "extra_block_type") was opened: an action the user's VIP level
// does not allow yet
enum class VipBlockType(val type: Int) {
    OpenSuperMic(1),
    SendVipGift(2)
}
