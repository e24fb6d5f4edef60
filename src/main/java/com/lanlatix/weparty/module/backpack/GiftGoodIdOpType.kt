package com.lanlatix.weparty.module.backpack

/** What the receiver of a good id sent as a gift does with it (goods/hangingGiftGoodId's type). */
enum class GiftGoodIdOpType(val type: Int) {
    Receive(1),
    Reject(2);
}
