/*
 * Maps a lucky-game type, plus a config string, to Android drawable and string resource ids for
 * its icon and name. Both functions match on the type's type field rather than on the constant
 * itself, so two constants sharing a value would hit the first matching branch. A null type or an
 * unmatched value yields 0, which is not a usable resource id, so callers must check for it. Only
 * the UEFA branch reads configType.
 */
package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.R

object GameResourceMapper {
    /**
     * Returns 0 when type is null or its type value matches no branch; configType is ignored for
     * every type except UEFA.
     */
    fun getGameIconRes(type: LuckyGameType?, configType: String?): Int {
        return when (type?.type) {
            LuckyGameType.LUCKY_FRUIT.type -> R.drawable.common_lucky_fruit_ic
            LuckyGameType.GREEDY_PRO.type -> R.drawable.common_greedy_ic
            LuckyGameType.JACKPOT.type -> R.drawable.common_jackpot_ic
            LuckyGameType.PYRAMID_SLOTS.type -> R.drawable.common_pyramid_slots_ic
            LuckyGameType.FISHING_GAME.type -> R.drawable.common_fishing_ic
            LuckyGameType.TEEN_PATTI.type -> R.drawable.common_teen_patti_ic
            LuckyGameType.JACKPOT_SLOT.type -> R.drawable.common_jackpot_slot_ic
            LuckyGameType.GREEDY_BOX.type -> R.drawable.common_greedy_box_ic
            LuckyGameType.LUCKY_PRO.type -> R.drawable.common_lucky_pro_ic
            LuckyGameType.LUCKY_77.type -> R.drawable.common_lucky_77_ic
            LuckyGameType.ROCKET_CRUSH.type -> R.drawable.common_rocket_crush_ic
            LuckyGameType.TEXAS_COWBOY.type -> R.drawable.common_texas_cowboy_ic
            LuckyGameType.RUSSIAN_ROULETTE.type -> R.drawable.common_russian_roulette_ic
            LuckyGameType.FRUIT_PARTY.type -> R.drawable.common_game_fruit_party_ic
            LuckyGameType.DRAGON_TIGER_FIGHT.type -> R.drawable.common_dragon_tiger_ic
            LuckyGameType.UEFA.type -> {
                // Example: UEFA with configType equal to CRICKET's configTypes gives the IPL icon;
                // a null or any other string gives the UEFA icon.
                if (configType == UefaType.CRICKET.configTypes) R.drawable.common_game_ipl_ic else R.drawable.common_game_uefa_ic
            }
            else -> 0
        }
    }

    /**
     * Same dispatch as getGameIconRes, but returns a string resource id, again 0 for null or
     * unmatched types.
     */
    fun getGameNameRes(type: LuckyGameType?, configType: String?): Int {
        return when (type?.type) {
            LuckyGameType.LUCKY_FRUIT.type -> R.string.common_lucky_fruit
            LuckyGameType.GREEDY_PRO.type -> R.string.common_greedy_pro
            LuckyGameType.JACKPOT.type -> R.string.common_jackpot
            LuckyGameType.JACKPOT_SLOT.type -> R.string.common_jackpot_slot
            LuckyGameType.GREEDY_BOX.type -> R.string.common_greedy_box
            LuckyGameType.FISHING_GAME.type -> R.string.common_fishing
            LuckyGameType.TEEN_PATTI.type -> R.string.common_teen_patti
            LuckyGameType.PYRAMID_SLOTS.type -> R.string.common_pyramid_slots
            LuckyGameType.LUCKY_PRO.type -> R.string.common_lucky_pro
            LuckyGameType.RUSSIAN_ROULETTE.type -> R.string.common_russian_roulette
            LuckyGameType.TEXAS_COWBOY.type -> R.string.common_texas_cowboy
            LuckyGameType.ROCKET_CRUSH.type -> R.string.common_rocket_crush
            // LUCKY_77 reuses the common_greedy_personal string.
            LuckyGameType.LUCKY_77.type -> R.string.common_greedy_personal
            LuckyGameType.FRUIT_PARTY.type -> R.string.common_fruit_party
            LuckyGameType.DRAGON_TIGER_FIGHT.type -> R.string.common_dragon_tiger_fight
            // Mirrors the icon choice, so a UEFA entry's name and icon always come from the same
            // cricket-or-UEFA branch.
            LuckyGameType.UEFA.type -> if (configType == UefaType.CRICKET.configTypes) R.string.common_game_ipl else R.string.common_game_uefa
            else -> 0
        }
    }
}
