package com.lanlatix.weparty.backpack

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.CreateRoomReq
import app.room.notify.GlobalRoomConfigReqNew
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import backpack.binding.BackpackItemBinding
import backpack.binding.CustomIdInputBinding
import backpack.binding.GiveToUserBinding
import com.lanlatix.weparty.backpack.dialog.CustomIdOperationDialog
import com.lanlatix.weparty.backpack.dialog.LetterIdOperationDialog
import com.lanlatix.weparty.backpack.fragment.BackpackFragment
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.view.RoomGoodIdView
import com.lanlatix.weparty.store.manager.storeManager
import launcher.Launcher
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers

/** A custom id, a letter id and a room id of my backpack are used from their dialogs; the ids become mine and my room's; the room id's preview shows it. */
@RunWith(RobolectricTestRunner::class)
class BackpackIdUseTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun usingIdItemsMakesTheIdsMine() {
        val uid = Launcher.signIn()
        GiftHandlers.putPackageItem(Launcher.server, uid, mapOf("id" to 21L, "type" to PackageItemType.CUSTOM_ID.type, "linkId" to 0L, "value" to 30L * 86_400, "num" to 1, "img" to ""))
        GiftHandlers.putPackageItem(Launcher.server, uid, mapOf("id" to 22L, "type" to PackageItemType.LETTER_ID.type, "linkId" to 0L, "value" to 30L * 86_400, "num" to 1, "img" to ""))
        GiftHandlers.putPackageItem(Launcher.server, uid, mapOf("id" to 23L, "type" to PackageItemType.ROOM_GOOD_ID.type, "linkId" to 0L, "value" to 30L * 86_400, "num" to 1, "img" to ""))
        val rooms = App.instance.networkService.create(RoomHttpApi::class.java)
        val roomId = (Launcher.await { rooms.createRoom(CreateRoomReq("Mine", "")) } as Result2.Success).data.data!!.roomId
        // My room has the id OLDID (the stand-in's room config, as an earlier room id item set it).
        @Suppress("UNCHECKED_CAST")
        (Launcher.server.state.rooms.getValue(roomId).info.getOrPut("_configs") { ConcurrentHashMap<Int, String>() } as MutableMap<Int, String>)[GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value] = """{"goodId":"OLDID"}"""
        Launcher.start()
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java)) as FragmentActivity
        var all: BackpackFragment? = null
        /** Taps Use on the first of the [count] items listed. */
        fun useFirst(count: Int) {
            Launcher.waitFor {
                all = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .firstOrNull { it is BackpackFragment && it.type == 0 && it.view != null } as BackpackFragment?
                val list = all?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
                list?.adapter?.takeIf { it.itemCount == count }?.run {
                    BackpackItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView).btnUse.performClick()
                } != null
            }
        }
        // The custom id: typed in its dialog and confirmed; the store's "my id" answer names it.
        useFirst(3)
        var custom: CustomIdOperationDialog? = null
        Launcher.waitFor { custom = all!!.parentFragmentManager.fragments.firstOrNull { it is CustomIdOperationDialog } as CustomIdOperationDialog?; custom?.view != null }
        GiveToUserBinding.bind(custom!!.requireView()).run {
            // the dialog shows its header picture and its title
            assertEquals(true, ivHeader.drawable != null)
            assertEquals(backpack.getString(com.lanlatix.weparty.R.string.backpack_custom_id), tvCustomIdTitle.text.toString())
            assertEquals(backpack.getString(com.lanlatix.weparty.R.string.backpack_enter_id_to_custom), etCustomId.hint.toString())
            etCustomId.setText("6666"); tvConfirm.performClick()
        }
        Launcher.waitFor { (Launcher.await { storeManager.getGoodDetail(uid) } as? Result2.Success)?.data?.data?.goodIdInfo?.goodId == 6666L }
        // The letter id: my profile shows it.
        useFirst(2)
        var letter: LetterIdOperationDialog? = null
        Launcher.waitFor { letter = all!!.parentFragmentManager.fragments.firstOrNull { it is LetterIdOperationDialog } as LetterIdOperationDialog?; letter?.view != null }
        CustomIdInputBinding.bind(letter!!.requireView()).run { customIdEdit.setText("PARTY"); confirmButton.performClick() }
        Launcher.waitFor { !letter!!.isAdded }
        val me = Launcher.await { ProfileModule.fetchUserInfo(uid, true, null) } as Result2.Success
        assertEquals("PARTY", me.data.strGoodIdInfo?.strGoodId)
        // The custom id used before is my profile's good id too (the profile, seats and member cards show it).
        assertEquals(6666, me.data.goodIdInfo?.goodId)
        // The room id, the one item left (the same dialog, five capitals): it shows my room's id, and the new one replaces it.
        useFirst(1)
        Launcher.waitFor { letter = all!!.parentFragmentManager.fragments.firstOrNull { it is LetterIdOperationDialog && it !== letter } as LetterIdOperationDialog?; letter?.view != null }
        val roomDialog = CustomIdInputBinding.bind(letter!!.requireView())
        Launcher.waitFor { roomDialog.customIdEdit.text.toString() == "OLDID" }
        // Its preview shows the id as a good id, 16 dp high.
        Launcher.waitFor { roomDialog.ridPreview.getChildAt(0) is RoomGoodIdView && roomDialog.ridPreview.height > 0 }
        assertEquals((16 * backpack.resources.displayMetrics.density).toInt(), roomDialog.ridPreview.height)
        roomDialog.run { customIdEdit.setText("abcde"); confirmButton.performClick() }
        Launcher.waitFor { !letter!!.isAdded }
        val config = Launcher.await { rooms.getGlobalRoomConfig(GlobalRoomConfigReqNew(roomId, listOf(GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value))) } as Result2.Success
        assertEquals(listOf("{\"goodId\":\"ABCDE\"}"), config.data.data!!.configs[GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value])
    }
}
