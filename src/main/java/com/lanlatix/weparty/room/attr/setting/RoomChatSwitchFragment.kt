/*
 * Bottom sheet for choosing who may send chat messages in a room. On load it asks the view model
 * for the room's chat status, builds one row per option with the current option marked selected,
 * and shows the rows in a vertical list. Tapping an unselected row sends that operation, shows the
 * result as a toast and closes the sheet on success.
 */
package com.lanlatix.weparty.room.attr.setting

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.room.chat.data.ChatOperate
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import databinding.FragmentRoomChatSwitchBinding
import app.room.listener2.RoomChatOpItemClickListener
import app.chat.message.RoomChatOpItem
import room.theme.ChatOperateAdapter
import viewmodel.ToastHelper

class RoomChatSwitchFragment : BottomDialogFragment(R.layout.fragment_room_chat_switch), RoomChatOpItemClickListener {
  private val binding by viewBinding(FragmentRoomChatSwitchBinding::bind)
  private var opList: List<RoomChatOpItem> = emptyList()
  private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<RoomChatOpItem>() }
  private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

  override fun initViews() {
    super.initViews()
    binding.cancelButton.setOnClickListener {
      dismiss()
    }
    // ChatOperateAdapter gets this fragment as its listener, so row taps arrive in
    // onRoomChatOpItemClick.
    listAdapter.register(RoomChatOpItem::class.java, ChatOperateAdapter(this))
    binding.itemList.let {
      it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
      it.adapter = listAdapter
    }
  }

  override fun loadData() {
    super.loadData()
    chatMessageViewModel.getRoomChatStatus()
  }

  override fun observeViewModel() {
    super.observeViewModel()
    chatMessageViewModel.roomChatOperateLiveData.observe(viewLifecycleOwner) { result ->
      when (result) {
        is Result2.Success -> {
          // A row is selected when its operation equals the parsed status; if the status matches
          // no listed option, no row is selected.
          val curChatOp = ChatOperate.fromOp(result.data.textSwitchValue)
          opList = mutableListOf<RoomChatOpItem>().apply {
            addAll(listOf(
              RoomChatOpItem(ChatOperate.ROOM_OPEN, curChatOp == ChatOperate.ROOM_OPEN),
              RoomChatOpItem(ChatOperate.ROOM_CLOSE, curChatOp == ChatOperate.ROOM_CLOSE)
            ))
            // Only official rooms get this third option; other rooms show just open and close.
            if (result.data.officialRoom) {
              add(RoomChatOpItem(ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN, curChatOp == ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN))
            }
          }
          listAdapter.submitList(opList)
        }
        is Result2.Failure -> {
        }
        else -> {}
      }
    }
  }

  override fun onRoomChatOpItemClick(item: RoomChatOpItem) {
    // Tapping the option already in effect sends no request.
    if (item.selected) return
    // Each tap observes a new LiveData tied to the view lifecycle; on failure the sheet stays open
    // after the toast.
    chatMessageViewModel.roomChatOperate(item.operate).observe(viewLifecycleOwner) { result ->
      ToastHelper.showResult(result)
      when (result) {
        is Result2.Success -> {
          dismiss()
        }
        is Result2.Failure -> {

        }
        else -> {}
      }
    }
  }

}
