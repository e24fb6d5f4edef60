/*
 * Each entrance carries a fixed int code from 0 to 3, in declaration order.
 */
package com.lanlatix.weparty.operation.rechargepackage.data

enum class EntranceType(val value: Int) {
    WALLET_COIN(0), // 金币钱包
    ROOM_OPERATION(1), // 房间内运营位入口
    GIFT_PANEL(2), // 礼物面板入口
    GIFT_PANEL_FIRST(3); // 礼物面板入口第一次

    companion object
}
