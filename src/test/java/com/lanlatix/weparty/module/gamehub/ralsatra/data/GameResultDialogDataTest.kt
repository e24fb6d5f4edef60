/*
 * Checks that GameResultDialogData carries its id and players, both set after construction,
 * through a parcelled Bundle, and that a RalsatraDialog holding it survives a Gson round trip.
 */
package com.lanlatix.weparty.module.gamehub.ralsatra.data

import android.os.Bundle
import android.os.Parcel
import com.google.gson.Gson
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralsatra.dialog.RalsatraDialog

/** A game's result reaches its result dialog through the dialog's arguments whole (id, players, results). */
@RunWith(RobolectricTestRunner::class)
class GameResultDialogDataTest {
    @Test
    fun resultKeepsItsIdAndPlayersThroughTheDialogArguments() {
        val result = GameResultDialogData(1, listOf(GamePlayerResult(7L, 900L, 1, 3, 2, listOf(1, 3)), GamePlayerResult(8L, 0L, 0, 0, 0, emptyList())))
        result.id = 42L
        result.players = mapOf(7L to GamePlayerInfo(7L, "a.png", "/a.png", "Ann"), 8L to GamePlayerInfo(8L, "b.png", "", "Bob"))
        val parcel = Parcel.obtain()
        // The whole Bundle is parcelled, then read from position 0, as the dialog's arguments
        // would be.
        Bundle().apply { putParcelable("extra_result_data", result) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Without the class loader, the unparcelled Bundle cannot rebuild GameResultDialogData.
        val read = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = GameResultDialogData::class.java.classLoader }
            .getParcelable("extra_result_data", GameResultDialogData::class.java)!!
        parcel.recycle()
        assertEquals(42L, read.id)
        assertEquals(result.players, read.players)
        assertEquals(result.plays, read.plays)
        assertEquals(true, read.isOver())
    }

    @Test
    fun ralsatraDialogReadsBackWhatItWrites() {
        val dialog = RalsatraDialog(RalsatraDialogType.GAME_RESULT)
        dialog.dialogId = 9L
        dialog.data = GameResultDialogData(1, listOf(GamePlayerResult(7L, 900L, 1, 3, 2, listOf(1, 3))))
        val read = Gson().fromJson(Gson().toJson(dialog), RalsatraDialog::class.java)
        assertEquals(RalsatraDialogType.GAME_RESULT, read.type)
        assertEquals(dialog.data, read.data)
        // The dialogId set on the written dialog comes back as the read data's id.
        assertEquals(9L, read.data!!.id)
    }
}
