/*
 * Binds each MicCharmPKResult row in a multi-type list to the CharmPkResultBinding layout, showing
 * rank, avatar, diamonds and name. Tapping the avatar looks up the hosting base activity from the
 * view and routes to the user profile page.
 */
package obnorix

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.game.data.MicCharmPKResult
import app.game.binding.CharmPkResultBinding

class MicCharmPkResultAdapter : MultiTypeItemBinder<MicCharmPKResult, BindingViewHolder<CharmPkResultBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<CharmPkResultBinding>, item: MicCharmPKResult) {
        holder.binding.apply {
            rankTv.text = item.rank.toString()
            avatar.setImageUrl(item.user.url)
            diamondsTv.text = item.diamonds.toString()
            nameTv.text = item.user.name
            // If findBaseActivity returns null the tap does nothing; the listener captures this
            // item, so a recycled holder gets the current row's uid on each bind.
            avatar.setOnClickListener {
                // Open the clicked user's profile page
                it.findBaseActivity()?.let { activity ->
                    Router.instance.createRequest(activity, "/userProfile")
                        .putExtra("extra_uid", item.user.uid)
                        .navigate()
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CharmPkResultBinding> {
        // attachToParent is false: parent only supplies layout params, and the list adds the row
        // view itself.
        val binding = CharmPkResultBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
