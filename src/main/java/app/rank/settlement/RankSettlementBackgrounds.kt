/*
 * Maps a rank board's game type to the four drawable ids that skin the lucky-game rank settlement
 * dialog. One `when` on the board's `gameType` picks a `RankSettlementRes` holding the dialog
 * background, the total-coin title, the win description and the "my rank" backgrounds. Several
 * games have their own dialog background but borrow the other three pieces from another game,
 * mostly Jackpot Slot or Greedy Pro. UEFA is the only game whose dialog background also depends on
 * a second field, `subConfigType`. Nothing is cached or shared, so each call builds a new result.
 */
package app.rank.settlement

import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.UefaType
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.GameTypeRankBoard
import com.lanlatix.weparty.operation.R

/**
 * Holds no fields, so the lookup has no state to set up first and can be called in any order.
 */
object RankSettlementBackgrounds {

    /**
     * A null board makes `rankBoard?.gameType` null, which matches no branch, so it lands in
     * `else` just like an unknown game type does. There it returns all four ids as 0, Android's
     * null resource id, instead of returning null. Branches are tried in order, so if two
     * `LuckyGameType` entries shared a `type` value, the earlier branch would win. For example, a
     * board whose `gameType` equals `LuckyGameType.JACKPOT.type` skips the Lucky Fruit branch and
     * returns the four `_jackpot` drawables.
     */
    fun resolveBackgrounds(
        rankBoard: GameTypeRankBoard?
    ) = when (rankBoard?.gameType) {
        // Lucky Fruit uses its own drawable for all four slots. Its my-rank background is also
        // reused by Texas Cowboy below.
        LuckyGameType.LUCKY_FRUIT.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_lucky_fruit,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_lucky_fruit,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_lucky_fruit,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_lucky_fruit,
        )
        LuckyGameType.JACKPOT.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_jackpot,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_jackpot,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_jackpot,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_jackpot,
        )
        // Teen Patti has its own dialog and description backgrounds, but takes its title and
        // my-rank backgrounds from Greedy Pro.
        LuckyGameType.TEEN_PATTI.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_teen_patti,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_greedy_pro,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_teen_patti,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_greedy_pro,
        )
        LuckyGameType.GREEDY_PRO.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_greedy_pro,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_greedy_pro,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_greedy_pro,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_greedy_pro,
        )
        // Lucky Pro keeps its own dialog background and takes title, description and my-rank from
        // Jackpot Slot. Greedy Box and Lucky 77 follow the same pattern.
        LuckyGameType.LUCKY_PRO.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_lucky_pro,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_jackpot_slot,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_jackpot_slot,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_jackpot_slot,
        )
        // Jackpot Slot's title, description and my-rank drawables are the ones most often shared
        // with other games here, so changing them changes several dialogs at once.
        LuckyGameType.JACKPOT_SLOT.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_jackpot_slot,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_jackpot_slot,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_jackpot_slot,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_jackpot_slot,
        )
        LuckyGameType.GREEDY_BOX.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_greedy_box,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_jackpot_slot,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_jackpot_slot,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_jackpot_slot,
        )
        LuckyGameType.RUSSIAN_ROULETTE.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_russian_roulette,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_russian_roulette,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_russian_roulette,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_russian_roulette,
        )
        // Texas Cowboy mixes two sources: title and description come from Jackpot Slot, while the
        // my-rank background comes from Lucky Fruit.
        LuckyGameType.TEXAS_COWBOY.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_texas_cowboy,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_jackpot_slot,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_jackpot_slot,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_lucky_fruit,
        )
        LuckyGameType.ROCKET_CRUSH.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_rocket_crush,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_rocket_crush,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_rocket_crush,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_rocket_crush,
        )
        LuckyGameType.LUCKY_77.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_lucky77,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_jackpot_slot,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_jackpot_slot,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_jackpot_slot,
        )
        LuckyGameType.DRAGON_TIGER_FIGHT.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_dragon_tiger,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_dragon_tiger,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_dragon_tiger,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_dragon_tiger,
        )
        LuckyGameType.FRUIT_PARTY.type -> RankSettlementRes(
            dialogBg = R.drawable.dialog_lucky_game_rank_settlement_bg_fruit_party,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_fruit_party,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_fruit_party,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_fruit_party,
        )
        // The dialog background depends on `subConfigType`. If it equals
        // `UefaType.FOOTBALL.configTypes` the UEFA background is used; any other value gives the
        // IPL background. The other three slots are always the UEFA drawables.
        LuckyGameType.UEFA.type -> RankSettlementRes(
            dialogBg = if (rankBoard.subConfigType == UefaType.FOOTBALL.configTypes) R.drawable.dialog_lucky_game_rank_settlement_bg_uefa else R.drawable.dialog_lucky_game_rank_settlement_bg_ipl,
            totalCoinBg = R.drawable.dialog_lucky_game_rank_settlement_title_bg_uefa,
            winDescBg = R.drawable.dialog_lucky_game_rank_settlement_desc_bg_uefa,
            myRankBg = R.drawable.dialog_lucky_game_rank_settlement_my_rank_bg_uefa,
        )
        else -> RankSettlementRes(0, 0, 0, 0)
    }
}
