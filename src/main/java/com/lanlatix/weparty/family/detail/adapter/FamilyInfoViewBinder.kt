/*
 * Binds a FamilyInfoBean into the family header row of a multi-type list. onCreateViewHolder
 * inflates FamilyInfoBinding without attaching it to the parent. onBindViewHolder then fills the
 * cover, name, member count, announcement, tag and medals from info.familyInfo, and hooks their
 * clicks to the FamilyEventListener passed to the constructor. The two constructor margins are
 * summed once into baseTopMargin, and every bind reuses that sum for the cover and the reward
 * button.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.dp as intDp
import androidx.core.view.updateLayoutParams
import app.family.databinding.FamilyInfoBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setDebounceClick
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.view.FamilyMedalListView
import com.lanlatix.weparty.family.data.FamilyMedal
import family.events.FamilyEventListener
import family.model.FamilyInfoBean
import web.links.WebUrls

class FamilyInfoViewBinder(
    private val l: FamilyEventListener,
    baseTopMargin: Int,
    extraTopMargin: Int
) : MultiTypeItemBinder<FamilyInfoBean, BindingViewHolder<FamilyInfoBinding>>() {

    /**
     * Sum of the two constructor margins; for example, 20 and 24 give 44. It stays fixed for the
     * binder's lifetime.
     */
    private val baseTopMargin: Int

    init {
        this.baseTopMargin = baseTopMargin + extraTopMargin
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyInfoBinding>, info: FamilyInfoBean) {
        val familyInfo = info.familyInfo

        // Margins are set on every bind, not at creation. updateLayoutParams casts to
        // MarginLayoutParams, so the parent layout must supply that type. The cover sits 8.intDp
        // below the reward button's offset.
        holder.binding.familyCoverView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = baseTopMargin + 8.intDp
        }
        holder.binding.btnReward.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = baseTopMargin
        }
        // The debounced click opens the full-screen web route with the family rule URL as
        // extra_url. The listener is replaced on each rebind.
        holder.binding.btnReward.setDebounceClick {
            Router.createRequest(holder.itemView.context, "/web/full_screen")
                .putExtra("extra_url", WebUrls.familyRuleUrl)
                .navigate()
        }

        with(holder.binding) {
            familyCoverView.setData(familyInfo, 80.intDp)
            familyNameTv.text = familyInfo.name
            // Shown as current/limit, for example 12/50.
            memberNumTv.text = "${familyInfo.memberNum}/${familyInfo.memberNumLimit}"

            // Only the displayed text is trimmed. The click handler below passes the untrimmed
            // declaration.
            announcementTv.text = familyInfo.declaration.trim()
            announcementTv.setOnClickListener { l.onFamilyAnnouncementClick(familyInfo.declaration) }

            familyTagView.setTagInfo(familyInfo.id, familyInfo.familyLevel, familyInfo.tag)

            medalView.setMedals(familyInfo.medals)
            medalView.setOnItemClickListener(object : FamilyMedalListView.OnMedalClickListener{
                override fun onMedalClick(item: FamilyMedal) {
                    l.onFamilyMedalClick(item)
                }
            })

            // Opens the member list by family id, not by the displayed count.
            memberNumTv.setOnClickListener { l.onFamilyMemberListClick(familyInfo.id) }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyInfoBinding> {
        val binding = FamilyInfoBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
