/*
 * Renders one user row for each RaldeRexUserInfoItemData, filling the avatar, name and id view
 * from the item's userInfo. Tapping the row opens the user profile route with that user's uid. The
 * add button calls the OnAddListener passed to the constructor, and only while isAdded is false.
 * The listener is a var read at click time, so reassigning it changes what later clicks do,
 * including clicks on rows that are already bound.
 */
package app.ralderex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.findBaseActivity
import app.search.databinding.RaldeRexUserInfoBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.search.R

class RaldeRexAdapter(
    var listener: OnAddListener
) : MultiTypeItemBinder<RaldeRexUserInfoItemData, RaldeRexAdapter.UserViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UserViewHolder {
        val binding = RaldeRexUserInfoBinding.inflate(inflater, parent, false)
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, item: RaldeRexUserInfoItemData) {
        holder.bindUser(item)
    }

    inner class UserViewHolder(binding: RaldeRexUserInfoBinding) :
        BindingViewHolder<RaldeRexUserInfoBinding>(binding) {

        fun bindUser(itemData: RaldeRexUserInfoItemData) {
            // The row listener is replaced on every bind, so a recycled holder always routes to
            // the item it currently shows.
            binding.root.setOnClickListener { onItemClick(itemData, it) }

            binding.ivIcon.setIsAsCircle(true)
            binding.ivIcon.setImageUrl(itemData.userInfo.url)
            binding.tvName.text = itemData.userInfo.name
            binding.userIdView.setUserInfo(itemData.userInfo)

            // Both branches set the background, the text and the listener because holders are
            // reused; without the reset to null, an already-added row could keep a previous item's
            // add action.
            if (itemData.isAdded) {
                binding.btnAdd.setBackgroundResource(R.drawable.room_support_add_user_disable_bg)
                binding.btnAdd.text = ResourceUtil.getString(R.string.room_support_add_user_already)
                binding.btnAdd.setOnClickListener(null)
            } else {
                binding.btnAdd.setBackgroundResource(R.drawable.room_support_add_user_enable_bg)
                binding.btnAdd.text = ResourceUtil.getString(R.string.room_support_add_user)
                binding.btnAdd.setOnClickListener { onAddClick(itemData, it) }
            }
        }

        private fun onItemClick(itemData: RaldeRexUserInfoItemData, view: View) {
            // If findBaseActivity yields null, the tap does nothing.
            val baseActivity = view.findBaseActivity() ?: return
            Router.route(baseActivity, "/userProfile")
                .putExtra("extra_uid", itemData.userInfo.uid)
                .navigate()
        }

        private fun onAddClick(itemData: RaldeRexUserInfoItemData, view: View) {
            // The view argument is not used, and this adapter never changes isAdded, so the button
            // stays enabled until the item's flag is changed elsewhere and the row is bound again.
            listener.onAdd(itemData)
        }
    }

    interface OnAddListener {
        fun onAdd(itemData: RaldeRexUserInfoItemData)
    }
}
