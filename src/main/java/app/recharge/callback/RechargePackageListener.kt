/*
 * A FrameCallback with one required method, which receives recharge package configs in a
 * java.util.HashMap keyed by Int.
 */
package app.recharge.callback

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageConfig
import java.util.HashMap

interface RechargePackageListener: FrameCallback {
    // 充值套餐列表更新
    fun onRechargePackagesLoaded(configs: HashMap<Int, RechargePackageConfig>)
}
