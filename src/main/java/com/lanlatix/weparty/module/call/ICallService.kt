/*
 * Declares the call operations a module offers: float-view creation and ending, hiding or
 * re-showing the call window, with media access and service chaining inherited.
 */
package com.lanlatix.weparty.module.call

import app.option.ItemData
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.frame.media.MediaServiceProvider
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView

interface ICallService : ChainedService<ICallService>, MediaServiceProvider {
    /**
     * Null means no float view is produced.
     */
    fun createFloatView(data: ItemData): BaseFloatView?

    /**
     * 结束call
     */
    fun endCall()

    /**
     * 隐藏call窗口
     */
    fun hideCallWindow()

    /**
     * 显示已隐藏的call窗口
     */
    fun showCallWindow()
}
