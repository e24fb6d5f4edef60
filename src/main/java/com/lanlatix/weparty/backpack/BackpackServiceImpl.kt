/*
 * Implements the backpack service by handing reset and batch use to backpackManager, opening a
 * selection dialog, and supplying a view-model-backed repository. showSelectDialog puts the
 * optional title, description and list into a Bundle under fixed keys, attaches the callback, and
 * then shows the dialog.
 */
package com.lanlatix.weparty.backpack

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.backpack.BackpackRepository
import com.lanlatix.weparty.backpack.dialog.SelectPackageGoodDialog
import com.lanlatix.weparty.backpack.manager.backpackManager
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.module.backpack.IBackpackService
import com.lanlatix.weparty.module.backpack.SelectUserPackageInfo
import com.lanlatix.weparty.module.backpack.UserPackageInfo

class BackpackServiceImpl : IBackpackService {

    /**
     * Returns this same instance, so callers that go through impl get this object.
     */
    override val impl: IBackpackService get() = this

    override fun reset() {
        backpackManager.reset()
    }

    /**
     * A null title, desc or list is left out of the Bundle, so the dialog finds those keys absent;
     * maxItemType is always stored.
     */
    override fun showSelectDialog(fm: FragmentManager, title: String?, desc: String?, list: List<SelectUserPackageInfo>?, maxItemType: Int, selectCallback: (List<SelectUserPackageInfo>) -> Unit) {
        val dialog = SelectPackageGoodDialog()
        val bundle = Bundle()
        if (title != null) {
            bundle.putString("extra_title", title)
        }

        if (desc != null) {
            bundle.putString("extra_desc", desc)
        }

        bundle.putInt("extra_max_item_type", maxItemType)

        if (list != null) {
            // The list is copied into an ArrayList because putParcelableArrayList takes only an
            // ArrayList.
            bundle.putParcelableArrayList("extra_select_list", arrayListOf(*list.toTypedArray()))
        }

        dialog.arguments = bundle
        // The callback is set on the dialog instance, not carried in the Bundle.
        dialog.selectCallback = selectCallback
        dialog.show(fm)
    }

    override fun createPanel(owner: ViewModelStoreOwner): BackpackRepository {
        // ViewModelProvider reuses any BackpackViewModel already in the owner's store, so repeated
        // calls with the same owner return the same instance.
        return ViewModelProvider(owner, BackpackViewModelFactory()).get(BackpackViewModel::class.java)
    }

    override suspend fun batchUseMyPackage(userId: Long, packageInfo: UserPackageInfo, type: Int, propertyIds: List<Long>,
                                           emoticonGroupId: Long?,
                                           entryRadioId: Long?, expireDays: Int?,
                                           toggle: Int?, idCount: Long?) =
        backpackManager.batchUseMyPackage(userId, packageInfo, type, propertyIds, emoticonGroupId, entryRadioId, expireDays, toggle, idCount)
}
