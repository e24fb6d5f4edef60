/*
 * Fills the rank table: nine paths mapped to activities and dialog fragments in a HashMap built
 * during construction and read through routes. Keys are compared whole, so the "/solmeDor/..."
 * family and the "/rank" keys do not overlap.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.rank.RankActivity
import com.lanlatix.weparty.rank.RankRewardActivity
import com.lanlatix.weparty.rank.level.UserLevelRankActivity
import com.lanlatix.weparty.rank.roommember.view.RoomMemberContribRankDialog
import com.lanlatix.weparty.rank.solmedor.SolmeDorActivity
import com.lanlatix.weparty.rank.solmedor.fragment.HonorRemarkDialogFragment
import com.lanlatix.weparty.rank.solmedor.fragment.HonorRemarkEditDialogFragment
import com.lanlatix.weparty.rank.solmedor.fragment.HonorRuleDialogFragment
import com.lanlatix.weparty.rank.solmedor.fragment.HonorTopShareDialogFragment

class RouterInit_module_rank : IRouterInit {
    override val routes: Map<String, Class<*>>

    init {
        routes = HashMap<String, Class<*>>().apply {
            // "/rank" and "/rankReward" are separate keys for two different activities. One is not
            // a prefix route for the other.
            put("/rank", RankActivity::class.java)
            put("/solmeDor/honorRuleDialog", HonorRuleDialogFragment::class.java)
            put("/solmeDor/honorRemarkEditDialog", HonorRemarkEditDialogFragment::class.java)
            put("/solmeDor/honorTopShareDialog", HonorTopShareDialogFragment::class.java)
            put("/rankReward", RankRewardActivity::class.java)
            put("/solmeDor/honorRemarkDialog", HonorRemarkDialogFragment::class.java)
            // "/solmeDor" maps to the activity. The four "/solmeDor/..." keys each map to
            // their own dialog fragment and are not reached through this entry.
            put("/solmeDor", SolmeDorActivity::class.java)
            put("/userLevelRank", UserLevelRankActivity::class.java)
            // This room-member key is registered in the rank table, not the room table, so a
            // search of the room routes alone will miss it.
            put("/roomMember/contribRank", RoomMemberContribRankDialog::class.java)
        }
    }
}
