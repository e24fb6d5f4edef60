/*
 * Maps numeric product type codes to enum constants and to localized display names fetched through
 * AabViewUtil.getString. Codes are not contiguous: 17 to 19 have no constant, so lookups for them,
 * or for any other unknown code, return null. All VIP tiers, VIP and VIP1 to VIP6, share one
 * display string.
 */
package com.lanlatix.weparty.operation.activity

import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.R

enum class ProductTypeConstant(val type: Int) {
    Coin(0),
    VIP(1),
    Theme(2),
    AvatarFrame(3),
    Car(4),
    EXP(5),
    Diamond(6),
    VIP1(7),
    VIP2(8),
    VIP3(9),
    VIP4(10),
    RoomGiftLevelSpeedup(11),
    GoodId(12),
    Gift(13),
    IntimacyExp(14),
    SuperGiftLotteryTicket(15),
    Ring(16),
    MEDAL(20),
    BIRTHDAY_BAG(21),
    VIP5(22),
    VIP6(23);

    companion object {
        /**
         * Static entry point for Java callers; it only forwards to getNameByType.
         */
        @JvmStatic
        fun getNameBy(i: Int): String? {
            return ProductTypeConstant.getNameByType(i)
        }

        fun getNameByType(type: Int): String? {
            // Linear scan over all constants. Each code is unique, so at most one matches. For
            // example, 9 finds VIP3 and yields the commonui_vip string, while 17 finds nothing and
            // the whole call returns null.
            val constant = ProductTypeConstant.values().find { it.type == type }
            return constant?.run {
                // The when is used as a value, so it must cover every constant; adding a constant
                // without a branch here fails to compile.
                when (this) {
                    Coin -> AabViewUtil.getString(R.string.commonui_coin)
                    VIP -> AabViewUtil.getString(R.string.commonui_vip)
                    Theme -> AabViewUtil.getString(R.string.commonui_theme)
                    AvatarFrame -> AabViewUtil.getString(R.string.commonui_avatar_frame)
                    Car -> AabViewUtil.getString(R.string.commonui_car)
                    EXP -> AabViewUtil.getString(R.string.commonui_exp)
                    Diamond -> AabViewUtil.getString(R.string.commonui_diamond)
                    VIP1 -> AabViewUtil.getString(R.string.commonui_vip)
                    VIP2 -> AabViewUtil.getString(R.string.commonui_vip)
                    VIP3 -> AabViewUtil.getString(R.string.commonui_vip)
                    VIP4 -> AabViewUtil.getString(R.string.commonui_vip)
                    RoomGiftLevelSpeedup -> AabViewUtil.getString(
                        R.string.commonui_roomgift_level_speedup
                    )
                    GoodId -> AabViewUtil.getString(R.string.commonui_good_id)
                    Gift -> AabViewUtil.getString(R.string.commonui_gift)
                    IntimacyExp -> AabViewUtil.getString(R.string.commonui_intimacy_exp)
                    SuperGiftLotteryTicket -> AabViewUtil.getString(R.string.commonui_super_gift_lottery_ticket)
                    Ring -> AabViewUtil.getString(R.string.commonui_ring)
                    MEDAL -> AabViewUtil.getString(R.string.commonui_medal)
                    BIRTHDAY_BAG -> AabViewUtil.getString(R.string.commonui_birthday_bag)
                    VIP5 -> AabViewUtil.getString(R.string.commonui_vip)
                    VIP6 -> AabViewUtil.getString(R.string.commonui_vip)
                }
            }
        }
    }
}
