/*
 * Renders chat permission options as rows in a multi-type RecyclerView and reports taps to a
 * listener. onCreateViewHolder inflates one row binding. onBindViewHolder styles and labels the
 * row through the holder's bind, then attaches a click handler that carries the bound item. Each
 * item's selection state, its row position and its operate value decide the colour, background,
 * padding and text.
 */
package room.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.RoomChatOpItem
import app.room.binding.RoomChatOpBinding
import app.room.listener2.RoomChatOpItemClickListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.chat.data.ChatOperate

class ChatOperateAdapter(private val listener: RoomChatOpItemClickListener) :
    MultiTypeItemBinder<RoomChatOpItem, ChatOperateAdapter.ChatOperateViewHolder>() {

    inner class ChatOperateViewHolder(binding: RoomChatOpBinding) : BindingViewHolder<RoomChatOpBinding>(binding) {
        fun bind(item: RoomChatOpItem) {
            if (item.selected) {
                binding.view.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFFE6063))
            } else {
                binding.view.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF2F3033))
            }
            // Position 0 gets the top background and 26dp top padding, and other rows get 18dp.
            // The position is read at bind time, so a row moved to or from the top keeps its old
            // look until it is bound again.
            if (this.absoluteAdapterPosition == 0) {
                binding.root.background = ResourceUtil.getDrawable(R.drawable.commonui_text_action_top)
                binding.root.setPadding(0, DensityUtil.dp2px(26F), 0, DensityUtil.dp2px(18F))
            } else {
                binding.root.background = ResourceUtil.getDrawable(R.drawable.commonui_text_action_normal)
                binding.root.setPadding(0, DensityUtil.dp2px(18F), 0, DensityUtil.dp2px(18F))
            }
            // Operate values other than the three listed leave the row with empty text.
            binding.view.text = when (item.operate) {
                ChatOperate.ROOM_OPEN -> ResourceUtil.getString(com.lanlatix.weparty.room.R.string.room_open_chat_for_all)
                ChatOperate.ROOM_CLOSE -> ResourceUtil.getString(com.lanlatix.weparty.room.R.string.room_close_chat)
                ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN -> ResourceUtil.getString(com.lanlatix.weparty.room.R.string.room_open_chat_for_mic_and_admin)
                else -> ""
            }
        }
    }

    override fun onBindViewHolder(holder: ChatOperateViewHolder, item: RoomChatOpItem) {
        holder.bind(item)
        // The click listener is replaced on each bind, so a recycled row reports the item it
        // currently shows.
        holder.binding.root.setOnClickListener {
            listener.onRoomChatOpItemClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChatOperateViewHolder {
        val binding = RoomChatOpBinding.inflate(inflater, parent, false)
        return ChatOperateViewHolder(binding)
    }
}
