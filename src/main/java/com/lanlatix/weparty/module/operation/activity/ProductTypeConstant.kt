/*
 * Maps the integer product type codes onto enum constants, localized display names and VIP tier
 * levels. The codes are not contiguous: 17 to 19 and 24 and 25 have no constant, and the values
 * jump from 55 to 100. getNameBy passes through to getDisplayName, which scans all constants for
 * the code. getByType answers from a map that is built once when the companion object loads.
 * getVipLevel compares the raw code against the six numbered VIP tiers.
 */
package com.lanlatix.weparty.module.operation.activity

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

enum class ProductTypeConstant(val type: Int) {
    Coin(0), VIP(1), Theme(2), AvatarFrame(3), Car(4), EXP(5), Diamond(6), VIP1(7), VIP2(8), VIP3(9), VIP4(10), RoomGiftLevelSpeedup(
        11
    ),
    GoodId(12), Gift(13), IntimacyExp(14),
    SuperGiftLotteryTicket(15), Ring(16), MEDAL(20), BIRTHDAY_BAG(21), VIP5(22), VIP6(
        23
    ),
    HALL_OF_FAME_TAG(26),
    SVIP(27),
    SID(41),
    UPDATE_NOTIFY(46),
    MOMENT_BG(50),
    CHAT_BUBBLE(51),
    ROOM_INFORMATION_CARD(53),
    PROFILE_HOME_DYNAMIC(54),
    LUCKY_COINS(55),
    PIN_MESSAGE(100),
    CUSTOM_THEME(101),
    CUSTOM_PROFILE_BG(102),
    CUSTOM_GIFT(103),
    CUSTOM_PROFILE_MULTIPLE_PIC(104),
    NOTE_NICK_NAME(105),
    SPECIAL_FOLLOW(106),
    SUPER_MIC(107),
    ID_SKIN(108),
    ROOM_CURTAIN(109),
    ROOM_DECORATION_CLUB(110),
    ROOM_DECORATION_ROYAL(111),
    OFFICAL_UPGRADE_FULL_SERVICE(112),
    SIGNATURE(113),
    ;

    companion object {
        @JvmStatic
        fun getNameBy(type: Int): String? {
            return getDisplayName(type)
        }

        // Null for an unknown type, empty for a known type without a display name
        private fun getDisplayName(type: Int): String? {
            // A linear scan over values() on every call; the code 17 finds no constant and returns
            // null before any string is looked up.
            val productType: ProductTypeConstant = values().find { t -> t.type == type }
                ?: return null
            // Several tiers share one string resource. For example, code 7 resolves to VIP1 and
            // shows the same commonui_vip text as codes 1, 8, 9, 10, 22 and 23.
            return when (productType) {
                Coin -> ResourceUtil.getString(R.string.commonui_coin)
                VIP -> ResourceUtil.getString(R.string.commonui_vip)
                Theme -> ResourceUtil.getString(R.string.commonui_theme)
                AvatarFrame -> ResourceUtil.getString(R.string.commonui_avatar_frame)
                Car -> ResourceUtil.getString(R.string.commonui_car)
                EXP -> ResourceUtil.getString(R.string.commonui_exp)
                Diamond -> ResourceUtil.getString(R.string.commonui_diamond)
                VIP1 -> ResourceUtil.getString(R.string.commonui_vip)
                VIP2 -> ResourceUtil.getString(R.string.commonui_vip)
                VIP3 -> ResourceUtil.getString(R.string.commonui_vip)
                VIP4 -> ResourceUtil.getString(R.string.commonui_vip)
                RoomGiftLevelSpeedup -> ResourceUtil.getString(R.string.commonui_roomgift_level_speedup)
                GoodId -> ResourceUtil.getString(R.string.commonui_good_id)
                Gift -> ResourceUtil.getString(R.string.commonui_gift)
                IntimacyExp -> ResourceUtil.getString(R.string.commonui_intimacy_exp)
                SuperGiftLotteryTicket -> ResourceUtil.getString(R.string.commonui_super_gift_lottery_ticket)
                Ring -> ResourceUtil.getString(R.string.commonui_ring)
                MEDAL -> ResourceUtil.getString(R.string.commonui_medal)
                BIRTHDAY_BAG -> ResourceUtil.getString(R.string.commonui_birthday_bag)
                VIP5 -> ResourceUtil.getString(R.string.commonui_vip)
                VIP6 -> ResourceUtil.getString(R.string.commonui_vip)
                SVIP -> ResourceUtil.getString(R.string.commonui_svip)
                CHAT_BUBBLE -> ResourceUtil.getString(R.string.commonui_bubble)
                else -> ""
            }
        }

        /**
         * Only VIP1 to VIP6 give a level. Plain VIP (code 1), SVIP (27) and every other code
         * return 0. For example, 22 matches VIP5.type and returns 5.
         */
        fun getVipLevel(type: Int): Int {
            return when (type) {
                VIP1.type -> 1
                VIP2.type -> 2
                VIP3.type -> 3
                VIP4.type -> 4
                VIP5.type -> 5
                VIP6.type -> 6
                else -> 0
            }
        }

        /**
         * associateBy keeps the last constant for a repeated key, so this map depends on every
         * type code being unique, which holds for the current entries.
         */
        private val typeMap : Map<Int, ProductTypeConstant> = ProductTypeConstant.entries.associateBy { it.type }

        /**
         * Returns null for a code with no constant, such as 17.
         */
        fun getByType(type: Int): ProductTypeConstant? {
            return typeMap[type]
        }
    }
}
