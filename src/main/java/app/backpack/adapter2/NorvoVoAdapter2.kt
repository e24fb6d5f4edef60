/*
 * Fills one result row from a PkResultItem, with the owner on the left and the other side on the
 * right. The pkResult value picks the avatar sizes, the result icons and the background. The row
 * also shows names, ids, the two scores and, when the data has a bet, two horizontal lists of
 * packages. The binder creates one view holder per inflated row, and each holder builds its two
 * nested list adapters once in init. bindItem then refills the views and adapters on every bind,
 * and avatar taps go to the optional listener.
 */
package app.backpack.adapter2

import activity.intToFloat
import activity.intToInt
import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.norvovo.databinding.NorvoVoItemResultBinding
import app.pk.items.BetInfoItem
import app.pk.items.InfoItem
import app.pk.items.InfoItemDiffCallback
import app.pk.items.PkResultItem
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.norvovo.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.norvovo.data.NorvoVoResult

/**
 * The listener is nullable, so with no listener an avatar tap calls nothing.
 */
class NorvoVoAdapter2(val listener: AvatarClickListener? = null) : MultiTypeItemBinder<PkResultItem, NorvoVoAdapter2.NorvoVoViewHolder>() {

    override fun bind(holder: NorvoVoViewHolder, item: PkResultItem) {
        holder.bindItem(item)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): NorvoVoViewHolder {
        return NorvoVoViewHolder(NorvoVoItemResultBinding.inflate(inflater, parent, false))
    }

    /**
     * The holder is inner so that its click handlers can reach the outer binder's listener.
     */
    inner class NorvoVoViewHolder(binding: NorvoVoItemResultBinding) : BindingViewHolder<NorvoVoItemResultBinding>(binding) {

        /**
         * Each holder owns its left and right adapters for its whole life, so a recycled row keeps
         * them and only setItems changes what they show.
         */
        private val leftAdapter = MultiTypeListAdapter<InfoItem>(InfoItemDiffCallback())
        private val rightAdapter = MultiTypeListAdapter<InfoItem>(InfoItemDiffCallback())

        init {
            binding.rvBetItemsLeft.run {
                leftAdapter.register(BetInfoItem::class.java, PackageItemAdapter(true))
                // The left list uses reverseLayout true and the right list false, so the first
                // package of each side starts from opposite ends and the two lists mirror each
                // other.
                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, true)
                adapter = leftAdapter
                addItemDecoration(EdgeSpacingDecoration(1.intToFloat(), 0f, 0f))
            }
            binding.rvBetItemsRight.run {
                rightAdapter.register(BetInfoItem::class.java, PackageItemAdapter(true))
                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = rightAdapter
                addItemDecoration(EdgeSpacingDecoration(1.intToFloat(), 0f, 0f))
            }
        }

