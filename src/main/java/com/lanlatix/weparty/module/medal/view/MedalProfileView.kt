package com.lanlatix.weparty.module.medal.view

import medal.view.MedalDisplayConfig

/**
 * The medal row of a profile (user card, family owner): a tapped medal is handed to its
 * MedalItemClickListener, which the medal facade gives out (getProfileView).
 */
interface MedalProfileView {

    interface MedalItemClickListener {
        fun showMedalPreview(item: MedalDisplayConfig)
    }
}
