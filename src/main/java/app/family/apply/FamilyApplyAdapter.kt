/*
 * Fills one list row per family join application: avatar, name, level, SVIP label and ID come from
 * the applicant's user info, and the application status decides whether the row shows approve and
 * reject buttons or a status text. Approve and reject taps go to the FamilyEventListener given in
 * the constructor, which decides what those actions do. Tapping the avatar opens the applicant's
 * profile page through the router.
 */
package app.family.apply

import activity.findBaseActivity
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.family.databinding.ItemFamilyJoinApplyBinding
import app.room.cpstar.FamilyJoinApply
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.data.FamilyApplyStatus
import family.events.FamilyEventListener
import level.medal.SvipUtils

class FamilyApplyAdapter(
    private val actionListener: FamilyEventListener,
) : MultiTypeItemBinder<FamilyJoinApply, BindingViewHolder<ItemFamilyJoinApplyBinding>>() {

    /**
     * The ID label is built by string concatenation rather than from a string resource, and this
     * lint suppression covers that.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyJoinApplyBinding>, item: FamilyJoinApply) {
        holder.binding.avatarIv.setImageUrl(item.userInfo?.url)
        holder.binding.nameTv.text = item.userInfo?.name
        // When userInfo is null, level 0 is shown here, and SVIP level 0 is used on the next line.
        holder.binding.levelView.showLevel(item.userInfo?.level ?: 0)
        SvipUtils.showSvipLabel(item.userInfo?.sVipLevel ?: 0, holder.binding.vSVipLevel)
        // The fallback means a missing user shows "ID:" followed by nothing, never "ID:null".
        val sid = item.userInfo?.goodIdOrSid ?: ""
        holder.binding.idTv.text = "ID:$sid"
        val familyApplyStatus = FamilyApplyStatus.fromStatus(item.status)
        // Each listed branch sets the visibility of both statusTv and opButtons, because holders
        // are reused. Without that, a row last bound as pending could keep its buttons after being
        // rebound as passed. Any other status falls to else, so those views keep whatever the
        // previous binding left.
        when(familyApplyStatus) {
            FamilyApplyStatus.TO_HANDLE -> {
                holder.binding.statusTv.visibility = View.GONE
                holder.binding.opButtons.visibility = View.VISIBLE
                holder.binding.rejectBtn.setOnClickListener { onRejectClick(item, it) }
                holder.binding.agreeBtn.setOnClickListener { onAgreeClick(item, it) }
            }
            FamilyApplyStatus.PASSED -> {
                holder.binding.statusTv.visibility = View.VISIBLE
                holder.binding.opButtons.visibility = View.GONE
                holder.binding.statusTv.text = ResourceUtil.getString(R.string.family_pass)
            }
            FamilyApplyStatus.REJECTED -> {
                holder.binding.statusTv.visibility = View.VISIBLE
                holder.binding.opButtons.visibility = View.GONE
                holder.binding.statusTv.text = ResourceUtil.getString(R.string.family_rejected)
            }
            FamilyApplyStatus.INVALID -> {
                holder.binding.statusTv.visibility = View.VISIBLE
                holder.binding.opButtons.visibility = View.GONE
                holder.binding.statusTv.text = ResourceUtil.getString(R.string.family_expired)
            }
            else -> Unit
        }

        // This listener is set for every status, so the profile stays reachable after the
        // application has been handled.
        holder.binding.avatarIv.setOnClickListener { onProfileClick(item, it) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilyJoinApplyBinding> {
        return BindingViewHolder(ItemFamilyJoinApplyBinding.inflate(inflater, parent, false))
    }

    private fun onProfileClick(item: FamilyJoinApply, view: View) {
        // The tap is ignored when no base activity can be found from the view.
        val activity = view.findBaseActivity() ?: return
        Router.instance.createRequest(activity, "/userProfile")
            .withExtra("extra_uid", item.uid)
            .navigate()
    }

    /**
     * This only forwards the application to the listener given at construction.
     */
    private fun onAgreeClick(item: FamilyJoinApply, view: View) {
        actionListener.onAgreeFamilyJoinApplyClick(item)
    }

    private fun onRejectClick(item: FamilyJoinApply, view: View) {
        actionListener.onRejectFamilyJoinApplyClick(item)
    }
}
