/*
 * Shows party activity cards in a horizontally scrolling list. The view inflates its layout into
 * itself, builds a multi-type list adapter on first use, and registers a PartyCardAdapter for
 * PartyActivityItem with this view as the card listener. Subscribe taps from cards come back
 * through onSubscribedClick and are passed on to partyViewCallBack.
 */
package com.lanlatix.weparty.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.adapter.PartyCardAdapter
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyListItem
import app.common.data.lazyUnsynchronized
import party.databinding.PartySquareHorizontalBinding
import app.ui.decoration.EdgeSpacingDecoration
import app.party.subscribe.PartyActivitySubscribeListener

class PartySquareHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PartyActivitySubscribeListener {

    private val binding: PartySquareHorizontalBinding =
        PartySquareHorizontalBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created on first access, which is the register call made from init, so the adapter exists
     * before the RecyclerView is wired.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<PartyListItem>(PartyItemDiffCallback())
    }

    var partyViewCallBack: PartyActivitySubscribeListener? = null

    init {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Passing this makes every card's subscribe tap go through onSubscribedClick below.
        listAdapter.register(PartyActivityItem::class.java, PartyCardAdapter(this))
        binding.rvParty.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = listAdapter
            addItemDecoration(EdgeSpacingDecoration(8f, 0f, 0f))
        }
    }

    /**
     * With no partyViewCallBack set, the tap is dropped.
     */
    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribed: Boolean) {
        partyViewCallBack?.onSubscribedClick(statusInfo, subscribed)
    }
}
