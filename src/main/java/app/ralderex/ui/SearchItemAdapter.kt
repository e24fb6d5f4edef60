/*
 * Binds one search result row that shows either a user or a room, based on which of userInfo and
 * roomInfo is set. The adapter-wide rightBtnType decides which action button appears and which
 * ItemActionListener method it calls. Tapping the row itself routes to "/userProfile" with the
 * uid, or to "/room" with an EnterRoomInfo. Holders are recycled between user and room rows, so
 * each branch sets the visibility of both id views and both buttons itself.
 */
package app.ralderex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import app.search.databinding.ItemSearchResultBinding
import app.search2.SearchResultItemData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import activity.toPixelFloat
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.SearchRoomInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.search.adapter.SearchItemRightBtnType
import com.facebook.drawee.generic.RoundingParams

/**
 * rightBtnType is fixed for the adapter's lifetime, so every row it binds uses the same button
 * mode.
 */
class SearchItemAdapter(
    private val rightBtnType: SearchItemRightBtnType,
    val l: ItemActionListener
) : MultiTypeItemBinder<SearchResultItemData, SearchItemAdapter.SearchItemViewHolder>() {
    /**
     * onInvite serves both user rows and room rows. An implementation tells them apart by checking
     * whether item.data has userInfo or roomInfo.
     */
    interface ItemActionListener {
        fun onInvite(item: SearchResultItemData)
        fun onAdd(item: SearchResultItemData)
        fun onRemove(item: SearchResultItemData)
    }

    companion object {
        /**
         * Computed once, when the companion is first used, and shared by every room row's icon.
         */
        private val cornerRadius = 4f.toPixelFloat()
    }

    inner class SearchItemViewHolder(
        binding: ItemSearchResultBinding
    ) : BindingViewHolder<ItemSearchResultBinding>(binding) {

        /**
         * userInfo wins when both are set. When both are null, no view is touched and the row
         * keeps whatever the previous bind left on it.
         */
        fun bindSearchItem(itemData: SearchResultItemData) {
            val item = itemData.data
            val userInfo = item.userInfo
            val roomInfo = item.roomInfo
            if (userInfo != null) {
                binding.root.setOnClickListener { v -> openUserProfile(userInfo, v) }
                binding.ivIcon.setIsAsCircle(true)
                binding.ivIcon.setImageUrl(userInfo.url)
                binding.name.setDisplayName(userInfo.uid, userInfo.name)
                // roomIdView and userIdView are toggled explicitly because a holder last used for
                // a room row would still show the room id.
                binding.roomIdView.setGone()
                binding.userIdView.setVisible()
                binding.userIdView.setUserInfo(userInfo)
                // Invite and Add both use btnAdd and differ only in its label and callback. Remove
                // uses btnRemove, whose text is not set here. Any other type hides both buttons.
                when (rightBtnType) {
                    SearchItemRightBtnType.Invite -> {
                        binding.btnAdd.setVisible()
                        binding.btnAdd.text = ResourceUtil.getString(R.string.common_invite)
                        binding.btnRemove.setGone()
                        binding.btnAdd.setOnClickListener { v -> onInviteClick(this@SearchItemAdapter, itemData, v) }
                    }
                    SearchItemRightBtnType.Add -> {
                        binding.btnAdd.setVisible()
                        binding.btnAdd.text = ResourceUtil.getString(R.string.common_add)
                        binding.btnRemove.setGone()
                        binding.btnAdd.setOnClickListener { v -> onAddClick(this@SearchItemAdapter, itemData, v) }
                    }
                    SearchItemRightBtnType.Remove -> {
                        binding.btnAdd.setGone()
                        binding.btnRemove.setVisible()
                        binding.btnRemove.setOnClickListener { v -> onRemoveClick(this@SearchItemAdapter, itemData, v) }
                    }
                    else -> {
                        binding.btnAdd.setGone()
                        binding.btnRemove.setGone()
                    }
                }
            } else if (roomInfo != null) {
                binding.root.setOnClickListener { v -> openRoom(roomInfo, v) }
                binding.ivIcon.setIsAsCircle(false)
                // A fresh RoundingParams with square corners of cornerRadius replaces the circle
                // setting made just above.
                binding.ivIcon.hierarchy.roundingParams = RoundingParams().also {
                    it.setCornersRadius(cornerRadius)
                }
                binding.ivIcon.setImageUrl(roomInfo.picUrl)
                binding.name.text = roomInfo.name
                binding.userIdView.setGone()
                binding.roomIdView.setVisible()
                val goodIdRoomLink = roomInfo.goodIdRoomLink
                // The good id is shown only when the link exists and its roomGoodId is non-empty.
                // Otherwise the plain roomId is shown.
                if (goodIdRoomLink != null && goodIdRoomLink.roomGoodId.isNotEmpty()) {
                    binding.roomIdView.setRoomGoodId(goodIdRoomLink.roomGoodId)
                } else {
                    binding.roomIdView.setRoomId(roomInfo.roomId)
                }
                // Room rows offer only Invite. Add and Remove modes leave both buttons hidden for
                // rooms.
                when (rightBtnType) {
                    SearchItemRightBtnType.Invite -> {
                        binding.btnAdd.setVisible()
                        binding.btnAdd.text = ResourceUtil.getString(R.string.common_invite)
                        binding.btnRemove.setGone()
                        binding.btnAdd.setOnClickListener { v -> onRoomInviteClick(this@SearchItemAdapter, itemData, v) }
                    }
                    else -> {
                        binding.btnAdd.setGone()
                        binding.btnRemove.setGone()
                    }
                }
            }
        }

        /**
         * If no base activity is found from the view, the tap does nothing. The room is opened
         * with the SEARCH_LIST join source under "extra_enter_room_info".
         */
        private fun openRoom(info: SearchRoomInfo, view: View) {
            view.findBaseActivity()?.let { activity ->
                Router.build(activity, "/room")
                    .putObjectExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(info.roomId, JoinRoomFrom.SEARCH_LIST.from)
                    )
                    .navigate()
            }
        }

        /**
         * Calls the same onInvite as a user invite, so the listener gets the whole
         * SearchResultItemData and not the room alone.
         */
        private fun onRoomInviteClick(adapter: SearchItemAdapter, itemData: SearchResultItemData, view: View) {
            adapter.l.onInvite(itemData)
        }

        /**
         * Only the uid is passed to the profile route. As with openRoom, nothing happens when no
         * base activity is found.
         */
        private fun openUserProfile(info: UserInfo, view: View) {
            view.findBaseActivity()?.let { activity ->
                Router.build(activity, "/userProfile")
                    .putExtra("extra_uid", info.uid)
                    .navigate()
            }
        }

        private fun onInviteClick(adapter: SearchItemAdapter, itemData: SearchResultItemData, view: View) {
            adapter.l.onInvite(itemData)
        }

        private fun onAddClick(adapter: SearchItemAdapter, itemData: SearchResultItemData, view: View) {
            adapter.l.onAdd(itemData)
        }

        private fun onRemoveClick(adapter: SearchItemAdapter, itemData: SearchResultItemData, view: View) {
            adapter.l.onRemove(itemData)
        }
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, item: SearchResultItemData) {
        holder.bindSearchItem(item)
    }

    /**
     * Inflates with parent for layout params but does not attach, because the RecyclerView adds
     * the view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchItemViewHolder {
        val binding = ItemSearchResultBinding.inflate(inflater, parent, false)
        return SearchItemViewHolder(binding)
    }
}
