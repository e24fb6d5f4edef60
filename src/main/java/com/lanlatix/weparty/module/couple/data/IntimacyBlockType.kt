package com.lanlatix.weparty.module.couple.data

/**
 * Why an action needs an intimacy relation with the user first (the no-intimacy reminder dialog
 * picks its tip by it).
 */
enum class IntimacyBlockType {
    // sending a gift only a cp or friend may receive
    SendExclusiveGift
}
