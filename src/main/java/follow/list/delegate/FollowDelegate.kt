/*
 * Binds followed-user rows: avatar, colored name, and a tinted background with a badge for
 * specially followed users. Tapping the avatar reports a click event and, when the uid parses as a
 * Long, opens that user's profile.
 */
package follow.list.delegate

import activity.findBaseActivity
import activity.setVisibleIf
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.follow.FollowItemData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.follow.stat.FansFollowListStatEvent
import follow.binding.FollowItemBinding

class FollowDelegate : MultiTypeItemBinder<FollowItemData, BindingViewHolder<FollowItemBinding>>() {
    private fun onFollowAvatarClick(item: FollowItemData, view: View) {
        FansFollowListStatEvent(Action.BTN_CLICK).apply {
            btnParam.setValue(FansFollowListStatEvent.Btn.AVATAR)
        }.report()
        val activity = view.findBaseActivity() ?: return
        // A non-numeric uid yields null here, so no profile page opens, though the click was
        // already reported.
        item.followInfo.uid.toLongOrNull()?.let {
            Router.instance.createRequest(activity, "/userProfile")
                .putLong("extra_uid", it)
                .start()
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FollowItemBinding>,
        item: FollowItemData
    ) {
        holder.binding.apply {
            avatar.setImageUrl(item.followInfo.url)
            name.setDisplayNameWithColor(item.followInfo.getUserInfo())
            // The listener is set on every bind so that a recycled holder always acts on its
            // current item.
            avatar.setOnClickListener {
                onFollowAvatarClick(item, it)
            }
            // Both branches set a color because holders are reused. Without the transparent case,
            // a plain row could keep a previous special row's tint.
            root.setBackgroundColor(if (item.followInfo.isSpecialFollowed) ResourceUtil.getColorByRes(R.color.color_FFF5F7FA) else Color.TRANSPARENT)
            specialAttention.setVisibleIf(item.followInfo.isSpecialFollowed)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FollowItemBinding> {
        return BindingViewHolder(FollowItemBinding.inflate(inflater, parent, false))
    }

}
