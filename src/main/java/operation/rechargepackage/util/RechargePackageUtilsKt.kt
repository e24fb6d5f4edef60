/*
 * Provides a field-by-field check of whether two recharge package configs describe the same
 * package.
 */
package operation.rechargepackage.util

import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageConfig

fun RechargePackageConfig.isSameRechargePackage(other: RechargePackageConfig): Boolean {
    // Only these eight fields are compared; any other field the config may hold is ignored.
    return type == other.type &&
            entrance == other.entrance &&
            icon == other.icon &&
            desc == other.desc &&
            title == other.title &&
            rewardType == other.rewardType &&
            rewardValue == other.rewardValue &&
            coins == other.coins
}
