/*
 * Binds invite-list rows, each showing a room member's avatar, name, gender, online status and
 * couple/friend badges, plus an invite button that is locked for ten minutes after the member's
 * join time. When the member data is not complete, the row fetches it through the listener and
 * drops the reply if the holder has been rebound to another uid. While the lock lasts, a
 * PeriodicRefresher posted on the button redraws the countdown about once a second. The refresher
 * is stopped on recycle and restarted on attach.
 */
package com.lanlatix.weparty.room.brilelio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.frame.util.TimeFormatUtils
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.brilelio.BrileLioListener
import com.lanlatix.weparty.room.brilelio.viewmodel.BooleanDot
import viewext.hide
import viewext.show
import viewmodel.ToastHelper as ResultHandler
import vip.VipLevelViewUtils
import databinding.ItemMemberInviteBinding
import java.lang.ref.WeakReference
import kotlin.math.max

class MemberInviteItemViewBinder(
    val listener: BrileLioListener,
) : MultiTypeItemBinder<BooleanDot, MemberInviteItemViewBinder.ViewHolder>() {

    companion object {
        /**
         * 1000 * 60 * 10 = 600000 ms, so ten minutes measured from the item's joinTime.
         */
        private const val INVITE_INTERVAL_TIME: Long = 1000 * 60 * 10
        private const val REFRESH_BTN_TIME: Long = 1000
    }

    override fun bindViewHolder(holder: ViewHolder, item: BooleanDot) {
        holder.bindData(item)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemMemberInviteBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Clears the pending refresh so a recycled holder stops redrawing the button for the item it
     * showed before.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.stopRefresh()
    }

    /**
     * Restarts unconditionally; if the lock has already passed, the first tick's condition returns
     * false and the chain ends there.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startRefresh()
    }

    inner class ViewHolder(binding: ItemMemberInviteBinding) : BindingViewHolder<ItemMemberInviteBinding>(binding) {

        /**
         * The item currently bound, read later by async callbacks, refresh ticks and click
         * handlers.
         */
        private var data: BooleanDot? = null
        private val refresher = PeriodicRefresher()

        init {
            binding.ivAvatar.setOnClickListener { view ->
                handleMemberClick(view)
            }
        }

        fun bindData(data: BooleanDot) {
            this.data = data
            val roomMember = data.member
            if (roomMember != null && roomMember.isFull) {
                updateMemberInfo(roomMember)
                updateInviteButton(roomMember)
            } else {
                val uid = roomMember?.uid ?: 0L
                // The reply may arrive after the holder is rebound, so the uid check keeps a late
                // reply from overwriting another member's row.
                listener.getMemberInfo(uid) { info ->
                    if (this.data?.member?.uid == uid) {
                        updateMemberInfo(info)
                        // This passes the member from the item, not the fetched info, so a null
                        // member leaves the button in its disabled default state.
                        updateInviteButton(roomMember)
                    }
                }
            }

            // 只在冷却未结束时启动定时器，更新倒计时
            if (!isIntervalElapsed()) {
                startRefresh()
            } else {
                stopRefresh()
            }
        }

        fun startRefresh() {
            // Clears any earlier post so only one refresh chain exists per holder.
            stopRefresh()
            // 定时刷新按钮倒计时，仅在冷却未结束时有效
            refresher.viewRef = WeakReference(binding.btnInvite)
            // Each tick redraws the button and keeps going only while the lock lasts, so the chain
            // ends on its own once time is up.
            refresher.condition = {
                updateInviteButton(data?.member)
                !isIntervalElapsed()
            }
            binding.btnInvite.removeCallbacks(refresher)
            binding.btnInvite.postDelayed(refresher, REFRESH_BTN_TIME)
        }

        fun stopRefresh() {
            // With viewRef cleared, any run that is already queued returns at once.
            refresher.viewRef = null
            refresher.condition = null
            binding.btnInvite.removeCallbacks(refresher)
        }

        private fun updateMemberInfo(info: RoomMember?) {
            // A null info shows the default avatar, an empty name and the female icon.
            if (info == null) {
                binding.ivAvatar.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
                binding.tvName.text = ""
                binding.ivGender.setImageResource(com.lanlatix.weparty.R.drawable.common_gender_female_pink_16_ic)
            } else {
                binding.ivAvatar.setImageUrl(info.avatarUrl)
                binding.tvName.text = info.name
                VipLevelViewUtils.setVipLevel(info.vipLevel, binding.tvName)
                // Any sex value other than the female code, unknown ones included, gets the male
                // icon.
                binding.ivGender.setImageResource(
                    if (info.sex != Gender.FEMALE.gender) {
                        com.lanlatix.weparty.R.drawable.common_gender_male_blue_16_ic
                    } else {
                        com.lanlatix.weparty.R.drawable.common_gender_female_pink_16_ic
                    }
                )
            }
            // This sets the enabled state and background from online status alone;
            // updateInviteButton, called after it in bindData, then chooses the background again
            // by lock state.
            if (data?.coupleInfo?.online == true) {
                binding.ivStatus.setBackgroundResource(com.lanlatix.weparty.room.R.drawable.guard_treasure_invite_member_online_ic)
                binding.btnInvite.isEnabled = true
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_enable_btn)
            } else {
                binding.ivStatus.setBackgroundResource(com.lanlatix.weparty.room.R.drawable.guard_treasure_invite_member_offline_ic)
                binding.btnInvite.isEnabled = false
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_disable_btn)
            }
            if (data?.coupleTypes?.contains(CoupleType.Couple) == true) {
                binding.clCouple.show()
            } else {
                binding.clCouple.hide()
            }
            if (data?.coupleTypes?.contains(CoupleType.Friend) == true) {
                binding.clFriend.show()
            } else {
                binding.clFriend.hide()
            }
        }

        private fun updateInviteButton(info: RoomMember?) {
            val data = data
            // The button is live only when member info exists, the item is bound and the member is
            // online.
            if (info != null && data != null && data.coupleInfo?.online == true) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - data.joinTime >= INVITE_INTERVAL_TIME) {
                    binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_enable_btn)
                    binding.btnInvite.text = AabViewUtil.getString(com.lanlatix.weparty.room.R.string.guard_treasure_invite)
                    binding.btnInvite.setOnClickListener { view ->
                        handleInviteClick(info, view)
                    }
                } else {
                    binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_disable_btn)
                    // Example: joined 4 minutes ago, so 600000 − 240000 = 360000 ms is left, and
                    // formatDuration(360000) is shown as the label.
                    val diffTime = INVITE_INTERVAL_TIME - (currentTime - data.joinTime)
                    binding.btnInvite.text = TimeFormatUtils.formatDuration(max(0L, diffTime))
                    // While locked, a tap shows the interval toast instead of sending an invite.
                    binding.btnInvite.setOnClickListener { view ->
                        showIntervalLimitToast(view)
                    }
                }
            } else {
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_disable_btn)
                binding.btnInvite.text = AabViewUtil.getString(com.lanlatix.weparty.room.R.string.guard_treasure_invite)
                // Removes any earlier click listener so a disabled row can't still invite.
                binding.btnInvite.setOnClickListener(null)
            }
        }

        private fun handleInviteClick(info: RoomMember, view: View) {
            listener.onInviteClick(info)
        }

        private fun showIntervalLimitToast(view: View) {
            ResultHandler.showToast(com.lanlatix.weparty.room.R.string.toast_guard_treasure_invite_interval_limit)
        }

        private fun handleMemberClick(view: View) {
            data?.let { data ->
                data.member?.let { member ->
                    listener.onMemberClick(member)
                }
            }
        }

        private fun isIntervalElapsed(): Boolean {
            val currentTime = System.currentTimeMillis()
            // With no bound item, joinTime counts as 0, so the lock reads as passed and no
            // refresher starts.
            return (currentTime - (data?.joinTime ?: 0)) >= INVITE_INTERVAL_TIME
        }

    }

    /**
     * Holds the view weakly and finds out whether to continue from the condition, so one instance
     * per holder can be re-armed or disarmed by changing its fields.
     */
    class PeriodicRefresher : Runnable {
        var viewRef: WeakReference<View>? = null
        var condition: (() -> Boolean)? = null // 判断是否继续

        override fun run() {
            val view = viewRef?.get() ?: return
            // A detached view ends the chain; onViewAttachedToWindow starts it again.
            if (!view.isAttachedToWindow) return
            if (condition?.invoke() == true) {
                // Removing first keeps repeated runs from queuing duplicate posts.
                view.removeCallbacks(this)
                view.postDelayed(this, REFRESH_BTN_TIME) // 继续下一次刷新
            }
        }
    }
}
