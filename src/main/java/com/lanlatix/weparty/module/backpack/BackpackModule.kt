/*
 * Fronts the backpack feature as a singleton acting both as the dynamic module and as
 * IBackpackService, passing each call on to impl. createImpl provides an implementation whose
 * calls do nothing or return null and whose impl is null. Its batchUseMyPackage returns a failure
 * wrapping AABModuleNotInitError instead of throwing.
 */
package com.lanlatix.weparty.module.backpack

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.backpack.BackpackRepository
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError

object BackpackModule: BaseDynamicModule<IBackpackService>(IBackpackService::class), IBackpackService {

    override val featureName: String
        get() = "backpack"

    override fun createImpl(): IBackpackService {
        return object : IBackpackService {
            override val impl: IBackpackService? get() = null

            override fun reset() {
            }

            override fun showSelectDialog(fm: FragmentManager, title: String?, subtitle: String?, list: List<SelectUserPackageInfo>?, maxCount: Int, selectCallback: (List<SelectUserPackageInfo>) -> Unit) {
            }

            override fun createPanel(owner: ViewModelStoreOwner): BackpackRepository? =null

            override suspend fun batchUseMyPackage(uid: Long, info: UserPackageInfo, count: Int, goodIds: List<Long>, minId: Long?, maxId: Long?, status: Int?, flag: Int?, value: Long?): Result2<ApiResponse<Any>> {
                // Callers receive a Result2.Failure they must check rather than an exception.
                return Result2.Failure(AABModuleNotInitError())
            }

        }
    }

    /**
     * Only reset calls requestInstall() before delegating, while the other members forward to
     * impl without it.
     */
    override fun reset() {
        // requestInstall runs before impl is read, so the install request is made even if the impl
        // in use does nothing on reset.
        requestInstall()
        impl.reset()
    }

    override fun showSelectDialog(fm: FragmentManager, title: String?, subtitle: String?, list: List<SelectUserPackageInfo>?, maxCount: Int, selectCallback: (List<SelectUserPackageInfo>) -> Unit) {
        impl.showSelectDialog(fm, title, subtitle, list, maxCount, selectCallback)
    }

    override fun createPanel(owner: ViewModelStoreOwner): BackpackRepository? {
        return impl.createPanel(owner)
    }

    override suspend fun batchUseMyPackage(uid: Long, info: UserPackageInfo, count: Int, goodIds: List<Long>, minId: Long?, maxId: Long?, status: Int?, flag: Int?, value: Long?): Result2<ApiResponse<Any>> {
        // Every argument is passed on as received; IBackpackService's defaults apply only when a
        // caller omits them.
        return impl.batchUseMyPackage(uid, info, count, goodIds, minId, maxId, status, flag, value)
    }

}
