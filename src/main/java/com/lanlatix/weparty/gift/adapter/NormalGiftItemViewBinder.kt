/*
 * Renders each entry of a multitype gift list as a card. The card shows the icon, name, price or
 * free-gift status, lock state, SVIP and level badges, the selection highlight and the combo
 * button. onBindViewHolder hands each NormalGiftListItemData to ViewHolder.bindItem, which
 * refreshes every subview and remembers the item for later animation calls. For free gifts,
 * playAnim starts a pulse animator. While such a gift is not ready, it also has a shared
 * RepeatCheckTask repost itself every second on the price view to redraw the countdown. stopAnim
 * tears both down, and tapping a card selects it and reports the GiftInfo to the
 * GiftSelectionListener.
 */
package com.lanlatix.weparty.gift.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import app.common.data.lazyUnsynchronized
import app.gift.binding.NormalGiftItemBinding
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import activity.intToFloat
import activity.setGone as gone
import activity.setVisible as visible
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.drawabletoolbox.FluidDrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.gift.data.NormalGiftListItemData
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.view.ComboListener
import com.lanlatix.weparty.module.room.RoomModule
import gift.ui.GiftSelectionListener
import guide.GuideManager
import java.lang.ref.WeakReference

class NormalGiftItemViewBinder(
    private val giftListener: GiftSelectionListener,
    private val sendGiftComboListener: ComboListener,
    lifecycleOwner: LifecycleOwner
) :
    ItemViewBinder<NormalGiftListItemData, NormalGiftItemViewBinder.ViewHolder>(lifecycleOwner) {

    // 我是否是房主
    private val isIAmRoomOwner by lazyUnsynchronized {
        // Evaluated once, on first use by this binder, so later changes in the mic state do not
        // affect lock checks made by its holders.
        RoomModule.isSelfOnMic()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // playAnim stops any running animator and pending check before starting, so repeated
        // attach calls never stack animations.
        holder.playAnim()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = NormalGiftItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding).apply {
            // The fluid frame drawable is built once per holder here; initFluidFrame skips the
            // build when a drawable is already set.
            initFluidFrame()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NormalGiftListItemData) {
        holder.bindItem(data)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.playAnim()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Stopping here keeps a recycled holder from pulsing or refreshing the countdown of the
        // item it showed before.
        holder.stopAnim()
    }

    override fun onViewDetached(holder: ViewHolder) {
        super.onViewDetached(holder)
        holder.stopAnim()
    }

    inner class ViewHolder(binding: NormalGiftItemBinding) :
        BindingViewHolder<NormalGiftItemBinding>(binding) {
        /**
         * A single task per holder is reused for every countdown; postRepeatCheck swaps its view
         * and condition in place.
         */
        private var checkTask = RepeatCheckTask()
        /**
         * Kept so playAnim can run from attach callbacks, which receive only the holder and not
         * the data.
         */
        private var currentItem: NormalGiftListItemData? = null
        var activeAnimator: PulseScaleAnimator? = null

        fun bindItem(item: NormalGiftListItemData) {
            currentItem = item
            val giftInfo = item.giftInfo
            // The click lambda captures this item, so each rebind replaces it with the new data.
            binding.root.setOnClickListener { selectGift(binding, item) }
            // 图标
            binding.icon.setImageUrl(giftInfo.iconUrl)
            // 礼物名称
            binding.name.text = giftInfo.name
            // 是否满足房间等级、个人等级上锁
            updateLockState(giftInfo)
            // 角标、等级徽章
            updateBadges(giftInfo)
            // 价格
            setPriceText(binding.price, item)
            // 选择状态
            updateSelectState(binding, item.isSelected, item.giftInfo)
            // Called after the price text is set, so the one-second refresh continues from the
            // freshly bound countdown.
            playAnim()
            val combo = item.combo
            if (combo > 0) {
                val now = System.currentTimeMillis()
                // Combo window in milliseconds. If the combo started 1200 ms ago, the timer
                // resumes with 1800 ms left. If it started 3500 ms ago, the combo view is hidden.
                val agg = 3000L
                val passTime = (now - item.comboStartTime)
                if (passTime > agg) {
                    resetComboView() // 连击消失了
                } else {
                    // 重绑定，还在连击状态中
                    startComboTimer(item, agg - passTime)
                }
            } else {
                resetComboView()
            }
        }

        private fun startComboTimer(item: NormalGiftListItemData, left: Long) {
            // The listener and tag are set only while the combo is shown; resetComboView clears
            // both.
            binding.sendGiftComboView.setOnSendGiftComboListener(sendGiftComboListener)
            binding.sendGiftComboView.showCombo(item.combo, left)
            binding.comboMask.visible()
            binding.sendGiftComboView.tag = getString(R.string.tag_gift_combo_btn)
            GuideManager.onEvent("gift_guide_combo_start")
        }

        private fun resetComboView() {
            // Clearing the listener as well as hiding the view means a reused holder cannot
            // forward combo events for an old item.
            binding.sendGiftComboView.tag = null
            binding.sendGiftComboView.setOnSendGiftComboListener(null)
            binding.sendGiftComboView.gone()
            binding.comboMask.gone()
        }

        private fun selectGift(binding: NormalGiftItemBinding, item: NormalGiftListItemData) {
            // clContent.isSelected is set by updateSelectState. A second tap on the selected card
            // therefore neither replays the bounce nor notifies the listener again.
            if (binding.clContent.isSelected) { // 已经点击显示，忽略点击操作
                return
            }
            updateSelectState(binding, true, item.giftInfo)
            playHintAnim(binding.icon, item)
            giftListener.onGiftSelected(item.giftInfo)
        }

        private fun playHintAnim(view: View, item: NormalGiftListItemData) {
            // Free gifts already pulse via playAnim, so the bounce is skipped for them.
            if (item.giftInfo.isFreeGift) {
                return
            }
            BounceScaleAnimator(WeakReference(view)).start()
        }


        private fun updateSelectState(
            binding: NormalGiftItemBinding,
            selected: Boolean,
            giftInfo: GiftInfo
        ) {
            binding.root.isSelected = selected
            // Free gifts get their own background and an animated fluid frame. The other branch
            // always stops and hides the frame, so a holder that last showed a free gift does not
            // keep it.
            if (giftInfo.isFreeGift) { // 免费礼物特殊处理
                binding.clContent.setBackgroundResource(com.lanlatix.weparty.gift.R.drawable.gift_item_for_free_gift_select_bg)
                binding.clContent.isSelected = selected
                if (selected) {
                    binding.vFluidFrame.visible()
                    binding.vFluidFrame.toggleFluid()
                } else {
                    binding.vFluidFrame.stopFluid()
                    binding.vFluidFrame.gone()
                }
            } else {
                binding.vFluidFrame.stopFluid()
                binding.vFluidFrame.gone()
                binding.clContent.setBackgroundResource(com.lanlatix.weparty.gift.R.drawable.gift_item_select_bg)
                binding.clContent.isSelected = selected
            }
            // The marquee runs only on the selected card; the others truncate with an ellipsis.
            if (selected) {
                binding.name.ellipsize = TextUtils.TruncateAt.MARQUEE
                binding.name.setMarqueeEnable(true)
            } else {
                binding.name.ellipsize = TextUtils.TruncateAt.END
                binding.name.setMarqueeEnable(false)
            }
        }

        // 动画


        fun playAnim() {
            // Clearing first leaves at most one animator and one pending check per holder after
            // any call.
            stopAnim()
            val item = currentItem ?: return
            if (item.giftInfo.isFreeGift) {
                val animator = PulseScaleAnimator(WeakReference(binding.icon))
                animator.start()
                activeAnimator = animator
                // The condition lambda rereads the item's status on every tick. Once the status
                // leaves UN_READY, one final text update runs and the task stops reposting.
                if (item.giftInfo.freeGiftStatus.first == FreeGiftStatus.UN_READY) { // 需要定时刷新倒计时文案
                    postRepeatCheck(binding.price) {
                        setPriceText(binding.price, item)
                        item.giftInfo.isFreeGift && item.giftInfo.freeGiftStatus.first == FreeGiftStatus.UN_READY
                    }
                }
            }
        }

        fun stopAnim() {
            activeAnimator?.reset()
            activeAnimator = null
            // Clearing the task's view and condition makes a run that was already dequeued do
            // nothing.
            cancelRepeatCheck(binding.price)
        }

        private fun setPriceText(view: AppCompatTextView, item: NormalGiftListItemData) {
            if (item.giftInfo.isFreeGift) { // 免费礼物按状态展示倒计时或提示文案
                // Passing 0 removes the coin drawable that non-free prices show.
                ViewUtils.setCompoundDrawableEndRtl(view, 0)
                val freeInfo = item.giftInfo.freeGiftStatus
                when (freeInfo.first) {
                    FreeGiftStatus.UN_READY -> {
                        view.setTextColor(getColorByRes(R.color.color_FF05E1DB))
                        // The second value of the status pair is multiplied by 1000 before
                        // formatting; 90 becomes 90000 ms.
                        view.text = DateUtils2.formatDurationOmitHours((freeInfo.second) * 1000)
                    }

                    FreeGiftStatus.READY -> {
                        view.setTextColor(getColorByRes(R.color.color_FF05E1DB))
                        view.text = getString(com.lanlatix.weparty.gift.R.string.gift_free_gift_is_ready)
                    }

                    FreeGiftStatus.USED_UP -> {
                        view.setTextColor(getColorByRes(R.color.color_66FFFFFF))
                        view.text = getString(com.lanlatix.weparty.gift.R.string.gift_free_gift_is_used_up)
                    }

                    else -> {}
                }
            } else {
                view.setTextColor(getColorByRes(R.color.color_66FFFFFF))
                ViewUtils.setCompoundDrawableEndRtl(view, R.drawable.common_coin_gray_12_ic)
                // Paid gifts show the raw price next to the gray coin icon.
                view.text = item.giftInfo.price.toString()
            }
        }

        private fun postRepeatCheck(view: View, condition: () -> Boolean) {
            checkTask.setViewRef(WeakReference(view))
            checkTask.setCondition(condition)
            // Removing first keeps reposts from doubling up when playAnim runs again before the
            // task fires.
            view.removeCallbacks(checkTask)
            view.postDelayed(checkTask, 1000)
        }

        private fun cancelRepeatCheck(view: View) {
            checkTask.setViewRef(null)
            checkTask.setCondition(null)
            view.removeCallbacks(checkTask)
        }

        fun initFluidFrame() {
            // Guard that keeps an existing drawable when this is called again.
            if (binding.vFluidFrame.getFluidFrameDrawable() == null) {
                val fluidDrawable = FluidDrawableBuilder()
                    .run {
                        radius(8.intToFloat())
                        strokeWidth(2.intToFloat())
                        colors(
                            intArrayOf(
                                Color.parseColor("#0015E3E9"),
                                Color.parseColor("#15E3E9"),
                                Color.parseColor("#0015E3E9"),
                                Color.parseColor("#003BE8D0"),
                                Color.parseColor("#FDFF53"),
                                Color.parseColor("#003BE8D0"),
                            )
                        )
                        // Six stops, one for each of the six colors above, spaced roughly a sixth
                        // apart.
                        positions(floatArrayOf(0f, 0.17f, 0.33f, 0.5f, 0.67f, 0.84f))
                        duration(4000)
                    }.build()
                binding.vFluidFrame.setFluidFrameDrawable(fluidDrawable)
            }
        }

        fun isLevelEnough(giftInfo: GiftInfo): Boolean {
            // A gift with no room or member requirement is unlocked without querying the listener.
            if (giftInfo.roomLevel <= 0 && giftInfo.roomMemberLevel <= 0) {
                return true
            }
            val myLevels = giftListener.getMyRoomAndMemberLevel()
            // The room level must always be met; the member level is waived when isIAmRoomOwner is
            // true. With a gift needing (3, 5) and my levels (4, 2), the card is locked unless
            // isIAmRoomOwner holds.
            if (myLevels.first < giftInfo.roomLevel) {
                return false
            }
            if (isIAmRoomOwner) {
                return true
            }
            return myLevels.second >= giftInfo.roomMemberLevel
        }

        /**
         * 更新锁定状态
         */
        private fun updateLockState(giftInfo: GiftInfo) {
            val enough = isLevelEnough(giftInfo)
            // A locked gift is only dimmed to 0.4 and shows the lock icon; this method does not
            // block selection.
            binding.icon.alpha = if (enough) 1f else 0.4f
            binding.ivLock.visibility = if (!enough) View.VISIBLE else View.GONE
        }

        /**
         * 更新角标、等级徽章
         */
        private fun updateBadges(giftInfo: GiftInfo) {
            // 角标
            if (giftInfo.svipLevel > 0) {
                // The SVIP tag and the corner mark share a slot, and the SVIP tag wins when
                // svipLevel is positive.
                binding.cornerMark.visibility = View.GONE
                binding.tvSvipTag.visibility = View.VISIBLE
                binding.tvSvipTag.text =
                    getString(R.string.common_svip_compact, giftInfo.svipLevel)
            } else {
                binding.tvSvipTag.visibility = View.GONE
                binding.cornerMark.visibility = View.VISIBLE
                binding.cornerMark.setImageUrl(giftInfo.cornerMarkUrl)
            }
            // 房间级别徽章
            if (giftInfo.roomMemberLevel > 0) {
                // The member-level badge takes the place of the new-gift marker. The marker shows
                // only when no member level is required.
                binding.isNewGift.visibility = View.GONE
                binding.tvRoomMemberLevel.visibility = View.VISIBLE
                binding.tvRoomMemberLevel.text =
                    getString(
                        R.string.level_user_level,
                        giftInfo.roomMemberLevel
                    )
            } else {
                binding.tvRoomMemberLevel.visibility = View.GONE
                binding.isNewGift.visibility = if (giftInfo.isNewGift) View.VISIBLE else View.GONE
            }
        }

    }

    /**
     * Self-reposting one-second check that holds its view only weakly, so a pending post does not
     * keep a discarded view alive.
     */
    class RepeatCheckTask : Runnable {
        private var viewRef: WeakReference<View>? = null
        private var condition: (() -> Boolean)? = null

        fun setViewRef(ref: WeakReference<View>?) {
            viewRef = ref
        }

        fun setCondition(block: (() -> Boolean)?) {
            condition = block
        }

        override fun run() {
            viewRef?.get()?.apply {
                // Once the view leaves the window the chain ends, and it restarts only when
                // playAnim posts again.
                if (!isAttachedToWindow) return
                if (condition?.invoke() == true) {
                    // Removes any queued copy before reposting, so a single callback stays
                    // pending.
                    removeCallbacks(this@RepeatCheckTask)
                    postDelayed(this@RepeatCheckTask, 1000)
                }
            }
        }
    }
}
