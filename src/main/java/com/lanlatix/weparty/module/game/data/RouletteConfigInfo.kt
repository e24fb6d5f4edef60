package com.lanlatix.weparty.module.game.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The roulette's rule settings in RouletteGameInfo.configInfo, handed to the rule dialog
 * (extra_roulette_config); no caller reads a field of it yet.
 */
@Parcelize
class RouletteConfigInfo : Parcelable
