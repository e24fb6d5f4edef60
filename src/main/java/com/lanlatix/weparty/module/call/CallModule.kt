package com.lanlatix.weparty.module.call

import app.option.ItemData
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.media.DefaultMediaFactory

object CallModule : BaseDynamicModule<ICallService>(ICallService::class), ICallService {

    override fun getFeatureName() = "call"

    /**
     * Fallback whose calls do nothing: no float view, no window changes, and a no-op media object
     * for token requests.
     */
    override fun createImpl(): ICallService = object : ICallService {
        override fun getImpl(): ICallService? = null
        override fun createFloatView(data: ItemData): BaseFloatView? = null
        override fun endCall() {}
        override fun hideCallWindow() {}
        override fun showCallWindow() {}
        override fun getTokenProvider() = DefaultMediaFactory.createNoopMedia()
    }

    /**
     * Every member below forwards to getImpl(), so the returned instance decides the behaviour.
     */
    override fun createFloatView(data: ItemData) = getImpl().createFloatView(data)

    override fun endCall() {
        getImpl().endCall()
    }

    override fun hideCallWindow() {
        getImpl().hideCallWindow()
    }

    override fun showCallWindow() {
        getImpl().showCallWindow()
    }

    override fun getTokenProvider() = getImpl().getTokenProvider()

}
