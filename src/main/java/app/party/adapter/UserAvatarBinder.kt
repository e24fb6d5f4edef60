/*
 * Binds a subscriber's avatar, level, SVIP label, name, age and gender badge into one row, and
 * makes the row open that user's profile page. Every field is written on each bind, including the
 * cleared cases, so a recycled row keeps nothing from its previous user.
 */
package app.party.adapter

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.party.data.PartySubscriberItem
import level.medal.SvipUtils
import party.databinding.PartySubscriberBinding

class UserAvatarBinder : MultiTypeItemBinder<PartySubscriberItem, BindingViewHolder<PartySubscriberBinding>>() {

    companion object {
        /**
         * Resolves the hosting base activity from the clicked view and routes to the profile page
         * with the user's uid. If the view has no such activity, nothing opens and no error is
         * raised.
         */
        private fun openUserProfile(item: PartySubscriberItem, view: View) {
            val activity = view.findBaseActivity() ?: return
            Router.instance.createRequest(activity, "/userProfile")
                .putExtra("extra_uid", item.userInfo.uid)
                .start()
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PartySubscriberBinding>,
        item: PartySubscriberItem
    ) {
        holder.binding.ivAvatar.setImageUrl(item.userInfo.url)
        holder.binding.levelView.showLevel(item.userInfo.level)
        SvipUtils.showSvipLabel(item.userInfo.sVipLevel, holder.binding.vSvipLevel)
        holder.binding.tvName.text = item.userInfo.name
        // A birthday of zero or below counts as unknown; the text is then set to empty rather than
        // left alone, so a reused row shows no stale age.
        if (item.userInfo.birthday > 0) {
            holder.binding.tvAgeSex.text = ViewUtils.getAge(item.userInfo.birthday).toString()
        } else {
            holder.binding.tvAgeSex.text = ""
        }

        // Only the female value gets the female background and icon; any other gender value,
        // unknown ones included, falls to the male style.
        if (item.userInfo.gender == Gender.FEMALE.gender){
            holder.binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_female_bg)
            ViewUtils.setCompoundDrawableEndRtl(holder.binding.tvAgeSex,R.drawable.common_female_ic)
        }else{
            holder.binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_male_bg)
            ViewUtils.setCompoundDrawableEndRtl(holder.binding.tvAgeSex,R.drawable.common_male_ic)
        }

        // The listener captures this item and is replaced on every bind, so a click always opens
        // the user currently shown in the row.
        holder.binding.view.setOnClickListener {
            openUserProfile(item, holder.binding.view)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartySubscriberBinding> {
        val binding = PartySubscriberBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
