package com.lanlatix.weparty.module.gamehub.ludo

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.ChainedService
import app.common.data.Result2
import ludo.viewmodel.LudoViewModel2

interface ILudoService : ChainedService<ILudoService> {

    /**
     * Failures come back as Result2.Failure. LudoModule's fallback fails with
     * AABModuleNotInitError.
     */
    suspend fun enterRoom(roomId: String, uid: Long):Result2<Any?>

    fun observeStatus(owner: o0O0ooO_2): LudoViewModel2?
}
