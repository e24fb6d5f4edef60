package com.lanlatix.weparty.operation.rechargepackage.manager

import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import app.recharge.callback.RechargePackageListener

/**
 * Room-based recharge package popup; lifecycle listeners receive loaded entrance configs.
 */
interface RechargePackageApi : ActivityLifecycleListener<RechargePackageListener> {

    /**
     * 订阅礼包配置
     */
    fun subscribeConfig()

    /**
     * 初始化
     */
    fun init()

    /**
     * 检查和弹出对应的礼包弹窗
     */
    fun checkAndShowPackage()

    /**
     * 释放
     */
    fun release()

    /**
     * Stops listening for the package configs and the room, and drops the listeners.
     */
    fun clear()
}
