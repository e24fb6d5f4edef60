/*
 * Implements the game service by handing game info, status and seat data to the shared manager
 * object, building the view model through a factory, playing sounds only while room audio is on,
 * and asking the remote API whether the entrance is shown. The HTTP client is created lazily, so
 * it is only built the first time isEldeViaEnabled runs.
 */
package com.lanlatix.weparty.eldevia

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.App
import com.lanlatix.weparty.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.weparty.eldevia.manager.eldeViaManager
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.module.eldevia.IEldeViaService
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.eldevia.data.EldeViaSound
import com.lanlatix.weparty.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.JaldeVikInfo
import app.eldevia.EldeViaApi
import app.eldevia.ui2.EldeViaViewModel2
import app.common.data.Result2

class EldeViaServiceImpl : IEldeViaService {

    private val eldeViaHttpService: EldeViaApi by lazy {
        App.instance.networkService.create(EldeViaApi::class.java)
    }

    override val impl: IEldeViaService
        get() = this

    override fun getConfig(): EldeViaGameInfo? {
        return eldeViaManager.getGameInfo()
    }

    override fun getGameStatus(): EldeViaGameStatus {
        return eldeViaManager.getGameStatus()
    }

    override fun updateMicInfo(micInfo: Map<Int, JaldeVikInfo>) {
        eldeViaManager.setSeats(micInfo)
    }

    /**
     * ViewModelProvider returns the instance already held in the owner's store when one exists, so
     * repeated calls from the same owner share one view model; the factory is only used the first
     * time.
     */
    override fun observeEldeVia(owner: ViewModelStoreOwner): EldeViaViewModel2 {
        return ViewModelProvider(owner, EldeViaViewModelFactory()).get(EldeViaViewModel::class.java)
    }

    override fun playSound(sound: EldeViaSound) {
        if (!RoomModule.isAudioEnabled()) return
        App.instance.soundPlayer.play(sound.soundName)
    }

    override suspend fun isEldeViaEnabled(): Boolean {
        // A failed call, a missing payload or a null show flag all yield false; only an explicit
        // true enables the entrance.
        return when (val result = eldeViaHttpService.getEldeViaEntrance()) {
            is Result2.Failure -> false
            is Result2.Success -> result.data.data?.show == true
        }
    }

    override fun getFragment(): IEldeViaFragment {
        return EldeViaFragment()
    }

    override fun getSeatCount(): Int {
        return EldeViaLocalService.maxUnPrepareSeconds
    }
}
