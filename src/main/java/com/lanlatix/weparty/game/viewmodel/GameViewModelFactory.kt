/*
 * Builds the game feature's view models by trying the requested class against a fixed list of
 * known types, top to bottom, and returning a new instance for the first match. Each match calls a
 * no-argument constructor, so no request shares an instance with another. A class that matches
 * none of the types throws instead of returning null.
 */
package com.lanlatix.weparty.game.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.game.miccharmpk.viewmodel.MicCharmPKViewModel
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaRecordsViewModel
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordTopUserPageViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordsViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRewardViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRoundPagerViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.roulette.viewmodel.RouletteViewModel

class GameViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a supertype of a listed class, so asking for a shared base
        // type returns the first listed subclass. Adding or reordering branches can change which
        // instance such a request gets.
        return when {
            modelClass.isAssignableFrom(GameViewModel::class.java) -> GameViewModel()
            modelClass.isAssignableFrom(RedPacketViewModel::class.java) -> RedPacketViewModel()
            modelClass.isAssignableFrom(RouletteViewModel::class.java) -> RouletteViewModel()
            modelClass.isAssignableFrom(MicCharmPKViewModel::class.java) -> MicCharmPKViewModel()
            modelClass.isAssignableFrom(RocketViewModel::class.java) -> RocketViewModel()
            modelClass.isAssignableFrom(RocketRewardViewModel::class.java) -> RocketRewardViewModel()
            modelClass.isAssignableFrom(RocketRecordsViewModel::class.java) -> RocketRecordsViewModel()
            modelClass.isAssignableFrom(RocketRecordTopUserPageViewModel::class.java) -> RocketRecordTopUserPageViewModel()
            modelClass.isAssignableFrom(RocketRoundPagerViewModel::class.java) -> RocketRoundPagerViewModel()
            modelClass.isAssignableFrom(RalraLiaViewModel::class.java) -> RalraLiaViewModel()
            modelClass.isAssignableFrom(RalraLiaRecordsViewModel::class.java) -> RalraLiaRecordsViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
