/*
 * Shows at most one header row in a list that is the layout's own root. initViews registers a row
 * adapter for each of four header classes and attaches the list. It then shows the kind from an
 * earlier showGiftHeader call or from the arguments. showGiftHeader maps the kind to a row and
 * submits it. type and extras keep the last call, so a call made before the view exists is shown
 * once initViews runs.
 */
package com.lanlatix.weparty.gift.header

import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.gift.header.GiftHeaderBannerAdapter
import app.gift.header.GiftHeaderLinkAdapter
import app.gift.header.GiftHeaderLuckyAdapter
import app.gift.header.GiftHeaderPlaceholderAdapter
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.gift.data.RoomGiftHeaderType
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader
import diff.ItemDiffCallback
import diff.RewardListDiffCallback

/**
 * The gift panel's header for a kind of gift (/room/common_gift_header): the CP gifts' banner, the
 * intimacy gifts' "cannot receive" row for the receivers named in "key_cannot_receive_uid_list",
 * the lucky gifts' or the treasure gifts' row; the kind comes as "extra_header_type" and later
 * through showGiftHeader. The rows are the gift panel header's own (GiftPanelCustomHeaderComp).
 */
class RoomGiftCommonHeaderFragment : BaseFragment(R.layout.fragment_common_gift_header) {

    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<ItemDiffCallback>(RewardListDiffCallback()) }

    private var type: RoomGiftHeaderType? = null
    private var extras: Map<String, Any> = emptyMap()

    override fun initViews() {
        super.initViews()
        // The layout's root must itself be the RecyclerView; any other root throws
        // ClassCastException.
        val list = requireView() as RecyclerView
        listAdapter.register(RoomGiftHeader.CannotReceiveIntimacyHeader::class.java, GiftHeaderBannerAdapter())
        listAdapter.register(RoomGiftHeader.CpHeader::class.java, GiftHeaderPlaceholderAdapter())
        listAdapter.register(RoomGiftHeader.LuckyHeader::class.java, GiftHeaderLuckyAdapter())
        listAdapter.register(RoomGiftHeader.TreasureHeader::class.java, GiftHeaderLinkAdapter())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = listAdapter
        val args = arguments
        // A kind from an earlier showGiftHeader call wins over extra_header_type.
        val first = type ?: args?.let { BundleCompat.getSerializable(it, "extra_header_type", RoomGiftHeaderType::class.java) }
        val uids = args?.getLongArray("key_cannot_receive_uid_list")
        // A uid array in the arguments replaces the stored extras. With [7, 9] there, the row gets
        // those two uids even if an earlier call passed other extras.
        first?.let { showGiftHeader(it, if (uids != null) mapOf("key_cannot_receive_uid_list" to uids) else extras) }
    }

    fun showGiftHeader(type: RoomGiftHeaderType, extras: Map<String, Any> = emptyMap()) {
        this.type = type
        this.extras = extras
        // Without a view, type and extras are only kept for initViews to use.
        if (view == null) return
        val header: RoomGiftHeader? = when (type) {
            RoomGiftHeaderType.CPGift -> RoomGiftHeader.CpHeader()
            // A missing uid entry, or one that is not a LongArray, gives an empty list. The second
            // list is always empty here.
            RoomGiftHeaderType.CannotReceiveIntimacyGift -> RoomGiftHeader.CannotReceiveIntimacyHeader(
                (extras["key_cannot_receive_uid_list"] as? LongArray)?.toList().orEmpty(), emptyList()
            )
            RoomGiftHeaderType.BelriLor -> RoomGiftHeader.LuckyHeader()
            RoomGiftHeaderType.TreasureGift -> RoomGiftHeader.TreasureHeader()
            else -> null
        }
        // An unmapped kind submits an empty list, which clears any row shown before.
        listAdapter.submitList(listOfNotNull(header))
    }
}
