package com.lanlatix.weparty.module.operation.rechargepackage.data

/**
 * The kind of a recharge package config (RechargePackageConfig.type): ENTRANCE configs say at which
 * entrance a package shows.
 */
enum class ConfigType(val value: Int) {
    ENTRANCE(1)
}
