/*
 * Displays room danmaku on a lazily created layer of the dynamic layers. Two streams from a view
 * model feed it: text the current user sent, and room notifications from other users, of which
 * only SVIP mode is kept. Both paths build an entity the same way and add it to the view. A level
 * of at least SEVEN gives an SVIP entity, and any lower level gives a common one. When the
 * component stops, the view is reset.
 */
package com.lanlatix.weparty.room.danmaku

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.SVIPLevel
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.danmaku.data.DanmakuMode
import com.lanlatix.weparty.room.danmaku.data.RoomDanmakuChatNotify
import com.lanlatix.weparty.room.danmaku.view.DanmakuView
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import danmaku.entity.CommonDanmakuEntity
import danmaku.entity.SvipDanmakuEntity
import app.common.data.lazyUnsynchronized as lifecycleLazy

class DanmakuComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    /**
     * The dynamic view is only built the first time danmakuView is read, and it is bound to the
     * danmaku view id in dynamicLayers.
     */
    private val danmakuViewLazy = lifecycleLazy {
        DanmakuDynamicView(dynamicLayers ,R.id.id_chat_room_danmaku_view)
    }
    val danmakuView: IDynamicView<DanmakuView> by danmakuViewLazy

    /**
     * The view model comes from the host activity's ViewModelStore. hostActivity must be non-null
     * when the view model is first read, or the !! throws.
     */
    private val danmakuViewModelLazy =
        createViewModelLazy(DanmakuViewModel::class, {
            hostActivity!!.viewModelStore
        }, {
            RoomViewModelFactory()
        })

    private val danmakuViewModel: DanmakuViewModel by danmakuViewModelLazy

    override fun onPostInit() {
        // The user's own messages arrive as plain text, so the level and icon come from the
        // current profile instead.
        danmakuViewModel.danmakuMessage.observePending(viewLifecycleOwner, this::showSVipToOneself)
        danmakuViewModel.danmakuNotify.observePending(viewLifecycleOwner, Observer {
            // Skip danmaku sent by the current user
            if (AccountModule.instance.getUid() == it.sendUid) return@Observer
            // Notifications in any other mode are dropped.
            if (it.danmakuMode == DanmakuMode.SVIP) {
                showSVip(it)
            }
        })
    }

    private fun showSVip(notify: RoomDanmakuChatNotify) {
        val sVipLevel = notify.svipLevel
        // A null userInfo gives a null icon.
        val icon = notify.userInfo?.url
        val content = notify.content
        val danmakuEntity = if (SVIPLevel.isAtLeast(SVIPLevel.SEVEN, sVipLevel)) {
            SvipDanmakuEntity(icon, content, sVipLevel)
        } else {
            CommonDanmakuEntity(icon, content, false)
        }
        danmakuView.withView { it.addEntity(danmakuEntity) }
    }

    private fun showSVipToOneself(message:String) {
        // With no current profile, the message is not shown at all.
        val profile = ProfileModule.getCurrentUserInfo() ?: return
        val sVipLevel = profile.sVipLevel
        val icon = profile.url
        val content = message
        val danmakuEntity = if (SVIPLevel.isAtLeast(SVIPLevel.SEVEN, sVipLevel)) {
            SvipDanmakuEntity(icon, content, sVipLevel)
        } else {
            CommonDanmakuEntity(icon, content, false)
        }
        danmakuView.withView { it.addEntity(danmakuEntity) }
    }

    class DanmakuDynamicView(layers: DynamicLayers<*, *>, viewId: Int) :
        IDynamicView<DanmakuView>(layers, viewId)

    override fun onStop() {
        super.onStop()
        danmakuView.withView { it.reset() }
    }
}
