/*
 * Binds fan rows in a multi-type list, showing avatar, colored name, relative follow time and a
 * new-fan badge. Tapping the avatar reports a click event and routes to that fan's profile page.
 */
package follow.list.delegate

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.follow.FansItemData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.follow.R
import com.lanlatix.weparty.follow.stat.FansFollowListStatEvent
import follow.binding.FansItemBinding
import java.util.Date

class FansFollowDelegate : MultiTypeItemBinder<FansItemData, BindingViewHolder<FansItemBinding>>() {
    /**
     * The event is reported before the activity lookup, so the click is counted even when no
     * activity is found and navigation is skipped.
     */
    private fun onAvatarClick(item: FansItemData, view: View) {
        FansFollowListStatEvent(Action.BTN_CLICK).apply {
            btnParam.setValue(FansFollowListStatEvent.Btn.AVATAR)
        }.report()
        val activity = view.findBaseActivity() ?: return
        Router.instance.createRequest(activity, "/userProfile")
            .putString("extra_uid", item.fansInfo.uid)
            .start()
    }

    /**
     * Labels an epoch-millisecond time by its age: up to one hour gives just now, then whole
     * hours, then whole days up to one week. A negative age or anything older gives an empty
     * string. For example, an age of 90,000,000 ms falls in the day range, and 90,000,000 /
     * 86,400,000 gives 1 day.
     */
    fun formatRelativeTime(time: Long): String {
        val diff = Date().time - time
        return when {
            diff in 0..3600000 -> ResourceUtil.getString(R.string.follow_follow_just_now) // 一小时内显示刚刚
            diff in 3600001..86400000 -> ResourceUtil.getString(R.string.follow_follow_hours_ago, diff / 3600000) // 一天内显示X 小时前
            diff in 86400001..604800000 -> ResourceUtil.getString(R.string.follow_follow_day_ago, diff / 86400000) // 一周内显示X 天前
            else -> ""
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FansItemBinding>,
        item: FansItemData
    ) {
        holder.binding.apply {
            avatar.setImageUrl(item.fansInfo.url)
            name.setDisplayNameWithColor(item.fansInfo.getUserInfo())
            // followTime is treated as seconds and scaled to milliseconds so it can be compared
            // with the current clock.
            followTime.text = formatRelativeTime(item.fansInfo.followTime * 1000L)
            newIcon.visibility = if(item.fansInfo.isNewFans == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            avatar.setOnClickListener {
                onAvatarClick(item, it)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FansItemBinding> {
        return BindingViewHolder(FansItemBinding.inflate(inflater, parent, false))
    }
}
