package com.lanlatix.weparty.backpack

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backpack.binding.BackpackItemBinding
import com.lanlatix.weparty.backpack.fragment.BackpackFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.store.data.StoreGoodType
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.StoreHandlers

/** A good item in my backpack (a car for ever) is used after its confirm, and the car becomes mine for ever. */
@RunWith(RobolectricTestRunner::class)
class BackpackUseItemTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun usingABackpackCarItemMakesTheCarMine() {
        val uid = Launcher.signIn()
        GiftHandlers.putPackageItem(Launcher.server, uid, mapOf("id" to 7L, "type" to 1, "goodsType" to StoreGoodType.CAR.type,
            "linkId" to 501L, "value" to -1L, "num" to 1, "img" to ""))
        Launcher.start()
        // The backpack on its first page, whose first tab holds all my items.
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java)) as FragmentActivity
        var all: BackpackFragment? = null
        var cell: BackpackItemBinding? = null
        Launcher.waitFor {
            all = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackFragment && it.type == 0 && it.view != null } as BackpackFragment?
            val list = all?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            cell = list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                runCatching { BackpackItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
            cell != null
        }
        cell!!.btnUse.performClick()
        var confirm: CommonDialog? = null
        Launcher.waitFor { confirm = all!!.childFragmentManager.fragments.firstOrNull { it is CommonDialog } as CommonDialog?; confirm?.dialog?.isShowing == true }
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, backpack.getString(com.lanlatix.weparty.R.string.commonui_confirm))
        // The item's car is in my goods now, permanent (expireTime -1, which the app shows as permanent)
        Launcher.waitFor { StoreHandlers.ownedGoods(Launcher.server, uid).any { (it["goodsId"] as Number).toLong() == 501L } }
        assertEquals(-1L, StoreHandlers.ownedGoods(Launcher.server, uid).single()["expireTime"])
    }
}
