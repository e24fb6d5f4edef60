package app.backpack

import androidx.lifecycle.LiveData

import app.common.data.Result2

import com.lanlatix.weparty.module.backpack.UserPackageInfo

/**
 * In batchSendMyPackage, targetId and sessionId default to null but type defaults to 0, so
 * omitting type sends 0.
 */
interface BackpackRepository {
    fun observeLoading(): LiveData<Boolean>

    fun getMyBackpack(uid: Long? = null)

    fun getSelectedPackage(): UserPackageInfo?

    fun batchSendMyPackage(
        roomId: Long,
        packageInfo: UserPackageInfo,
        count: Int,
        targetUids: List<Long>,
        targetId: Long? = null,
        sessionId: Long? = null,
        type: Int? = 0
    ): LiveData<Result2<Any>>

    fun refreshPackages()

    fun observePackages(): LiveData<Result2<List<UserPackageInfo>>>

    fun getPackageCount(): Int

    fun selectTab(index: Int)

    fun selectPackage(packageInfo: UserPackageInfo?)

    // The couple status (LoveHouseType) read when the selected ring was picked to be sent
    fun getCoupleStatus(): Int

    fun setCoupleStatus(status: Int)

    // The selected package was sent: it holds count fewer, and the backpack is fetched again
    fun reduceSelectedCount(count: Long)
}
