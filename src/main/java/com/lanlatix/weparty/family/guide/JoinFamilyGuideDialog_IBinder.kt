/*
 * Copies the family id, reward list and level limit from a JoinFamilyGuideDialog's arguments onto
 * its fields. Both numeric keys accept either a string or a typed number.
 */
package com.lanlatix.weparty.family.guide

import com.lanlatix.frame.router.ArgumentBinder

class JoinFamilyGuideDialog_IBinder : ArgumentBinder {
    override fun injectArguments(t: Any) {
        val target = t as JoinFamilyGuideDialog
        with(target) {
            arguments?.let { arguments ->
                familyId = (if (arguments.getString("family_id") != null) {
                    arguments.getString("family_id").let {
                        it?.toLongOrNull() ?: familyId
                    }
                } else {
                    familyId
                }).let {
                    arguments.getLong("family_id", it)
                }
            }
            // Null when the key is absent.
            rewardList = arguments?.getParcelableArrayList("family_join_guide_reward")
            arguments?.let { arguments ->
                levelLimit = (if (arguments.getString("family_join_guide_level_limit") != null) {
                    arguments.getString("family_join_guide_level_limit").let {
                        it?.toIntOrNull() ?: levelLimit
                    }
                } else {
                    levelLimit
                }).let {
                    arguments.getInt("family_join_guide_level_limit", it)
                }
            }
        }
    }
}
