/*
 * Renders RoomMicLayoutItemData rows as selectable mic-layout tiles, each with a background, an
 * optional people icon and a caption chosen by item.layout, plus a status badge.
 * onCreateViewHolder inflates MicModeSelectBinding, and onBindViewHolder calls
 * ThemeViewHolder.bindMode before installing the click handler. bindMode draws the layout-specific
 * part first, then either the "using" badge for the selected item or the use/lock badge from
 * updateLockState. isSpecialLayout is shared by the click handler and updateLockState, so a locked
 * star or heart layout both shows its unlock level and ignores taps.
 */
package room.theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.room.binding.MicModeSelectBinding
import app.room.listener2.RoomMicLayoutItemClickListener
import app.room.notify.RoomMicLayoutItemData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R as RoomR

class RoomThemeAdapter(val listener: RoomMicLayoutItemClickListener) :
    MultiTypeItemBinder<RoomMicLayoutItemData, RoomThemeAdapter.ThemeViewHolder>() {

    //是否是锁定的特殊布局
    private fun isSpecialLayout(item: RoomMicLayoutItemData): Boolean {
        // isLock is nullable, so comparing it with true treats null as unlocked. A locked 8, 12,
        // 15, 20 or wedding layout is not special and stays clickable.
        return item.isLock == true &&
                (item.layout == RoomMicMode.ROOM_MIC_STAR_LAYOUT || item.layout == RoomMicMode.ROOM_MIC_HEART_LAYOUT)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, item: RoomMicLayoutItemData) {
        holder.bindMode(item)
        // The lambda captures the item for this bind and is replaced on every bind, so a recycled
        // view reacts to its current item, not an earlier one.
        holder.binding.root.setOnClickListener {
            //非特殊布局放行
            if (!isSpecialLayout(item)) {
                listener.onRoomMicLayoutItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ThemeViewHolder {
        return ThemeViewHolder(MicModeSelectBinding.inflate(inflater, parent, false))
    }

    inner class ThemeViewHolder(binding: MicModeSelectBinding) : BindingViewHolder<MicModeSelectBinding>(binding) {
        fun bindMode(item: RoomMicLayoutItemData) {
            // Each count mode shows the icon and caption one higher than the number in its
            // constant's name; for example ROOM_MIC_20_LAYOUT shows room_mic_21_ic and formats
            // room_multi_people with 21.
            when (item.layout) {
                RoomMicMode.ROOM_MIC_8_LAYOUT -> {
                    binding.ivBg.setActualImageResource(RoomR.drawable.room_mic_select_bg)
                    binding.ivMicPeople.setImageResource(RoomR.drawable.room_mic_9_ic)
                    binding.ivMicPeople.setVisible()
                    binding.tvPeople.text = ResourceUtil.getString(RoomR.string.room_9_people)
                }
                RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                    binding.ivBg.setActualImageResource(RoomR.drawable.room_mic_select_bg)
                    binding.ivMicPeople.setImageResource(RoomR.drawable.room_mic_13_ic)
                    binding.ivMicPeople.setVisible()
                    binding.tvPeople.text = ResourceUtil.getString(RoomR.string.room_13_people)
                }
                RoomMicMode.ROOM_MIC_15_LAYOUT -> {
                    binding.ivBg.setActualImageResource(RoomR.drawable.room_mic_select_bg)
                    binding.ivMicPeople.setImageResource(RoomR.drawable.room_mic_16_ic)
                    binding.ivMicPeople.setVisible()
                    binding.tvPeople.text = ResourceUtil.getString(RoomR.string.room_16_people)
                }
                RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                    binding.ivBg.setActualImageResource(RoomR.drawable.room_mic_select_bg)
                    binding.ivMicPeople.setImageResource(RoomR.drawable.room_mic_21_ic)
                    binding.ivMicPeople.setVisible()
                    binding.tvPeople.text = ResourceUtil.getString(RoomR.string.room_multi_people, 21)
                }
                // Star, heart and wedding hide the people icon, so the count branches above must
                // call setVisible to restore it on a recycled holder.
                RoomMicMode.ROOM_MIC_HEART_LAYOUT -> {
                    binding.ivBg.setActualImageResource(RoomR.drawable.room_mic_heart_bg)
                    binding.ivMicPeople.setGone()
                    binding.tvPeople.text =
                        ResourceUtil.getString(RoomR.string.room_mic_layout_hearts, 10)
                }
                RoomMicMode.ROOM_MIC_STAR_LAYOUT -> {
                    binding.ivBg.setActualImageResource(RoomR.drawable.room_mic_star_bg)
                    binding.ivMicPeople.setGone()
                    binding.tvPeople.text = ResourceUtil.getString(RoomR.string.room_mic_layout_star)
                }
                RoomMicMode.ROOM_MIC_WEDDING_ROOM -> {
                    binding.ivBg.setActualImageResource(RoomR.drawable.room_mic_wedding_bg)
                    binding.ivMicPeople.setGone()
                    binding.tvPeople.text =
                        ResourceUtil.getString(RoomR.string.room_wedding_mic_room)
                }
                else -> {
                }
            }

            // The selected item always shows the "using" badge and hides the lock icon, even when
            // isLock is true.
            if (item.selected) {
                binding.clUseStatus.visibility = View.VISIBLE
                binding.clUseStatus.setBackgroundResource(R.drawable.common_theme_using_bg)
                binding.icLock.setGone()
                ViewUtils.setCompoundDrawableEndRtl(binding.tvUseStatus, R.drawable.common_theme_using_left_ic)
                binding.tvUseStatus.text = ResourceUtil.getString(R.string.room_theme_using)
                binding.tvUseStatus.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFFFFF))
            } else {
                // The text color is set to white in both branches.
                updateLockState(binding, item)
                binding.tvUseStatus.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFFFFF))
            }
        }
    }

    /**
     * Called only for unselected items; the badge is always made visible here.
     */
    private fun updateLockState(binding: MicModeSelectBinding, item: RoomMicLayoutItemData) {
        binding.clUseStatus.visibility = View.VISIBLE
        binding.clUseStatus.setBackgroundResource(R.drawable.common_theme_use_bg)
        // This clears the end drawable that the selected branch of bindMode may have set on this
        // recycled holder; without it, the "using" icon would stay.
        binding.tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        //锁定的特殊布局显示解锁等级
        if (isSpecialLayout(item)) {
            binding.icLock.setVisible()
            binding.tvUseStatus.text =
                ResourceUtil.getString(RoomR.string.room_level_to_unlock, item.unLockLevel ?: "")
        } else {
            binding.icLock.setGone()
            binding.tvUseStatus.text = ResourceUtil.getString(R.string.room_theme_use)
        }
    }
}
