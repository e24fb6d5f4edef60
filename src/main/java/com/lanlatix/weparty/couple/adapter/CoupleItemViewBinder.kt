/*
 * Binds one CoupleData into a couple card row of a multi-type list, showing the owner's avatar,
 * name and in-room marker next to either an empty or add slot or the partner's details, intimacy
 * bar, level showcase and level badge. The binder inflates a CoupleItemBinding per holder and
 * hands each bind to ViewHolder.bind. That method pulls user info, room status and the is-self
 * check from the constructor callbacks. Holders are reused, so the single and partnered branches
 * each set the views' visibility and layout bias explicitly rather than relying on earlier state.
 */
package com.lanlatix.weparty.couple.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import activity.findBaseActivity
import activity.setInvisible
import activity.setVisible
import app.couple.adapter.getCoupleLevelBgColor
import app.couple.adapter.getCoupleLevelColor
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleData
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.opensource.svgaplayer.WenextSvgaView
import couple.databinding.CoupleItemBinding
import couple.display.CoupleImageUtils
import app.couple.callback.CoupleCardCallback
import app.couple.callback.ProfileActionCallback

/**
 * The fragment is passed through to loadSvga, the ProfileActionCallback supplies user data and
 * actions, and the CoupleCardCallback receives name-area clicks.
 */
