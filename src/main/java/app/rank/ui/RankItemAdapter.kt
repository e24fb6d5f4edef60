/*
 * Binds FlagUserInfo rows of a rank list into item views, styling the avatar by row position and
 * opening the user profile when the avatar is tapped. The position branch sets rank icon
 * visibility and the avatar overlay color; then avatar, name, flag and count are filled from the
 * item. The click handler goes through the companion helper, which needs the view to sit inside a
 * base activity.
 */
package app.rank.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import activity.findBaseActivity
import app.binding2.RankItemBinding
import app.util.resource.ResourceUtil
import app.room.notify.FlagUserInfo

class RankItemAdapter : MultiTypeItemBinder<FlagUserInfo, BindingViewHolder<RankItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RankItemBinding> {
        val binding = RankItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RankItemBinding>, item: FlagUserInfo) {
        // Branches on adapterPosition at bind time, and every branch sets both visibility and
        // overlay so a recycled holder keeps nothing from its previous row; a position of -1 falls
        // into else.
        when(holder.adapterPosition) {
            0 -> {
                holder.binding.rankIv.visibility = View.VISIBLE
                // If roundingParams is null, apply is skipped and null is assigned back, so no
                // overlay is set.
                holder.binding.avatarIv.hierarchy.roundingParams = holder.binding.avatarIv.hierarchy.roundingParams?.apply {
                    setOverlayColor(ResourceUtil.getColorByRes(R.color.transparent))
                }
            }
            1 -> {
                holder.binding.rankIv.visibility = View.GONE
                holder.binding.avatarIv.hierarchy.roundingParams = holder.binding.avatarIv.hierarchy.roundingParams?.apply {
                    setOverlayColor(Color.parseColor("#e0e3ea"))
                }
            }
            else -> {
                holder.binding.rankIv.visibility = View.GONE
                holder.binding.avatarIv.hierarchy.roundingParams = holder.binding.avatarIv.hierarchy.roundingParams?.apply {
                    setOverlayColor(Color.parseColor("#eec2a8"))
                }
            }
        }
        holder.binding.avatarIv.setImageUrl(item.avatar)
        holder.binding.nameTv.text = item.name
        holder.binding.flagIv.setImageUrl(item.flagImg)
        holder.binding.countTv.text = ResourceUtil.getString(R.string.commonui_count, item.num.toString())

        holder.binding.avatarIv.setOnClickListener {
            openUserProfile(item, it)
        }
    }

    companion object {
        private fun openUserProfile(item: FlagUserInfo, view: View) {
            // If no base activity is found from the view, the tap does nothing.
            view.findBaseActivity()?.let {
                Router.route(it, "/userProfile")
                    .withLong("extra_uid", item.uid)
                    .start()
            }
        }
    }
}
