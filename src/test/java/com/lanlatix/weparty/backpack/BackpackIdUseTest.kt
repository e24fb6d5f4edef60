package com.lanlatix.weparty.backpack

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import backpack.binding.BackpackItemBinding
import backpack.binding.CustomIdInputBinding
import backpack.binding.GiveToUserBinding
import com.lanlatix.weparty.backpack.dialog.CustomIdOperationDialog
import com.lanlatix.weparty.backpack.dialog.LetterIdOperationDialog
import com.lanlatix.weparty.backpack.fragment.BackpackFragment
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.store.manager.storeManager
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers

/** W7/W8: a custom id and a letter id of my backpack are used from their dialogs; the ids become mine. */
@RunWith(RobolectricTestRunner::class)
class BackpackIdUseTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun usingIdItemsMakesTheIdsMine() {
        val uid = Launcher.signIn()
        GiftHandlers.putPackageItem(Launcher.server, uid, mapOf("id" to 21L, "type" to PackageItemType.CUSTOM_ID.type, "linkId" to 0L, "value" to 30L * 86_400, "num" to 1, "img" to ""))
        GiftHandlers.putPackageItem(Launcher.server, uid, mapOf("id" to 22L, "type" to PackageItemType.LETTER_ID.type, "linkId" to 0L, "value" to 30L * 86_400, "num" to 1, "img" to ""))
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
        useFirst(2)
        var custom: CustomIdOperationDialog? = null
        Launcher.waitFor { custom = all!!.parentFragmentManager.fragments.firstOrNull { it is CustomIdOperationDialog } as CustomIdOperationDialog?; custom?.view != null }
        GiveToUserBinding.bind(custom!!.requireView()).run { etCustomId.setText("6666"); tvConfirm.performClick() }
        Launcher.waitFor { (Launcher.await { storeManager.getGoodDetail(uid) } as? Result2.Success)?.data?.data?.goodIdInfo?.goodId == 6666L }
        // The letter id, the one item left: my profile shows it.
        useFirst(1)
        var letter: LetterIdOperationDialog? = null
        Launcher.waitFor { letter = all!!.parentFragmentManager.fragments.firstOrNull { it is LetterIdOperationDialog } as LetterIdOperationDialog?; letter?.view != null }
        CustomIdInputBinding.bind(letter!!.requireView()).run { customIdEdit.setText("PARTY"); confirmButton.performClick() }
        Launcher.waitFor { !letter!!.isAdded }
        val me = Launcher.await { ProfileModule.fetchUserInfo(uid, true, null) } as Result2.Success
        assertEquals("PARTY", me.data.strGoodIdInfo?.strGoodId)
    }
}
