/*
 * Maps a decoration type to the style that draws its loading screen, building a new style object
 * on every call.
 */
package app.loading.game

import com.lanlatix.weparty.module.profile.decorate.data.DecorType

object LoadingStyleFactory {

    fun createStyle(decorType: DecorType?): LoadingStyle {
        // Compares the type's value field, so a null decorType, whose value is then null, or any
        // unlisted value falls back to DefaultLoadingStyle; callers always receive a style.
        return when (decorType?.value) {
            DecorType.ROCKET_CRUSH.value -> {
                RocketCrushLoadingLayout()
            }
            DecorType.GREEDY_BOX.value -> {
                GreedyBoxLoadingLayout()
            }
            DecorType.JACKPOT_SLOT.value -> {
                SlotProLoadingStyle()
            }
            DecorType.MINI_SLOT.value -> {
                MiniSlotLoadingStyle()
            }
            DecorType.RUSSIAN_ROULETTE.value -> {
                RouletteLoadingLayout()
            }
            DecorType.TEXAS_COWBOY.value -> {
                TexasLoadingStyle()
            }
            DecorType.DRAGON_TIGER_FIGHT.value -> {
                DragonTigerLoadingStyle()
            }
            DecorType.UEFA.value -> {
                UefaLoadingLayout()
            }
            else -> DefaultLoadingStyle()
        }
    }
}
