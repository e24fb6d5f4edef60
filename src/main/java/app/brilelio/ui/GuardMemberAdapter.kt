/*
 * Renders InviteMemberData rows with avatar, name, gender icon, online state, couple and friend
 * badges, and an invite button limited by a ten-minute cooldown. Each holder keeps its bound item
 * in a field that the avatar click, the button state and the cooldown check all read. While the
 * cooldown runs, a PeriodicRefresher posted on the invite button reruns updateInviteButton every
 * second so the label shows the remaining time. The adapter's attach and detach callbacks start
 * and cancel that task.
 */
package app.brilelio.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.brilelio.BrileLioMemberListener
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberData
import app.room.binding.BrileLioInviteMemberBinding
import activity.setGone
import activity.setVisible
import viewmodel.ToastHelper
import app.util.resource.ResourceUtil
import java.lang.ref.WeakReference
import kotlin.math.max

class GuardMemberAdapter(
    val l: BrileLioMemberListener
) : MultiTypeItemBinder<InviteMemberData, GuardMemberAdapter.MemberViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberViewHolder =
        MemberViewHolder(
            BrileLioInviteMemberBinding.inflate(inflater, parent, false)
        )

    override fun onBindViewHolder(holder: MemberViewHolder, item: InviteMemberData) {
        holder.bindData(item)
    }

    /**
     * Restarts the per-second task. If the cooldown has already ended, the first run still
     * refreshes the button once, then stops because its condition returns false.
     */
    override fun onViewAttachedToWindow(holder: MemberViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: MemberViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    // 视图仍挂载且条件成立时，每秒重新执行一次
    class PeriodicRefresher : Runnable {
        /**
         * The button is held weakly, so a queued task does not keep it reachable. A null or
         * cleared reference makes run return without reposting.
         */
        var viewRef: WeakReference<View>? = null
        /**
         * The condition is called for its side effect of refreshing the button and returns whether
         * to keep ticking. A null condition means stop.
         */
        var condition: (() -> Boolean)? = null

        override fun run() {
            val view = viewRef?.get() ?: return
            if (!view.isAttachedToWindow) return
            val shouldKeep = condition?.invoke() == true
            if (shouldKeep) {
                // Removing any queued copy before reposting leaves only one pending instance of
                // this task on the view.
                view.removeCallbacks(this)
                view.postDelayed(this, 1000)
            }
        }
    }

    inner class MemberViewHolder(binding: BrileLioInviteMemberBinding) :
        BindingViewHolder<BrileLioInviteMemberBinding>(binding) {

        /**
         * The listeners set in init and the refresher's condition read this field when they run,
         * so they act on the latest bind rather than on the data seen at setup.
         */
        private var item: InviteMemberData? = null
        private val refreshTask = PeriodicRefresher()

        init {
            binding.ivAvatar.setOnClickListener {
                val data = item
                val userInfo = data?.memberInfo
                if (userInfo != null) {
                    l.onMemberClick(userInfo)
                }
            }
        }

        /**
         * The button is updated before the task is scheduled, so the label is correct right away;
         * the first tick follows one second later.
         */
        fun bindData(data: InviteMemberData) {
            item = data
            bindMemberInfo(data.memberInfo)
            updateInviteButton(data.memberInfo)
            // 如果还在倒计时中，启动定时任务；否则确保取消
            if (!isCooldownElapsed()) {
                onAttach()
            } else {
                onDetach()
            }
        }

        /**
         * Detaches first so a rebind or repeated attach leaves no older task queued, then points
         * the refresher at this holder's button and item.
         */
        fun onAttach() {
            onDetach()
            refreshTask.viewRef = WeakReference(binding.btnInvite)
            refreshTask.condition = {
                updateInviteButton(item?.memberInfo)
                !isCooldownElapsed()
            }
            binding.btnInvite.removeCallbacks(refreshTask)
            binding.btnInvite.postDelayed(refreshTask, 1000)
        }

        fun onDetach() {
            refreshTask.viewRef = null
            refreshTask.condition = null
            binding.btnInvite.removeCallbacks(refreshTask)
        }

        /**
         * Sets the button background and enabled flag from the online state. bindData calls
         * updateInviteButton right after this, which replaces the background and click listener.
         */
        private fun bindMemberInfo(userInfo: UserInfo?) {
            if (userInfo == null) {
                binding.ivAvatar.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
                binding.tvName.setName("")
                binding.ivSex.setImageResource(com.lanlatix.weparty.R.drawable.common_gender_female_pink_16_ic)
            } else {
                binding.ivAvatar.setImageUrl(userInfo.url)
                binding.tvName.setNameWithColor(userInfo)
                if (userInfo.gender == Gender.FEMALE.gender) {
                    binding.ivSex.setImageResource(com.lanlatix.weparty.R.drawable.common_gender_female_pink_16_ic)
                } else {
                    binding.ivSex.setImageResource(com.lanlatix.weparty.R.drawable.common_gender_male_blue_16_ic)
                }
            }
            if (item?.cpFriendInfo?.online == true) {
                binding.vOnline.setBackgroundResource(com.lanlatix.weparty.room.R.drawable.guard_treasure_invite_member_online_ic)
                binding.btnInvite.isEnabled = true
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_enable_btn)
            } else {
                binding.vOnline.setBackgroundResource(com.lanlatix.weparty.room.R.drawable.guard_treasure_invite_member_offline_ic)
                binding.btnInvite.isEnabled = false
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_disable_btn)
            }
            // Both badges test the same cpTypes list, so an item holding both Couple and Friend
            // shows both.
            val cpTypes = item?.cpTypes
            if (cpTypes != null && cpTypes.contains(CoupleType.Couple)) {
                binding.clCouple.setVisible()
            } else {
                binding.clCouple.setGone()
            }
            val friendTypes = item?.cpTypes
            if (friendTypes != null && friendTypes.contains(CoupleType.Friend)) {
                binding.clFriend.setVisible()
            } else {
                binding.clFriend.setGone()
            }
        }

        /**
         * The button has three states. It is disabled with the invite label when the user, the
         * item or the online flag is missing. It is enabled and calls onInviteClick once the
         * cooldown has passed. Otherwise it shows the remaining time, and a tap only shows the
         * interval-limit toast.
         */
        private fun updateInviteButton(userInfo: UserInfo?) {
            val currentItem = item
            if (userInfo == null || currentItem == null || currentItem.cpFriendInfo?.online != true) {
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_disable_btn)
                binding.btnInvite.text = ResourceUtil.getString(com.lanlatix.weparty.room.R.string.guard_treasure_invite)
                binding.btnInvite.setOnClickListener(null)
                return
            }
            val now = System.currentTimeMillis()
            if (now - currentItem.lastInviteTime >= INVITE_COOL_DOWN_MS) {
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_enable_btn)
                binding.btnInvite.text = ResourceUtil.getString(com.lanlatix.weparty.room.R.string.guard_treasure_invite)
                binding.btnInvite.setOnClickListener {
                    l.onInviteClick(userInfo)
                }
            } else {
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_disable_btn)
                // For example, an invite sent 150,000 ms ago leaves 600,000 − 150,000 = 450,000 ms
                // for DateUtils2 to format. max keeps the value from going below zero.
                binding.btnInvite.text = DateUtils2.formatDurationOmitHours(max(0L, INVITE_COOL_DOWN_MS - (now - currentItem.lastInviteTime)))
                binding.btnInvite.setOnClickListener {
                   ToastHelper.showToastRes(com.lanlatix.weparty.room.R.string.toast_guard_treasure_invite_interval_limit)
                }
            }
        }

        /**
         * With no item bound, last is 0, so now − 0 passes the limit and the cooldown counts as
         * elapsed. Unlike updateInviteButton, this check ignores online state.
         */
        private fun isCooldownElapsed(): Boolean {
            val now = System.currentTimeMillis()
            val last = item?.lastInviteTime ?: 0L
            return now - last >= INVITE_COOL_DOWN_MS
        }
    }

    companion object {
        /**
         * 600,000 ms is ten minutes, counted from each item's lastInviteTime.
         */
        private const val INVITE_COOL_DOWN_MS = 600_000L
    }
}