class CoupleItemViewBinder(
    private val fragment: BaseFragment,
    private val listener: ProfileActionCallback,
    private val onProfileSupportersClickListener: CoupleCardCallback
) : MultiTypeItemBinder<CoupleData, CoupleItemViewBinder.ViewHolder>() {
    // 昵称最多显示的字符数
    private val maxCount = 8

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The root is not attached here because the list attaches the item view itself.
        val binding = CoupleItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleData) {
        holder.bind(item)
    }

    /**
     * The only caller is the married branch of bind, which calls this when the ring goods info
     * carries a resource URL.
     */
    private fun loadSvga(fragment: BaseFragment, resourceURL: String, svgaImageView: WenextSvgaView) {
        svgaImageView.setVisible()
        svgaImageView.setUrl(resourceURL)
    }

    /**
     * Declared inner so bind can reach the binder's callbacks and maxCount.
     */
    inner class ViewHolder(binding: CoupleItemBinding) : BindingViewHolder<CoupleItemBinding>(binding) {
        @SuppressLint("SetTextI18n")
        fun bind(item: CoupleData) {
            // User info arrives through a callback. The room-status request is issued from inside
            // that callback, so it runs only after the user info result is delivered.
            listener.getUserInfo(item.uid) { result ->
                binding.myAvatar.setImageUrl(result?.url)
                binding.tvMyName.setNameWithColor(result?.copy(name = CharSequenceUtil.ellipsize(result.name, maxCount)))
                listener.getUserInRoomStatus(item.uid) {
                    // A room status of 0L hides the wave, and any other value shows the online
                    // wave drawable.
                    if (it == 0L) {
                        binding.ivOnlineWave.setVisibility(View.GONE)
                    } else {
                        binding.ivOnlineWave.setVisibility(View.VISIBLE)
                        binding.ivOnlineWave.setActualImageResource(R.drawable.common_online_wave)
                    }
                }
            }
            val coupleUserInfo = item.coupleUserInfo
            // Single case: the partner slot shows the string common_none as the name, and the
            // intimacy bar and showcase are hidden.
            if (coupleUserInfo == null) {
                binding.tvCoupleName.setName(ResourceUtil.getString(R.string.common_none))
                // The owner viewing their own card gets an add-partner avatar, while anyone else
                // sees an empty placeholder.
                if (listener.isUserSelf()) {
                    binding.coupleAvatar.setActualImageResource(com.lanlatix.weparty.couple.R.drawable.couple_add_avatar)
                } else {
                    binding.coupleAvatar.setActualImageResource(com.lanlatix.weparty.couple.R.drawable.couple_empty_avatar)
                }
                binding.intimacyExp.setVisibility(View.GONE)
                binding.cpShowcase.setVisibility(View.GONE)
                // 单身的时候恢复
                binding.myAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The partnered branch sets 0.35, so a reused holder must put the bias back to
                    // 0.5 here or a single card would stay shifted.
                    horizontalBias = 0.5f
                }
                binding.tvTime.setInvisible()
                binding.coupleAvatarFrame.setInvisible()
            } else {
                // 有cp时头像偏左
                binding.myAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = 0.35f
                }
                binding.coupleAvatarFrame.setVisible()
                binding.tvCoupleName.setNameWithColor(
                    coupleUserInfo.toUserInfo().copy(
                        name = CharSequenceUtil.ellipsize(coupleUserInfo.name, maxCount)
                    )
                )
                binding.coupleAvatar.setImageUrl(coupleUserInfo.avatar)
                binding.tvTime.setVisible()
                // The text is the formatted start date, a space, then the day count that
                // DateUtils2.toDays derives from the milliseconds between createTime and now.
                binding.tvTime.text =
                    ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_date_duration, DateUtils2.formatDate(coupleUserInfo.createTime)) +
                            " " +
                            ResourceUtil.getString(R.string.commonui_days, DateUtils2.toDays(System.currentTimeMillis() - coupleUserInfo.createTime))
                // The partner's online wave depends only on marryRoomId being non-null, not on the
                // room-status callback used for the owner.
                if (coupleUserInfo.marryRoomId == null) {
                    binding.ivCoupleOnlineWave.setVisibility(View.GONE)
                } else {
                    binding.ivCoupleOnlineWave.setVisibility(View.VISIBLE)
                    binding.ivCoupleOnlineWave.setActualImageResource(R.drawable.common_online_wave)
                }
                // The intimacy bar is hidden only when the viewer is neither the card owner nor
                // the partner. For example, a third user viewing someone else's card sees no bar.
                if (!listener.isUserSelf() && coupleUserInfo.uid != ProfileModule.currentUid) {
                    binding.intimacyExp.setVisibility(View.GONE)
                } else {
                    binding.intimacyExp.setVisibility(View.VISIBLE)
                    binding.intimacyExp.heartIcon = (com.lanlatix.weparty.couple.R.drawable.couple_exp_heart_yellow)
                    binding.intimacyExp.textColor = (ResourceUtil.getColorByRes(R.color.color_FFFFFD00))
                    binding.intimacyExp.backgroundResId = (com.lanlatix.weparty.couple.R.drawable.couple_exp_bg)
                    binding.intimacyExp.updateView(coupleUserInfo.level, coupleUserInfo.exp)
                }
                binding.cpShowcase.setVisibility(View.VISIBLE)
                // Both the showcase background and its text colour come from the couple level,
                // drawn as a solid rectangle with 16dp corners.
                val bgRes = getCoupleLevelBgColor(coupleUserInfo.level)
                binding.cpShowcase.setBackground(
                    DrawableBuilder().rectangle()
                        .solidColor(ResourceUtil.getColorByRes(bgRes))
                        .cornerRadius(DensityUtil.dpToPx(16f)).build()
                )
                binding.cpShowcase.setTextColor(ResourceUtil.getColorByRes(getCoupleLevelColor(coupleUserInfo.level)))
            }

            // There are three click cases. The owner with no partner gets an add action, others
            // with no partner get no click, and a partnered card opens the partner's profile and
            // the showcase dialog.
            if (listener.isUserSelf() && coupleUserInfo == null) {
                binding.coupleAvatar.setOnClickListener {
                    listener.onAddCoupleClick()
                }
            } else if (coupleUserInfo == null) {
                binding.coupleAvatar.setOnClickListener(null)
            } else {
                binding.coupleAvatar.setOnClickListener {
                    // If no base activity is found from the root view, the click does nothing.
                    val activity = binding.root.findBaseActivity() ?: return@setOnClickListener
                    Router.instance.build(activity, "/userProfile").withLong("extra_uid", coupleUserInfo.uid).navigate()
                }
                binding.cpShowcase.setOnClickListener {
                    val activity = binding.root.findBaseActivity() as? FragmentActivity ?: return@setOnClickListener
                    // The dialog is created from a route path and cast to a nullable type, so a
                    // null result skips showing it. Its arguments carry the couple level, the
                    // partner uid and the card owner's uid.
                    val showcaseDialog = Router.instance.createInstanceByPath("/couple_showcase") as BaseDialogFragment?
                    if (showcaseDialog != null) {
                        showcaseDialog.arguments = Bundle().apply {
                            putInt("extra_cp_level", coupleUserInfo.level)
                            putLong("extra_cp_uid", coupleUserInfo.uid)
                            putLong("extra_uid", item.uid)
                        }
                        showcaseDialog.show(activity.supportFragmentManager)
                    }
                }
            }

            // This is called for both single and partnered cards, with coupleUserInfo possibly
            // null.
            CoupleImageUtils.bindCardBackground(coupleUserInfo, binding.ivBg, binding.svgaBg)

            // A married status shows the level badge in the top view plus the ring animation when
            // a ring URL exists. Every other case uses the plain grade view and hides the ring.
            if (coupleUserInfo != null && LoveHouseType.isMarryStatus(coupleUserInfo.status)) {
                binding.ivGrade.setVisibility(View.INVISIBLE)
                binding.ivGradeTop.setVisibility(View.VISIBLE)
                val badgeRes = coupleUserInfo.level
                CoupleImageUtils.bindLevelBadge(badgeRes, binding.ivGradeTop)
                val ringUrl = coupleUserInfo.ringGoodsInfo?.resUrl
                if (ringUrl != null) {
                    loadSvga(fragment, ringUrl, binding.ivGradeSvga)
                } else {
                    binding.ivGradeSvga.setInvisible()
                }
            } else {
                binding.ivGrade.setVisibility(View.VISIBLE)
                binding.ivGradeTop.setVisibility(View.INVISIBLE)
                binding.ivGradeSvga.setInvisible()
                // A single card has no level, so badge level 0 is used.
                val badgeRes = coupleUserInfo?.level ?: 0
                CoupleImageUtils.bindLevelBadge(badgeRes, binding.ivGrade)
            }
            binding.clCoupleName.setOnClickListener {
                // The owner's uid and whether a partner exists are passed, so the callback can
                // tell a single card from a partnered one.
                onProfileSupportersClickListener.onClickCouplePreview(item.uid, coupleUserInfo != null)
            }
        }
    }
}
