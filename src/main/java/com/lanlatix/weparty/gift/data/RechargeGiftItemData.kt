/*
 * List item wrapping a recharge package config; its content counts as unchanged only when the
 * other item is also a recharge item and isSameRechargePackage reports the same package.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageConfig
import operation.rechargepackage.util.isSameRechargePackage

data class RechargeGiftItemData(val rechargeConfig: RechargePackageConfig) : DiffableGiftItem() {

    override fun isContentSame(newItem: DiffableGiftItem): Boolean {
        val item = newItem as? RechargeGiftItemData ?: return false
        return this.rechargeConfig.isSameRechargePackage(item.rechargeConfig)
    }
}