        fun bindItem(item: PkResultItem) {
            // Every handled branch sets both avatars' size and top margin, because holders are
            // recycled and the bigger winner avatar from an earlier bind would otherwise remain.
            // For example, OWNER sets the left avatar to 56/56/14 and the right to 48/48/20, while
            // DRAW sets both back to 48/48/20. Any other pkResult goes to the empty else, which
            // leaves the sizes, icons and background from whatever item this holder last showed.
            when (item.data.pkResult) {
                NorvoVoResult.DRAW -> {
                    binding.ivLeft.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = 48.intToInt()
                        height = 48.intToInt()
                        topMargin = 20.intToInt()
                    }
                    binding.ivRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = 48.intToInt()
                        height = 48.intToInt()
                        topMargin = 20.intToInt()
                    }
                    binding.ivLeftResult.setImageResource(R.drawable.betting_pk_left_draw_ic)
                    binding.ivRightResult.setImageResource(R.drawable.betting_pk_right_draw_ic)
                    // When hasBet() is true, the background uses the expand variant, which matches
                    // the bet lists made visible further down.
                    if (item.data.hasBet()) {
                        binding.ivBg.setImageResource(R.drawable.betting_pk_pking_expand_bg)
                    } else {
                        binding.ivBg.setImageResource(R.drawable.betting_pk_pking_bg)
                    }
                }
                NorvoVoResult.OWNER -> {
                    binding.ivLeft.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = 56.intToInt()
                        height = 56.intToInt()
                        topMargin = 14.intToInt()
                    }
                    binding.ivRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = 48.intToInt()
                        height = 48.intToInt()
                        topMargin = 20.intToInt()
                    }
                    binding.ivLeftResult.setImageResource(R.drawable.betting_pk_left_win_ic)
                    binding.ivRightResult.setImageResource(R.drawable.betting_pk_right_lose_ic)
                    if (item.data.hasBet()) {
                        binding.ivBg.setImageResource(R.drawable.betting_pk_left_win_result_expand_bg)
                    } else {
                        binding.ivBg.setImageResource(R.drawable.betting_pk_left_win_result_bg)
                    }
                }
                NorvoVoResult.OTHER -> {
                    binding.ivLeft.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = 48.intToInt()
                        height = 48.intToInt()
                        topMargin = 20.intToInt()
                    }
                    binding.ivRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = 56.intToInt()
                        height = 56.intToInt()
                        topMargin = 14.intToInt()
                    }
                    binding.ivLeftResult.setImageResource(R.drawable.betting_pk_left_lose_ic)
                    binding.ivRightResult.setImageResource(R.drawable.betting_pk_right_win_ic)
                    if (item.data.hasBet()) {
                        binding.ivBg.setImageResource(R.drawable.betting_pk_right_win_result_expand_bg)
                    } else {
                        binding.ivBg.setImageResource(R.drawable.betting_pk_right_win_result_bg)
                    }
                }
                else -> {}
            }
            // Inside run the receiver is ivLeft, so setImageUrl and setOnClickListener act on the
            // avatar, and the name and id views are reached through binding.
            binding.ivLeft.run {
                setImageUrl(item.data.ownerImg)
                binding.tvNameLeft.text = item.data.ownerName
                binding.tvIdLeft.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_short_id, item.data.ownerId)
                // The click handler is set again on each bind so that it captures the current
                // item. The id string goes through toLongOrDefault, so a text that won't parse is
                // reported as 0.
                setOnClickListener {
                    listener?.clickAvatar(item.data.ownerUid, CharSequenceUtil.toLongOrDefault(item.data.ownerId, 0L))
                }
            }
            binding.ivRight.run {
                setImageUrl(item.data.otherImg)
                binding.tvNameRight.text = item.data.otherName
                binding.tvIdRight.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_short_id, item.data.otherId)
                setOnClickListener {
                    listener?.clickAvatar(item.data.otherUid, CharSequenceUtil.toLongOrDefault(item.data.otherId, 0L))
                }
            }
            // Both scores go to the progress view together, left score first, matching the side
            // layout.
            binding.vProgress.setProgress(item.data.ownerScore, item.data.otherScore)
            if (item.data.hasBet()) {
                binding.vBetItemsBottom.setVisible()
                binding.rvBetItemsLeft.setVisible()
                binding.rvBetItemsRight.setVisible()
                // A null package list becomes an empty list, so the adapter clears instead of
                // keeping stale items. Each entry is wrapped in BetInfoItem, the only type
                // registered on these adapters.
                leftAdapter.setItems((item.data.ownerPackages ?: emptyList()).map { BetInfoItem(it) })
                rightAdapter.setItems((item.data.otherPackages ?: emptyList()).map { BetInfoItem(it) })
            } else {
                binding.vBetItemsBottom.setGone()
                binding.rvBetItemsLeft.setGone()
                binding.rvBetItemsRight.setGone()
            }
        }

    }

    /**
     * The receiver of clickAvatar gets the tapped side's uid and its id parsed to Long.
     */
    interface AvatarClickListener {
        fun clickAvatar(uid: Long, id: Long)
    }

}
