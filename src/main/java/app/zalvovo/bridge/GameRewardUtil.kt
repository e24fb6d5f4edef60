/*
 * Compares reward data on rank and reward alone rather than whole-object equality, and the list
 * version reuses that check per index.
 */
package app.zalvovo.bridge

import com.lanlatix.weparty.zalvovo.data.GameRewardData

object GameRewardUtil {
    /**
     * 判断两个 GameRewardData 的排名和奖励是否相同
     */
    fun isSameReward(r1: GameRewardData?, r2: GameRewardData?): Boolean {
        if (r1 == null && r2 == null) return true
        if (r1?.rank != r2?.rank) return false
        if (r1?.reward != r2?.reward) return false
        return true
    }

    /**
     * 按下标逐项对比两个列表，确认顺序和内容都相同
     */
    fun isSameRewardList(
        list1: List<GameRewardData>?,
        list2: List<GameRewardData>?
    ): Boolean {
        if (list1 == null && list2 == null) return true
        // After the both-null case, a null list against any non-null list, even an empty one,
        // counts as different.
        if (list1 == null || list2 == null) return false
        if (list1.size != list2.size) return false
        for (i in list1.indices) {
            if (!isSameReward(list1[i], list2[i])) return false
        }
        return true
    }
}
