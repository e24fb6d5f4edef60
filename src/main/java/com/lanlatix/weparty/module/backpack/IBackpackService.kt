/*
 * Backpack contract chained via ChainedService: reset, a selection dialog, a panel repository
 * lookup that may be null, and a suspending batch use of package items. In batchUseMyPackage,
 * minId, maxId and status default to null, but flag and value default to 0, so omitting them
 * passes 0 rather than null.
 */
package com.lanlatix.weparty.module.backpack

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.backpack.BackpackRepository
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.aab.ChainedService

interface IBackpackService : ChainedService<IBackpackService>{

    fun reset()

    fun showSelectDialog(
        fm: FragmentManager,
        title: String?,
        subtitle: String?,
        list: List<SelectUserPackageInfo>?,
        maxCount: Int,
        selectCallback: (List<SelectUserPackageInfo>) -> Unit
    )

    fun createPanel(owner: ViewModelStoreOwner): BackpackRepository?

    suspend fun batchUseMyPackage(
        uid: Long,
        info: UserPackageInfo,
        count: Int,
        goodIds: List<Long>,
        minId: Long? = null,
        maxId: Long? = null,
        status: Int? = null,
        flag: Int? = 0,
        value: Long? = 0
    ): Result2<ApiResponse<Any>>
}
