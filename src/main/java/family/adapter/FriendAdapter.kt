/*
 * Shows each FriendInfo as an avatar in a multi-type list, and a tap on the avatar opens that
 * user's profile page.
 */
package family.adapter

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.FamilyMiniFriendBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.data.FriendInfo

class FriendAdapter : MultiTypeItemBinder<FriendInfo, BindingViewHolder<FamilyMiniFriendBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyMiniFriendBinding>,
        item: FriendInfo
    ) {
        holder.binding.avatarIv.setImageUrl(item.url)
        holder.binding.avatarIv.setOnClickListener { view ->
            view.findBaseActivity()?.let {
                // The profile route reads the user id from the "extra_uid" extra, so this key must
                // match what that screen expects.
                Router.build(it, "/userProfile")
                    .putExtra("extra_uid", item.uid)
                    .start()
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyMiniFriendBinding> {
        // The binding is inflated once per holder and reused across binds, and attachToParent is
        // false because RecyclerView attaches the view itself.
        return BindingViewHolder(
            FamilyMiniFriendBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
