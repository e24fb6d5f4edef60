/*
 * Renders one waiting row per WaitForPkItem. Each row shows the owner's avatar, name and short id,
 * then either a challenge button or a waiting indicator, plus an optional horizontal strip of the
 * owner's bet packages. Each holder owns a nested MultiTypeListAdapter that is wired up once in
 * init, and bindData then refreshes the views and feeds that nested list. Taps go out through the
 * optional NorvoVoListener; with no listener every row shows the waiting state and avatar taps do
 * nothing.
 */
package app.backpack.adapter2

import activity.intToFloat as dpFloat
import activity.setGone as gone
import activity.setVisible as visible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.norvovo.databinding.NorvoVoWaitingItemBinding
import app.pk.items.BetInfoItem
import app.pk.items.InfoItem
import app.pk.items.InfoItemDiffCallback
import app.pk.items.WaitForPkItem
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.string
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.norvovo.data.PKInfoData
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * 比武赛主播等待列表
 */
class NorvoVoAdapter(val challengeListener: NorvoVoListener? = null) :
    MultiTypeItemBinder<WaitForPkItem, NorvoVoAdapter.NorvoVoViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NorvoVoViewHolder {
        return NorvoVoViewHolder(NorvoVoWaitingItemBinding::inflate.invoke(inflater, parent, false))
    }

    override fun onBind(holder: NorvoVoViewHolder, item: WaitForPkItem) {
        holder.bindData(item)
    }

    /**
     * challenge receives the row's whole PKInfoData, while clickAvatar receives only the owner's
     * uid and id.
     */
    interface NorvoVoListener {
        fun challenge(item: PKInfoData)

        fun clickAvatar(uid: Long, ownerId: Long)
    }

    /**
     * The holder is inner so bindData can read challengeListener from the enclosing adapter.
     */
    inner class NorvoVoViewHolder(binding: NorvoVoWaitingItemBinding) :
        BindingViewHolder<NorvoVoWaitingItemBinding>(binding) {
        /**
         * Each holder has one nested adapter that is reused across rebinds; when setItems swaps
         * the list, InfoItemDiffCallback decides which tiles changed.
         */
        val itemAdapter = MultiTypeListAdapter<InfoItem>(InfoItemDiffCallback())

        /**
         * Registration, layout manager and decoration happen once per holder; doing this in
         * bindData would add one more EdgeSpacingDecoration on every bind, because
         * addItemDecoration appends.
         */
        init {
            binding.rvBetItems.apply {
                // The package tiles get a shadow and no update callback, so tapping a bet tile
                // here does nothing.
                itemAdapter.register(BetInfoItem::class.java, PackageItemAdapter(true))
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                adapter = itemAdapter
                addItemDecoration(EdgeSpacingDecoration(1.dpFloat(),0f,0f))
            }
        }

        fun bindData(item: WaitForPkItem) {
            binding.ivOwner.setImageUrl(item.info.ownerImg)
            binding.tvName.text = item.info.ownerName
            binding.tvId.text = R.string.common_short_id.string(item.info.ownerId)
            binding.ivOwner.setOnClickListener {
                // ownerId goes through CharSequenceUtil.valueOrDefault with 0L as the default
                // before it reaches clickAvatar.
                challengeListener?.clickAvatar(item.info.ownerUid, CharSequenceUtil.valueOrDefault(item.info.ownerId, 0L))
            }
            // The challenge button appears only when a listener exists and the row belongs to
            // someone else; the current user's own row (ownerUid == currentUid) always shows the
            // waiting state. challengeListener is a val, so the smart cast lets the click lambda
            // call it without ?.
            if (challengeListener != null && item.info.ownerUid != ProfileModule.currentUid) {
                binding.ivWaiting.gone()
                binding.tvWaiting.gone()
                binding.tvChallenge.visible()
                binding.tvChallenge.setOnClickListener { challengeListener.challenge(item.info) }
            } else {
                binding.ivWaiting.visible()
                binding.tvWaiting.visible()
                binding.tvChallenge.gone()
            }
            // hasBet picks the expanded background and shows the strip. A null ownerPackages
            // becomes an empty list, and setItems is called only in this branch.
            if (item.info.hasBet()) {
                binding.ivBg.setImageResource(com.lanlatix.weparty.norvovo.R.drawable.betting_pk_waiting_expand_bg)
                binding.vBetItemsBottom.visible()
                binding.rvBetItems.visible()
                itemAdapter.setItems(item.info.ownerPackages?.map { BetInfoItem(it) } ?: emptyList())
            } else {
                binding.ivBg.setImageResource(com.lanlatix.weparty.norvovo.R.drawable.betting_pk_waiting_bg)
                binding.vBetItemsBottom.gone()
                binding.rvBetItems.gone()
            }
        }
    }
}
