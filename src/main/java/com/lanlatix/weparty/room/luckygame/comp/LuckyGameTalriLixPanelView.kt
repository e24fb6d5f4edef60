/*
 * Shows up to ten lottery winners in a horizontal list, or an empty-state text when there are
 * none. Clicks on the close icon and the delayed auto-hide both go through dispatchPanelClick to
 * the one registered PanelClickListener. The panel never hides itself; the listener must do it.
 * WinnerAdapter holds the shown list, and its view holder puts rank frames on the first three rows
 * and picks which amount text to show.
 */
package com.lanlatix.weparty.room.luckygame.comp

import activity.intToInt
import activity.setGone
import activity.setVisible
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.room.binding.LuckyGameRankBinding
import app.room.binding.LuckyGameTalriLixPanelBinding
import app.ui.decoration.SpaceItemDecoration
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.room.data.RoomLotteryResultInfo
import com.lanlatix.weparty.module.room.data.TopWinnerInfo
import com.lanlatix.weparty.room.R
import java.util.Locale

class LuckyGameTalriLixPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface PanelClickListener {
        fun onHidePanelClicked()
    }

    /**
     * Attaching to this view adds the layout's children directly to the panel.
     */
    private val binding = LuckyGameTalriLixPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter by lazyUnsynchronized { WinnerAdapter() }
    private var clickListener: PanelClickListener? = null
    /**
     * Keeping one Runnable instance lets removeCallbacks cancel exactly the post made earlier.
     */
    private val autoHideRunnable = Runnable { dispatchPanelClick() }

    init {
        ViewClickUtil.setClickListener(binding.root) { /* consume */ }
        binding.closeIcon.setOnClickListener { onPanelButtonClick() }
        binding.rankList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rankList.adapter = adapter
        binding.rankList.addItemDecoration(SpaceItemDecoration(4.intToInt()))
    }

    fun showWinners(info: RoomLotteryResultInfo?) {
        val winners = info?.winners ?: emptyList()
        // The list is capped, so 15 winners show as the first 10 in their given order.
        val displayWinners = winners.take(10)
        if (displayWinners.isEmpty()) {
            binding.rankList.setGone()
            // The adapter is cleared even while hidden, so no rows from an earlier result stay
            // behind.
            adapter.setWinners(emptyList())
            binding.emptyTv.setVisible()
        } else {
            binding.rankList.setVisible()
            adapter.setWinners(displayWinners)
            // A refresh scrolls back to the start so the first-ranked winner is in view.
            binding.rankList.scrollToPosition(0)
            binding.emptyTv.setGone()
        }
    }

    /**
     * A positive delay replaces any earlier pending post. A null, zero or negative delay
     * cancels any pending hide.
     */
    fun scheduleAutoHide(delayMillis: Long?) {
        removeCallbacks(autoHideRunnable)
        if (delayMillis != null && delayMillis > 0L) {
            postDelayed(autoHideRunnable, delayMillis)
        } else {
            removeCallbacks(autoHideRunnable)
        }
    }

    fun setOnPanelClickListener(listener: PanelClickListener?) {
        // Passing null unregisters the listener, which turns the close icon and the auto-hide into
        // no-ops.
        clickListener = listener
    }

    private fun onPanelButtonClick() {
        dispatchPanelClick()
    }

    private fun dispatchPanelClick() {
        clickListener?.onHidePanelClicked()
    }
    /**
     * The list is replaced as a whole through setWinners; there are no per-item updates.
     */
    class WinnerAdapter : RecyclerView.Adapter<WinnerAdapter.WinnerViewHolder>() {
        private var winners: List<TopWinnerInfo> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WinnerViewHolder {
            val binding = LuckyGameRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WinnerViewHolder(binding)
        }

        override fun getItemCount(): Int = winners.size

        override fun onBindViewHolder(holder: WinnerViewHolder, position: Int) {
            // getOrNull yields null for an out-of-range position, and bind then fills the row with
            // blanks.
            holder.bind(position, winners.getOrNull(position))
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setWinners(newList: List<TopWinnerInfo>) {
            winners = newList
            // Every visible row rebinds after each replacement.
            notifyDataSetChanged()
        }

        inner class WinnerViewHolder(binding: LuckyGameRankBinding) : BindingViewHolder<LuckyGameRankBinding>(binding) {

            fun bind(position: Int, info: TopWinnerInfo?) {
                // Rows 0 to 2 get the top-three frames; any later row gets resource 0, which
                // clears a frame left on a recycled holder.
                when (position) {
                    0 -> binding.rankIcon.setImageResource(R.drawable.lucky_game_room_top1_frame_ic)
                    1 -> binding.rankIcon.setImageResource(R.drawable.lucky_game_room_top2_frame_ic)
                    2 -> binding.rankIcon.setImageResource(R.drawable.lucky_game_room_top3_frame_ic)
                    else -> binding.rankIcon.setImageResource(0)
                }
                binding.avatar.setImageUrl(info?.avatar)
                // A missing entry shows uid 0 with an empty name.
                binding.usernameText.setDisplayName(info?.uid ?: 0L, info?.name ?: "")
                // Falls back to the raw amount only when a formatted amount is present but empty
                val formattedDrawAmount = info?.formattedDrawAmount
                val displayCoin: CharSequence = when {
                    // A null formatted amount gives blank text, even if a raw amount is set.
                    info == null || formattedDrawAmount == null -> ""
                    // For example, a drawAmount of 1234567 shows as "1,234,567", with US grouping
                    // whatever the device locale.
                    formattedDrawAmount.isEmpty() -> String.format(Locale.US, "%,d", info.drawAmount)
                    else -> formattedDrawAmount
                }
                binding.betCoinText.text = displayCoin
            }
        }
    }
}
