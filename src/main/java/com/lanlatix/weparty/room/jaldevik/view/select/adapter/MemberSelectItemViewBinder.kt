/*
 * Binds SelectItem rows in a member picker. Each row shows an avatar with a selection border and a
 * badge naming the member's mic seat, and a tap passes the row's item to memberSelectListener.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder hands the item to
 * ViewHolder.update, which stores it for the click handler and refreshes every view. When an item
 * carries no avatar, memberInfoListener is asked for the member, and the reply is applied only if
 * the holder still shows that uid.
 */
package com.lanlatix.weparty.room.jaldevik.view.select.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.GiftItemMemberSelectBinding
import app.member.callback.MemberDataCallback
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.data.SelectItem
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.sdk.service.roomService
import gift.fruit.FruitGiftListener

class MemberSelectItemViewBinder(
    val memberInfoListener: MemberDataCallback,
    val memberSelectListener: FruitGiftListener,
    private val scene: FromScene
) : MultiTypeItemBinder<SelectItem, MemberSelectItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: SelectItem) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(GiftItemMemberSelectBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: GiftItemMemberSelectBinding) : BindingViewHolder<GiftItemMemberSelectBinding>(binding) {
        private var item: SelectItem? = null

        init {
            // The listener is set once per holder and reads the item field at click time. A
            // recycled holder therefore reports the item it was last bound to, and a tap before
            // the first bind does nothing.
            binding.root.setOnClickListener {
                item?.run {
                    memberSelectListener.onFruitGift(this)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun update(selectItem: SelectItem) {
            item = selectItem
            val uid = selectItem.uid
            selectItem.avatar?.run {
                binding.avatar.setImageUrl(selectItem.avatar)
            } ?: run {
                memberInfoListener.getMemberInfo(uid) { member ->
                    // Ignore results that arrive after the holder was rebound to another item
                    if (uid == this@ViewHolder.item?.uid) {
                        if (member == null) {
                            binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                        } else {
                            binding.avatar.setImageUrl(member.url)
                        }
                    }
                }
            }
            val roundingParams = binding.avatar.hierarchy.roundingParams
            // If the hierarchy has no rounding params, the apply is skipped and null is assigned
            // back, so no border appears. Otherwise the border switches between the selection
            // colour and transparent.
            binding.avatar.hierarchy.roundingParams = roundingParams?.apply {
                setBorderColor(ResourceUtil.getColorByRes(if (selectItem.isSelected) R.color.color_18E3EB else R.color.transparent))
            }
            // Holders are reused, so the game-mic icon from an earlier bind is cleared before the
            // badge is rebuilt.
            binding.index.setCompoundDrawablesRelative(null, null, null, null)
            // A null micIndex counts as MIC_OFF, both here and when the seat label is looked up.
            if (MicIndex.isGameMic(selectItem.micIndex ?: MicIndex.MIC_OFF.index)) {
                val micLabel = MicIndex.anchorMicIndex(selectItem.micIndex ?: MicIndex.MIC_OFF.index)
                binding.index.text = micLabel?.toString().orEmpty()
                // setCompoundDrawablesRelative needs explicit bounds to draw the icon, so it is
                // sized to a square matching the text size.
                binding.index.setCompoundDrawablesRelative(ResourceUtil.getDrawable(R.drawable.room_game_mic_left_ic).apply {
                    setBounds(0, 0, binding.index.textSize.toInt(), binding.index.textSize.toInt())
                }, null, null, null)
                binding.index.setBackgroundResource(R.drawable.common_47484d_radius_6_bg)
            } else {
                when {
                    // The owner check comes first, so the room owner gets the host badge whatever
                    // seat is recorded. Anyone whose micIndex is the OWNER seat gets it too.
                    roomService.memberController.isRoomOwner(selectItem.uid) || selectItem.micIndex == MicIndex.OWNER.index -> {
                        binding.index.text = ResourceUtil.getString(R.string.common_host)
                        binding.index.setBackgroundResource(R.drawable.common_blue_radius_6_bg)
                    }

                    selectItem.micIndex == MicIndex.SUPER_MIC.index -> {
                        binding.index.text = ResourceUtil.getString(com.lanlatix.weparty.room.R.string.room_super_mic_name)
                        binding.index.setBackgroundResource(R.drawable.common_blue_radius_6_bg)
                    }

                    selectItem.micIndex == MicIndex.MIC_OFF.index -> {
                        binding.index.text = ""
                        binding.index.setBackgroundResource(R.color.transparent)
                    }

                    else -> {
                        selectItem.micIndex?.run {
                            // Seats after the super mic are numbered one lower
                            val index = if (this > MicIndex.SUPER_MIC.index) this - 1 else this
                            // For example, a micIndex two above SUPER_MIC.index is shown as one
                            // above it, and lower indexes are shown unchanged.
                            binding.index.text = index.toString()
                            binding.index.setBackgroundResource(R.drawable.common_gray_radius_6_bg)
                        } ?: run {
                            binding.index.text = ""
                            binding.index.setBackgroundResource(R.color.transparent)
                        }
                    }
                }
            }
        }
    }
}
