/*
 * Shows one in-progress PK match as a list row: each side's avatar, name, short id and score, plus
 * optional bet package lists and a countdown to close. The view holder creates one CountDownTicker
 * per row and reuses it across rebinds; binding hands the ticker the new data. The count starts on
 * bind and on attach and stops on detach, so a row only ticks while on screen. On each tick, the
 * ticker reads closeLeftTime from the data object it was last given, rather than from its own
 * counter.
 */
package app.backpack.adapter2

import activity.intToFloat
import activity.setGone
import activity.setVisible
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.norvovo.databinding.NorvoVoItemPkingBinding
import app.pk.items.BetInfoItem
import app.pk.items.InPkItem
import app.pk.items.InfoItem
import app.pk.items.InfoItemDiffCallback
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.norvovo.data.PKInfoData
import java.lang.ref.WeakReference

class PkBattleAdapter(val listener: AvatarClickListener?) :
    MultiTypeItemBinder<InPkItem, PkBattleAdapter.PkViewHolder>() {

    companion object

    override fun onBind(holder: PkViewHolder, item: InPkItem) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PkViewHolder {
        return PkViewHolder(NorvoVoItemPkingBinding.inflate(inflater, parent, false))
    }

    override fun onViewAttachedToWindow(holder: PkViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startCountDown()
    }

    override fun onViewDetachedFromWindow(holder: PkViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopCountDown()
    }

    // Refreshes the remaining time every second while the view is attached and time is left.
    private class CountDownTicker(view: AppCompatTextView) : Runnable {
        /**
         * The ticker sits in the view's message queue while posted, so it holds the view only
         * weakly and returns quietly once the view is gone.
         */
        private val viewRef = WeakReference(view)
        private var pkInfo: PKInfoData? = null

        fun setPkInfo(pkInfo: PKInfoData) {
            this.pkInfo = pkInfo
        }

        override fun run() {
            val view = viewRef.get() ?: return
            if (!view.isAttachedToWindow) return
            // Before any setPkInfo call, pkInfo is null and counts as 0, so the text shows a zero
            // duration and the ticker does not post itself again.
            val timeLeft = pkInfo?.closeLeftTime ?: 0L

            view.text = DateUtils2.formatDuration(timeLeft)

            // Removing before re-posting keeps at most one pending copy of this runnable, even if
            // startCountDown also posted it.
            view.removeCallbacks(this)

            // A zero or negative time left ends the loop; the last formatted value stays on
            // screen.
            if (timeLeft > 0) {
                view.postDelayed(this, 1000L)
            }
        }
    }

    interface AvatarClickListener {
        fun clickAvatar(uid: Long, id: Long)
    }

    /**
     * Declared inner so the avatar click handlers can reach the adapter's listener.
     */
    inner class PkViewHolder(binding: NorvoVoItemPkingBinding) : BindingViewHolder<NorvoVoItemPkingBinding>(binding) {

        private val leftAdapter = MultiTypeListAdapter<InfoItem>(InfoItemDiffCallback()).apply {
            register(BetInfoItem::class.java, PackageItemAdapter(isMyself = true))
        }

        private val rightAdapter = MultiTypeListAdapter<InfoItem>(InfoItemDiffCallback()).apply {
            register(BetInfoItem::class.java, PackageItemAdapter(isMyself = true))
        }
        private var countDownTicker: CountDownTicker? = null

        init {
            with(binding.rvBetItemsLeft) {
                // The left list uses reverse layout, so its items start from the right edge and
                // mirror the right-hand list.
                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, true)
                adapter = leftAdapter
                addItemDecoration(EdgeSpacingDecoration(1.intToFloat(), 0f, 0f))
            }
            with(binding.rvBetItemsRight) {
                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = rightAdapter
                addItemDecoration(EdgeSpacingDecoration(1.intToFloat(), 0f, 0f))
            }
            // The ticker is created once per holder and tied to tvCountDown; later binds only
            // replace its data.
            if (countDownTicker == null) {
                countDownTicker = CountDownTicker(binding.tvCountDown)
            }
        }

        fun bindItem(item: InPkItem) {
            binding.run {
                ivLeft.setImageUrl(item.data.ownerImg)
                nameLeft.text = item.data.ownerName
                idLeft.text = ResourceUtil.getString(R.string.common_short_id, item.data.ownerId)
                ivLeft.setOnClickListener {
                    // An ownerId that does not parse as a number is passed as 0 instead of failing
                    // the click.
                    listener?.clickAvatar(item.data.ownerUid, CharSequenceUtil.parseLongOrDefault(item.data.ownerId, 0L))
                }

                ivRight.setImageUrl(item.data.otherImg)
                nameRight.text = item.data.otherName
                idRight.text = ResourceUtil.getString(R.string.common_short_id, item.data.otherId)
                ivRight.setOnClickListener {
                    listener?.clickAvatar(item.data.otherUid, CharSequenceUtil.parseLongOrDefault(item.data.otherId, 0L))
                }


                progress.setProgress(item.data.ownerScore, item.data.otherScore)

                // With bets, the expanded background shows both package lists; without them, the
                // compact background hides the lists and the bottom bar.
                if (item.data.hasBet()) {
                    background.setImageResource(com.lanlatix.weparty.norvovo.R.drawable.betting_pk_pking_expand_bg)
                    vBetItemsBottom.setVisible()

                    rvBetItemsLeft.setVisible()

                    rvBetItemsRight.setVisible()

                    // Null package lists become empty lists, so the adapter is cleared rather than
                    // skipped.
                    leftAdapter.setItems(item.data.ownerPackages.orEmpty().map { BetInfoItem(it) })
                    rightAdapter.setItems(item.data.otherPackages.orEmpty().map { BetInfoItem(it) })
                } else {
                    background.setImageResource(com.lanlatix.weparty.norvovo.R.drawable.betting_pk_pking_bg)
                    vBetItemsBottom.setGone()

                    rvBetItemsLeft.setGone()

                    rvBetItemsRight.setGone()
                }

                // Writing the time now means a freshly bound row is correct at once, not one
                // second later when the first tick runs.
                tvCountDown.text = DateUtils2.formatDuration(item.data.closeLeftTime)
                countDownTicker?.setPkInfo(item.data)
                // Also needed when an already attached row is rebound, because no attach callback
                // fires then.
                startCountDown()
            }
        }

        fun startCountDown() {
            val ticker = countDownTicker ?: return
            // Clearing first stops bind and attach from stacking two pending ticks that would each
            // repost.
            binding.tvCountDown.removeCallbacks(ticker)
            binding.tvCountDown.postDelayed(ticker, 1000L)
        }

        fun stopCountDown() {
            val ticker = countDownTicker ?: return
            // Only removes pending posts; the ticker keeps its data, so the next startCountDown
            // resumes from the current closeLeftTime.
            binding.tvCountDown.removeCallbacks(ticker)
        }

    }
}
