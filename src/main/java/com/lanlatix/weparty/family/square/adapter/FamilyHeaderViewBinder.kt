/*
 * Binds the family square header row, which has two parts. A reward button opens the family rule
 * page in the full-screen web route. A muted, looping background animation plays a file that the
 * injected download callback delivers as a local save path.
 */
package com.lanlatix.weparty.family.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.FamilyItemHeaderBinding
import app.room.cpstar.FamilyHeaderItem
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as clickWithDebounce
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.tencent.qgame.animplayer.util.ScaleType
import family.resource.FamilyAssets
import java.io.File
import web.links.WebUrls

/**
 * Called with a URL and a callback that takes the local save path; when, and on which thread, that
 * callback runs is decided by whoever supplies this function.
 */
class FamilyHeaderViewBinder(
    private val downloadListener: (url: String, listener: (String) -> Unit) -> Unit,
) : MultiTypeItemBinder<FamilyHeaderItem, BindingViewHolder<FamilyItemHeaderBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyItemHeaderBinding> {
        return BindingViewHolder(FamilyItemHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyItemHeaderBinding>,
        item: FamilyHeaderItem
    ) {
        // Tapping the reward button navigates to /web/full_screen and passes the family rule URL
        // as extra_url.
        holder.binding.btnReward.clickWithDebounce {
            Router.createRequest(holder.itemView.context, "/web/full_screen")
                .putExtra("extra_url", WebUrls.familyRuleUrl)
                .navigate()
        }
        // The player is configured on every bind, before the download request is made, so mute,
        // looping and FIT_XY scaling are already set when startPlay is reached from the callback.
        holder.binding.bg.apply {
            setMute(true)
            setLoop(Integer.MAX_VALUE)
            autoDismiss(false)
            setScaleType(ScaleType.FIT_XY)
        }
        // Plays the header animation once its file has been downloaded.
        downloadListener(FamilyAssets.squareHeaderVideoUrl) { savePath ->
            holder.binding.bg.startPlay(File(savePath))
        }
    }
}
