/*
 * Renders chat rows that report status events of a two-party defense/attack flow: adding defense,
 * an attack being prepared, attack damage, and a partner leaving. The binder creates one
 * ViewHolder per row, and bind picks a show method from the runtime type of the message's status.
 * Each show method asks the member callback for the user's name and fills the message text when
 * that callback delivers. Only the attack-prepare case shows the timer view, and only it drives a
 * repeating one-second task, which the attach and detach hooks restart and stop.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.chat.message.ChatMessage
import app.chat.message.BrileLioStatusMsgContent
import app.member.callback.MemberDataCallback
import app.room.binding.BrileLioStatusItemBinding
import app.util.resource.ResourceUtil
import app.util.resource.ResourceUtil.getColorByRes
import app.span.ColorStringDataBindingSpan
import com.lanlatix.frame.ext.maskMiddle
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.R
import app.brilelio.AddDefenseData
import app.brilelio.AttackDamageData
import app.brilelio.AttackPrepareData
import app.brilelio.PartnerLeaveData
import java.lang.ref.WeakReference

class BrileLioStatusMessageViewBinder(
    val memberInfoLister: MemberDataCallback
) : MultiTypeItemBinder<ChatMessage, BrileLioStatusMessageViewBinder.ViewHolder>() {

    // Re-posts itself every second while the view is attached and the condition returns true.
    class CountdownTask : Runnable {
        /**
         * Held weakly, so the pending task does not keep the view alive; once the view is cleared
         * or collected, run does nothing and stops reposting.
         */
        var view: WeakReference<View>? = null
        var condition: (() -> Boolean)? = null
        override fun run() {
            view?.get()?.apply {
                // A detached view ends the loop here without reposting, so ticks never run while
                // the row is off screen.
                if (!isAttachedToWindow) return
                // Only an explicit true keeps the loop going; a null or false condition lets it
                // stop after this tick.
                if (condition?.invoke() == true) {
                    // Removing first keeps at most one pending copy of this task on the view's
                    // queue.
                    removeCallbacks(this@CountdownTask)
                    postDelayed(this@CountdownTask, 1 * 1000)
                }
            }
        }
    }

    inner class ViewHolder(binding: BrileLioStatusItemBinding) : BindingViewHolder<BrileLioStatusItemBinding>(binding) {
        private var message: ChatMessage? = null

        /**
         * One task per holder, reused across binds; its view and condition are swapped rather than
         * the task being recreated.
         */
        private val attackTimer = CountdownTask()

        /**
         * Clearing view and condition means a tick that still runs finds nothing to update and
         * does not repost.
         */
        fun stopCountdown() {
            attackTimer.apply {
                view = null
                condition = null
                binding.attackTimer.apply {
                    removeCallbacks(this@ViewHolder.attackTimer)
                }
            }
        }

        fun startPrepareCountdown() {
            // Stopping first makes repeated calls safe, because showAttackPrepare and
            // onViewAttachedToWindow can both start it for the same bind without stacking loops.
            stopCountdown()
            // Reads the message stored by bind, so bind must run before attach for the countdown
            // to start.
            val content = message?.content as? BrileLioStatusMsgContent ?: return
            val prepare = content.status
            if (prepare is AttackPrepareData) {
                attackTimer.apply {
                    view = WeakReference(binding.attackTimer)
                    // Each tick rewrites the timer text from the current status value and returns
                    // true, so the loop runs until detach or stopCountdown.
                    condition = {
                        binding.attackTimer.apply {
                            val p = content.status as AttackPrepareData
                            text = ResourceUtil.getString(R.string.club_guard_treasure_attack_prepare_timer_title, p.value.toString())
                        }
                        true
                    }
                    binding.attackTimer.apply {
                        removeCallbacks(this@ViewHolder.attackTimer)
                        postDelayed(this@ViewHolder.attackTimer, 1 * 1000)
                    }
                }
            }
        }

        fun showAddDefense(data: AddDefenseData) {
            // Hidden here because a recycled holder may last have shown an attack-prepare row with
            // a visible timer.
            binding.attackTimer.setGone()
            memberInfoLister.getMemberInfo(data.uid) {
                // A null member result gives an empty name, so the string is still formatted.
                val name = it?.name.orEmpty()
                val v1 = data.firstValue.toString()
                val v2 = data.secondValue.toString()
                val content = ResourceUtil.getString(R.string.club_guard_treasure_add_defense, name, v1, v2)
                val spanContent = SpannableStringBuilder(content)
                var index = content.indexOf(v1)
                if (index >= 0) {
                    spanContent.setBuilderSpanSafe(ForegroundColorSpan(getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEEAB)), index, index + v1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The second search starts after the first match, so equal values highlight two
                // different places. For example, if both values are "3", the first span covers the
                // first "3" and this search finds the next one.
                index = content.indexOf(v2, if (index >= 0) index + v1.length else 0)
                if (index >= 0) {
                    spanContent.setBuilderSpanSafe(ForegroundColorSpan(getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEEAB)), index, index + v2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.message.text = spanContent
            }
        }

        fun showAttackPrepare(data: AttackPrepareData) {
            binding.attackTimer.apply {
                setVisible()
                text = ResourceUtil.getString(R.string.club_guard_treasure_attack_prepare_timer_title, data.value.toString())
            }
            // The timer text is set at once, while the message text waits for the member lookup,
            // so the two can appear at different moments.
            memberInfoLister.getMemberInfo(data.uid) {
                val name = it?.name.orEmpty().maskMiddle()
                val content = ResourceUtil.getString(R.string.club_guard_treasure_attack_prepare, name)
                val spanContent = SpannableStringBuilder(content)
                binding.message.text = spanContent
            }
            startPrepareCountdown()
        }

        fun showAttackDamage(data: AttackDamageData) {
            binding.attackTimer.setGone()
            memberInfoLister.getMemberInfo(data.uid) {
                val name = it?.name.orEmpty().maskMiddle()
                val v1 = data.firstValue.toString()
                val v2 = data.secondValue.toString()
                val content = ResourceUtil.getString(R.string.club_guard_treasure_attack_damage, name, v1, v2)
                val spanContent = SpannableStringBuilder(content)
                var index = content.indexOf(v1)
                if (index >= 0) {
                    spanContent.setBuilderSpanSafe(ForegroundColorSpan(getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEEAB)), index, index + v1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                index = content.indexOf(v2, if (index >= 0) index + v1.length else 0)
                if (index >= 0) {
                    spanContent.setBuilderSpanSafe(ForegroundColorSpan(getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEEAB)), index, index + v2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.message.text = spanContent
            }
        }

        fun showPartnerLeave(data: PartnerLeaveData) {
            binding.attackTimer.setGone()
            memberInfoLister.getMemberInfo(data.uid) {
                val name = it?.name.orEmpty()
                val content = ResourceUtil.getString(R.string.club_guard_treasure_partner_leave, name)
                val spanContent = SpannableStringBuilder(content)
                // An empty name is skipped, because indexOf("") would match at index 0 and give an
                // empty span.
                if (name.isNotEmpty()) {
                    val index = content.indexOf(name)
                    if (index >= 0) {
                        ColorStringDataBindingSpan(name, "#FFFFEEAB").applySpan(spanContent, index, index + name.length)
                    }
                }
                binding.message.text = spanContent
            }
        }

        fun bind(message: ChatMessage) {
            // Stored for startPrepareCountdown, which reads it later from the attach hook.
            this.message = message
            // Non-matching content returns early and leaves the previous row's views untouched.
            val content = message.content as? BrileLioStatusMsgContent ?: return
            val data = content.status
            // Status types not listed fall through and leave the views as they were.
            when (data) {
                is AddDefenseData -> showAddDefense(data)
                is AttackDamageData -> showAttackDamage(data)
                is AttackPrepareData -> showAttackPrepare(data)
                is PartnerLeaveData -> showPartnerLeave(data)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(BrileLioStatusItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bind(item)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        // Restarts the countdown that the detach hook stopped, but only for attack-prepare rows.
        super.onViewAttachedToWindow(holder)
        holder.startPrepareCountdown()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopCountdown()
    }
}
