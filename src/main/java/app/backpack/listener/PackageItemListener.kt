/*
 * Callbacks for a package row's use and send buttons, each passing the tapped UserPackageInfo.
 */
package app.backpack.listener

import com.lanlatix.weparty.module.backpack.UserPackageInfo

interface PackageItemListener {
    /** 点击使用按钮 */
    fun onUseClick(userGoodInfo: UserPackageInfo)

    /** 点击送出按钮 */
    fun onSendClick(userGoodInfo: UserPackageInfo)
}
