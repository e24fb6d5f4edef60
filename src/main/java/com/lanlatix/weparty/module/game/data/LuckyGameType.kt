package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import web.links.WebUrls

/**
 * The lucky (probability) games. type is the game's code on the server (the value of its decor
 * type where it has one); decorType keys its show config, globalConfigType its offline package
 * version config, roomNotifyType its win broadcast and calneNorType its play-centre entry.
 */
enum class LuckyGameType(
    val type: Int,
    val decorType: DecorType?,
    val globalConfigType: GlobalConfigType?,
    val roomNotifyType: RoomNotifyType?,
    val calneNorType: CalneNorType?,
) {
    LUCKY_FRUIT(21, DecorType.LUCKY_FRUIT_GAME, null, RoomNotifyType.LuckyFruit, CalneNorType.LUCKY_FRUIT),
    LUCKY_PRO(46, DecorType.LUCKY_PRO, null, RoomNotifyType.GREEDY_PRO_NOTIFY, CalneNorType.LUCKY_PRO),
    GREEDY_PRO(39, DecorType.GREEDY_PRO, null, RoomNotifyType.NEW_GREEDY_PRO_REWARD_NOTIFY, CalneNorType.GREEDY_PRO),
    JACKPOT(22, DecorType.JACKPOT, null, RoomNotifyType.Slot, CalneNorType.JACKPOT),
    JACKPOT_SLOT(47, DecorType.JACKPOT_SLOT, GlobalConfigType.GLOBAL_JACKPOT_SLOT_VERSION_INFO, RoomNotifyType.SlotPro, CalneNorType.JACKPOT_SLOT),
    GREEDY_BOX(48, DecorType.GREEDY_BOX, GlobalConfigType.GLOBAL_GREEDY_BOX_VERSION_INFO, RoomNotifyType.GREEDY_BOX_NOTIFY, CalneNorType.GREEDY_BOX),
    LUCKY_77(105, null, null, RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY, CalneNorType.GREEDY_PERSONAL),
    TEEN_PATTI(37, DecorType.TEEN_PATTI, GlobalConfigType.GLOBAL_TEEN_PARTI_VERSION_INFO, RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY, CalneNorType.TEEN_PATTI),
    RUSSIAN_ROULETTE(49, DecorType.RUSSIAN_ROULETTE, GlobalConfigType.GLOBAL_RUSSION_TURNTABLE_VERSION_INFO, RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY, CalneNorType.RUSSIAN_ROULETTE),
    TEXAS_COWBOY(50, DecorType.TEXAS_COWBOY, GlobalConfigType.GLOBAL_TEXAS_COWBOY_VERSION_INFO, RoomNotifyType.TEXAS_COWBOY_NOTIFY, CalneNorType.TEXAS_COWBOY),
    ROCKET_CRUSH(51, DecorType.ROCKET_CRUSH, GlobalConfigType.GLOBAL_ROCKET_CRUSH_VERSION_INFO, RoomNotifyType.ROCKET_CRUSH_NOTIFY, CalneNorType.ROCKET_CRUSH),
    DRAGON_TIGER_FIGHT(102, DecorType.DRAGON_TIGER_FIGHT, GlobalConfigType.GLOBAL_DRAGON_TIGER_FIGHT_VERSION_INFO, RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY, CalneNorType.DRAGON_TIGER_FIGHT),
    UEFA(101, DecorType.UEFA, GlobalConfigType.GLOBAL_UEFA_VERSION_INFO, RoomNotifyType.UEFA_REWARD_NOTIFY, CalneNorType.UEFA),
    FRUIT_PARTY(-2, DecorType.FRUIT_PARTY, null, null, CalneNorType.FRUIT_PARTY),
    FISHING_GAME(35, DecorType.FISHING_GAME, null, null, CalneNorType.FISHING),
    PYRAMID_SLOTS(40, DecorType.PYRAMID_SLOTS, null, null, CalneNorType.PYRAMID_SLOTS),
    MINI_SLOT(91, DecorType.MINI_SLOT, GlobalConfigType.GLOBAL_MINI_SLOT_VERSION_INFO, RoomNotifyType.NEW_SLOT_REWARD_NOTIFY, null),
    GIFT_FRUIT(103, DecorType.USER_CONFIG_GIFT_FRUIT_GAME, null, null, null),
    UNKNOWN(-1, null, null, null, null);

    /** Display order of the games (rank boards, broadcast switches). */
    val index: Int get() = ordinal

    /**
     * What runs the game: an H5 page, a Cocos package (the version config of globalConfigType) in a
     * half-screen dialog of the given height/width ratio, or a BS page; UNKNOWN when it has none.
     */
    val config: GameEngine
        get() = when (this) {
            LUCKY_FRUIT -> GameEngine.H5(WebUrls.greedyUrl, showDot = true)
            LUCKY_PRO -> GameEngine.H5(WebUrls.wyakGreedyUrl, showDot = true)
            GREEDY_PRO -> GameEngine.H5(WebUrls.greedyProUrl)
            JACKPOT -> GameEngine.H5(WebUrls.slotUrl)
            LUCKY_77 -> GameEngine.H5(WebUrls.greedyPersonalUrl)
            GIFT_FRUIT -> GameEngine.H5(WebUrls.giftGreedyUrl)
            JACKPOT_SLOT, GREEDY_BOX, TEEN_PATTI, RUSSIAN_ROULETTE, TEXAS_COWBOY, ROCKET_CRUSH,
            DRAGON_TIGER_FIGHT, UEFA, MINI_SLOT -> GameEngine.Cocos(COCOS_ASPECT_RATIO)
            FISHING_GAME, PYRAMID_SLOTS -> GameEngine.BsGameEngine
            FRUIT_PARTY, UNKNOWN -> GameEngine.UnknownGameEngine
        }

    val h5Config: GameEngine.H5? get() = config as? GameEngine.H5

    val cocosConfig: GameEngine.Cocos? get() = config as? GameEngine.Cocos

    companion object {
        private const val COCOS_ASPECT_RATIO = 1.2F

        /** Every game; UNKNOWN is only a fallback key. */
        fun all(): List<LuckyGameType> = entries.filter { it != UNKNOWN }

        val all: List<LuckyGameType> get() = all()

        fun allTypes(): List<LuckyGameType> = all()

        /** The games a lucky game room (mic mode) can run. */
        fun roomGames(): List<LuckyGameType> = listOf(LUCKY_FRUIT, LUCKY_PRO)

        /** The games that check the mic seats before they open (BS games). */
        fun micGames(): List<LuckyGameType> = bsTypes()

        /** The games that open in a half-screen panel from the game centre. */
        fun panelGames(): List<LuckyGameType> = (h5Types() + cocosTypes()) - roomGames().toSet()

        /** The games with a play-centre entry. */
        fun enabledGames(): List<LuckyGameType> = all().filter { it.calneNorType != null }

        fun h5Types(): List<LuckyGameType> = all().filter { it.config is GameEngine.H5 }

        fun cocosTypes(): List<LuckyGameType> = all().filter { it.config is GameEngine.Cocos }

        fun bsTypes(): List<LuckyGameType> = all().filter { it.config is GameEngine.BsGameEngine }

        /** The lucky game room games first, then the others (rank settlement order). */
        fun getPrimaryTypes(): List<LuckyGameType> = roomGames()

        fun getSecondaryTypes(): List<LuckyGameType> = enabledGames() - roomGames().toSet()

        fun fromValue(value: Int?): LuckyGameType? = value?.let { LuckyGameTypeTypeMap()[it] }

        fun fromType(value: Int?): LuckyGameType? = fromValue(value)

        fun fromDecorType(decorType: DecorType?): LuckyGameType? = decorType?.let { LuckyGameTypeDecorTypeMap()[it] }

        fun fromGlobalConfigType(configType: GlobalConfigType?): LuckyGameType? =
            configType?.let { LuckyGameTypeGlobalConfigTypeMap()[it] }

        fun fromConfigType(configType: GlobalConfigType?): LuckyGameType? = fromGlobalConfigType(configType)

        fun fromRoomNotifyType(notifyType: RoomNotifyType?): LuckyGameType? =
            notifyType?.let { LuckyGameTypeRoomNotifyTypeMap()[it] }

        fun fromCalneNorType(calneNorType: CalneNorType?): LuckyGameType? =
            calneNorType?.let { LuckyGameTypeCalneNorTypeMap()[it] }
    }
}
