package com.lanlatix.weparty.store

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.GoodItemBinding
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import launcher.Launcher
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/** The store tests' way in: goods on sale, the store opened on a tab, a goods cell bound as the list binds it. */
object StoreEntry {
    /** Gives [uid] 1000 coins, puts [good] on sale, opens the store on tab [tab] and waits for its one cell. */
    fun openWithGood(uid: Long, good: Map<String, Any>, tab: Int = 0): Triple<FragmentActivity, StoreFragment, GoodItemBinding> {
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Coin.value.toLong(), 1000L)
        StoreHandlers.putStoreGood(Launcher.server, 0, good)
        Launcher.start()
        val store = Launcher.start(Intent(Launcher.app(), StoreActivity::class.java).putExtra("extra_index", tab)) as FragmentActivity
        var page: StoreFragment? = null
        Launcher.waitFor {
            page = store.supportFragmentManager.findDeep { it is StoreFragment && it.goodType == good["goodsType"] && it.view != null } as StoreFragment?
            page?.view?.findViewById<RecyclerView>(R.id.rv_good)?.adapter?.itemCount == 1
        }
        Launcher.waitFor { WalletModule.getBalance(Currency.Coin) == 1000L }
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.rv_good)
        val row = list.adapter!!.run { createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) } }
        return Triple(store, page!!, GoodItemBinding.bind(row.itemView))
    }

    /** A car on sale on the store's first tab. */
    val CAR: Map<String, Any> = mapOf("id" to 501L, "goodsType" to StoreGoodType.CAR.type, "goldCoins" to 300,
        "name" to "Red car", "validPeriod" to 604_800L)

    fun FragmentManager.findDeep(match: (Fragment) -> Boolean): Fragment? {
        for (f in fragments) {
            if (match(f)) return f
            f.childFragmentManager.findDeep(match)?.let { return it }
        }
        return null
    }
}
