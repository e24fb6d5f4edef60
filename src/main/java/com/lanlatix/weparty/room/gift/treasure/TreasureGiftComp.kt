/*
 * Hosts the treasure-gift screen inside a dynamic layer of the chat room and turns treasure events
 * into chat messages. In onPreInit, a fragment from the router is added into a lazily created
 * container. onNewIntent then forwards intents to that fragment, found by the same tag. In
 * onPostInit, it observes two states from the gift module's view model and sends each value as one
 * chat message through ChatMessageViewModel.
 */
package com.lanlatix.weparty.room.gift.treasure

import android.content.Intent
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import app.chat.message.ChatMessage
import app.chat.message.GrabGiftTreasureContent
import app.chat.message.SendGiftTreasureContent
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.PacketGrabNotify
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class TreasureGiftComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

  /**
   * Created on first access, so the layer view with this id is only built once onPreInit asks for
   * it.
   */
  val giftViewContainer: IDynamicView<FragmentContainerView> by lazyUnsynchronized {
    GiftViewContainer(dynamicLayers, R.id.id_chat_room_treasure_gift_view)
  }

  /**
   * May be null, and in that case onPostInit observes nothing and no treasure messages are ever
   * sent.
   */
  val treasureGiftViewModel by lazyUnsynchronized {
    GiftModule.observeGiftEvents(requireHostActivity())
  }

  private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // 转发 intent 给 gift fragment
    val fragment = fragmentManager.findFragmentByTag("gift_treasure_fragment") as? BaseFragment
    fragment?.onNewIntent(intent)
  }

  override fun onPreInit() {
    super.onPreInit()
    giftViewContainer.withView { container ->
      // 初始化 Fragment
      val fragment = Router.createInstanceByPath("/gift/treasure_gift") as BaseFragment?
      if (fragment != null && !isHostInvalid()) {
        fragmentManager.beginTransaction()
          .add(container.id, fragment, "gift_treasure_fragment")
          .commit()
      }
    }
  }

  override fun onPostInit() {
    // Each package value yields one GIFT_TREASURE_SHOW message and each grab notify yields one
    // GRAB_GIFT_TREASURE message.
    treasureGiftViewModel?.let { source ->
      source.treasurePackageState.observePending(viewLifecycleOwner, { sendTreasureShow(it) })
      source.treasureGiftState.observePending(viewLifecycleOwner, { sendGrabMessage(it) })
    }
  }

  private fun sendTreasureShow(packageInfo: TreasurePackageInfo) {
    chatMessageViewModel.sendMessages(
      mutableListOf(
        ChatMessage.MessageFactory.create(
          type = MessageType.GIFT_TREASURE_SHOW,
          content = SendGiftTreasureContent(packageInfo),
        ),
      )
    )
  }

  private fun sendGrabMessage(grabNotify: PacketGrabNotify) {
    chatMessageViewModel.sendMessages(
      mutableListOf(
        ChatMessage.MessageFactory.create(
          type = MessageType.GRAB_GIFT_TREASURE,
          content = GrabGiftTreasureContent(
            grabRecord = grabNotify.newRecord,
            senderUserInfo = grabNotify.senderUserInfo,
            graberUserInfo = grabNotify.grabberUserInfo
          ),
        ),
      )
    )
  }

  /**
   * Adds no behaviour of its own. It only binds IDynamicView to the given layers and view id.
   */
  private class GiftViewContainer(layers: DynamicLayers<*, *>, id: Int) : IDynamicView<FragmentContainerView>(layers, id)

  companion object

}
