/*
 * Lists decoration, feature-switch and game kinds, each bound to an integer code. The codes are
 * not in ascending order and include negative values, with EMPTY (-1) as the fallback. The
 * companion maps game-name strings and integer codes back to entries, and groups the two
 * lucky-game kinds.
 */
package com.lanlatix.weparty.module.profile.decorate.data

enum class DecorType(val value: Int) {
    AVATAR_FRAME(0),//头像框
    HIGH_POTENTIAL_VIBRATION_PROMPT(6),
    USER_ROOM_GIFT_LEVEL_UP_SPEEDUP(7),
    USER_WHATSAPP_NUMBER(8),
    USER_INVISIBLE_JOIN(13), //隐身功能
    SUPER_WINNER(23),
    IM_LEVEL_LIMIT(27),
    LUDO_QUICK_PLAY(28),
    ROOM_PK_CONFIG(34),
    DELETE_ACCOUNT(38),
    SVIP_USER_SWITCH(41),
    GAME_TAB_SWITCH(42),
    USER_CONFIG_FAMILY_GROUP_CHAT(45),
    USER_UPLOAD_COVER(62),//我的主页-封面
    MOMENT_BG(64), //动态背景
    CHAT_BUBBLE(65),//气泡
    ENTRY_EFFECTS(66),//进场特效
    INFORMATION_CARD(67),//信息卡片
    HOME_DYNAMIC(68),
    MIC_VOICEPRINT(69),//会员语音声波
    LUCKY_FRUIT_GAME(21), // 幸运水果拉斯
    JACKPOT(22),
    FISHING_GAME(35), //捕鱼游戏
    TEEN_PATTI(37), //梭哈
    GREEDY_PRO(39), //贪婪魔盒
    PYRAMID_SLOTS(40), //神秘塔
    LUCKY_PRO(46), //福花
    JACKPOT_SLOT(47),
    GREEDY_BOX(48), //贪婪魔盒
    RUSSIAN_ROULETTE(49),
    TEXAS_COWBOY(50),
    ROCKET_CRUSH(51),
    MINI_SLOT(91),
    UEFA(101), // 足球
    DRAGON_TIGER_FIGHT(102), // 龙虎
    FRUIT_PARTY(-2),
    CONFIG_ENABLE_LUCKY_COIN_SUPPORT(92),//房间内幸运币状态
    GAME_ENABLE_PERSONAL_FRUIT_LOTTERY(95),//水果抽奖
    SUPER_ROCKET(96),//超级火箭
    CONFIG_ENABLE_LUCKY_GAME_RANK(97),//幸运水果游戏内排行榜入口
    SHOW_CONFIG_MONEY_TREE(98),//摇钱树
    PROBABILITY_GAME_ROOM_TAB(100),
    USER_CONFIG_GIFT_FRUIT_GAME(103),//送礼闯关
    USER_CONFIG_SIGNATURE(104),
    USER_CONFIG_WEALTH_CHARGE_VIEW(106),
    USER_CONFIG_WEALTH_REMARK(107),
    EMPTY(-1);

    companion object {
        fun findByGameName(game: String): DecorType {
            // Matching ignores case because the input is upper-cased with a locale-independent
            // rule, so "texas_cowboy" gives TEXAS_COWBOY. Only these seven names are recognised;
            // any other string, including an empty one, returns EMPTY rather than null.
            when (game.uppercase()) {
                "MINI_SLOT" -> return MINI_SLOT
                "JACKPOT_SLOT" -> return JACKPOT_SLOT
                "TEXAS_COWBOY" -> return TEXAS_COWBOY
                "ROCKET_CRUSH" -> return ROCKET_CRUSH
                "RUSSIAN_ROULETTE" -> return RUSSIAN_ROULETTE
                "GREEDY_BOX" -> return GREEDY_BOX
                "TEEN_PATTI" -> return TEEN_PATTI
            }
            return EMPTY
        }

        /**
         * Builds a new list on each call, with LUCKY_PRO before LUCKY_FRUIT_GAME.
         */
        fun getLuckyGameTypes() = listOf(LUCKY_PRO, LUCKY_FRUIT_GAME)

        /**
         * Scans the entries in declaration order. Every code is distinct, so at most one entry
         * matches: 66 gives ENTRY_EFFECTS, -1 gives EMPTY, and an unlisted code such as 5 gives
         * null, unlike findByGameName, which returns EMPTY.
         */
        fun fromValue(value: Int): DecorType? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
