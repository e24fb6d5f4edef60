/*
 * Binds one visitor row of a multi-type list: avatar, coloured name, visit time, gender/age badge,
 * level and SVIP badges. It then asks the listener for medals and fills the medal row when the
 * answer comes back. Rows flagged needBlur are blurred and ignore taps. The blur uses RenderEffect
 * on Android 12 and newer and a separate blur view on older releases. Because holders are
 * recycled, each bind resets medal row visibility, the row tag and the click listener.
 */
package com.lanlatix.weparty.visitors.adapter

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.placeholder.VisitorsListItemData
import app.binding.visitors.VisitorListItemBinding
import app.util.click.setClickListener as onClick
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender
import rocket.util.bindGenderBadge
import activity.setGone
import activity.setVisible

class VisitorsListItemViewBinder(private val listener: VisitorsItemListener) :
    MultiTypeItemBinder<VisitorsListItemData, BindingViewHolder<VisitorListItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<VisitorListItemBinding>,
        item: VisitorsListItemData
    ) {
        val contentBinding = holder.binding.layoutContent
        val userInfo = item.userInfo
        contentBinding.ivAvatar.setImageUrl(userInfo.url)
        contentBinding.tvName.setDisplayNameWithColor(userInfo)
        contentBinding.tvTimer.setText(item.timeText)
        bindGenderBadge(contentBinding.tvGenderAge, Gender.of(userInfo.gender), userInfo.age)
        contentBinding.userLevelView.setLevel(userInfo.level)
        contentBinding.svipIv.setLevel(userInfo.sVipLevel)
        // The medal row is hidden at bind and shown when this callback runs, which may be after the
        // bind returns; a result for a visitor no longer bound to this row is ignored.
        contentBinding.vMedalProfile.setGone()
        // The tag must be set before the request so the callback below can check it.
        contentBinding.vMedalProfile.tag = userInfo.uid
        // A null medalIds list is sent as an empty list.
        listener.getMedalList(userInfo.vipLevel, userInfo.medalIds ?: emptyList()) {
            // Example: a row is bound to uid 5, then rebound to uid 9 before the medals for 5 come
            // back. The tag is now 9, so the result for 5 is dropped.
            if (contentBinding.vMedalProfile.tag != userInfo.uid) {
                return@getMedalList
            }
            // A null or empty result keeps the row hidden.
            if (!it.isNullOrEmpty()) {
                contentBinding.vMedalProfile.setVisible()
                contentBinding.vMedalProfile.setMedals(it)
            } else {
                contentBinding.vMedalProfile.setGone()
            }
        }
        val needBlur = item.needBlur
        applyBlurEffect(holder, needBlur)
        // A new click listener is set on each bind, capturing this bind's needBlur and uid so a
        // recycled row never opens the previous visitor.
        holder.binding.root.onClick {
            // Blurred items do not open the visitor
            if (needBlur) {
                return@onClick
            }
            listener.onItemClick(userInfo.uid)
        }
    }

    /**
     * When needBlur is false, clears a render effect left from an earlier bind.
     */
    private fun applyBlurEffect(
        holder: BindingViewHolder<VisitorListItemBinding>,
        needBlur: Boolean
    ) {
        if (!needBlur) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                holder.binding.root.setRenderEffect(null)
            }
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Blur radius 40 on both axes; CLAMP repeats the edge pixels so the blur does not fade
            // to transparent at the borders.
            val blurEffect = RenderEffect.createBlurEffect(
                40f, 40f, Shader.TileMode.CLAMP
            )
            holder.binding.root.setRenderEffect(blurEffect)
        } else {
            // RenderEffect is unavailable here, so blur through the blur view
            holder.binding.blurView.setupWith(holder.binding.blurTarget)
                .setFrameClearDrawable(holder.binding.root.background)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<VisitorListItemBinding> {
        return BindingViewHolder(
            VisitorListItemBinding.inflateWithParent(inflater, parent, false)
        )
    }
}
