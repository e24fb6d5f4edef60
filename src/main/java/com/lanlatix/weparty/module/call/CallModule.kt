/*
 * Exposes call features through one object that implements ICallService and hands each call-window
 * and media request to whatever its impl property returns. createImpl builds a fallback whose
 * members do nothing, return null, or give back a no-op media provider.
 */
package com.lanlatix.weparty.module.call

import app.option.ItemData
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.media.createNoopMedia

object CallModule : BaseDynamicModule<ICallService>(ICallService::class), ICallService {

    override val featureName: String get() = "call"

    /**
     * The fallback reports a null impl, so it does not lead on to any further service.
     */
    override fun createImpl(): ICallService = object : ICallService {
        override val impl: ICallService? get() = null
        override fun createFloatView(data: ItemData): BaseFloatView? = null
        override fun endCall() {}
        override fun hideCallWindow() {}
        override fun showCallWindow() {}
        // The token provider comes from createNoopMedia, so media requests get an object rather
        // than null.
        override fun getTokenProvider() = createNoopMedia()
    }

    /**
     * Every member below forwards to impl, so the returned instance decides the behaviour.
     */
    override fun createFloatView(data: ItemData) = impl.createFloatView(data)

    override fun endCall() {
        impl.endCall()
    }

    override fun hideCallWindow() {
        impl.hideCallWindow()
    }

    override fun showCallWindow() {
        impl.showCallWindow()
    }

    override fun getTokenProvider() = impl.getTokenProvider()

}
