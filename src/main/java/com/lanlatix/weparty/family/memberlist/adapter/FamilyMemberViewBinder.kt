/*
 * Binds one family member row: the member's profile view, a swipe menu holding a delete button,
 * and a follow button whose text, color and action depend on the row's followState. The caller
 * passes in callbacks for follow, cancel follow and delete, and this binder only forwards the
 * row's uid (plus the data, for delete) to them. Delete is offered only when the viewer manages
 * this family and outranks the row's member. A one-time swipe guide is posted on the first
 * manageable row, shown, then dismissed 5 seconds later through the same holder.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.family.data.FamilyMemberListData
import app.family.databinding.FamilyMemberListBinding2 as FamilyMemberListBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.family.data.FollowState
import com.lanlatix.weparty.family.memberlist.familyMemberListGuideTag
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import guide.GuideManager
import guide.GuideReader

class FamilyMemberViewBinder(
    private val ownerUid: Long,
    val clickFollow: (uid: Long) -> Unit,
    private val cancelFollow: (uid: Long) -> Unit,
    private val clickDelete: (uid: Long, data: FamilyMemberListData) -> Unit
) : MultiTypeItemBinder<FamilyMemberListData, BindingViewHolder<FamilyMemberListBinding>>() {

    private val currentUserId = FamilyModule.getFamilyInfo()?.uid

    /**
     * Kept per binder instance, so at most one guide is scheduled by this binder even when many
     * manageable rows bind.
     */
    private var guideShown = false

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyMemberListBinding>,
        item: FamilyMemberListData
    ) {
        holder.binding.familyMemberView.setData(item.userInfo)

        // True only when ownerUid equals the viewer's family id and the viewer is owner or admin;
        // an owner viewing another family's list gets false.
        val currentIsManager = ownerUid == FamilyModule.getFamilyId() &&
                (FamilyModule.getFamilyInfo()?.isOwner == true || FamilyModule.getFamilyInfo()?.isAdmin == true)
        // && binds tighter than ||: an owner can manage anyone but the owner, and an admin only
        // plain members. An admin viewer on an admin row gives false; an owner viewer on that row
        // gives true.
        val isManageable = FamilyModule.getFamilyInfo()?.isOwner == true && !item.userInfo.isFamilyOwner || FamilyModule.getFamilyInfo()?.isAdmin == true && !item.userInfo.isFamilyOwner && !item.userInfo.isFamilyAdmin
        // 添加删除按钮
        if (currentIsManager && isManageable) {
            holder.binding.swipeMenuView.setMenuEnabled(true)
            // On small screens the menu stays enabled but the swipe gesture is turned off.
            if (DensityUtil.isSmallScreen()) {
                holder.binding.swipeMenuView.setSwipeEnabled(false)
            } else {
                holder.binding.swipeMenuView.setSwipeEnabled(true)
            }
            // 显示删除提示教学
            if (!GuideReader.isShown(familyMemberListGuideTag) && !guideShown) {
                guideShown = true
                // post runs showGuide later on the UI thread, after this bind returns.
                holder.binding.swipeMenuView.post { showGuide(holder) }
            }
        } else {
            // 非房主管理身份不具备删除能力
            holder.binding.swipeMenuView.setMenuEnabled(false)
        }

        holder.binding.followBtn.setContinuousClickListener {
            clickFollow.invoke(item.userInfo.uid)
        }
        // Rebinding replaces the listener, so a recycled row deletes the item it was last bound
        // to.
        holder.binding.btnDelete.onDeleteClick(item)
        // The viewer's own row never shows a follow button, whatever its followState.
        if (item.userInfo.uid == ProfileModule.getCurrentUid()) {
            holder.binding.followBtn.setGone()
        } else {
            // Each branch sets visibility, text, listener and theme again, since a recycled button
            // keeps what it showed before.
            when (item.followState) {
                FollowState.HasFollow -> holder.binding.followBtn.setGone()
                FollowState.UnFollow -> holder.binding.followBtn.let {
                    it.setVisible()
                    it.text = ResourceUtil.getString(R.string.common_follow)
                    it.setOnClickListener {
                        onFollowClick(item)
                    }
                    it.applyTheme(CommonThemeColor.WHITE.value)
                }
                FollowState.HasFollowCanCancel -> {
                    holder.binding.followBtn.let {
                        it.setVisible()
                        it.text = ResourceUtil.getString(com.lanlatix.weparty.family.R.string.family_member_list_followed)
                        it.setOnClickListener {
                            onCancelFollowClick(item)
                        }
                        it.applyTheme(CommonThemeColor.GRAY.value)
                    }
                }
            }
        }
    }

    private fun showGuide(holder: BindingViewHolder<FamilyMemberListBinding>) {
        holder.binding.swipeMenuView.hide()
        holder.binding.swipeMenuView.tag = ResourceUtil.getString(com.lanlatix.weparty.family.R.string.tag_family_member_list_guide)

        GuideManager.show(familyMemberListGuideTag)

        val view = holder.binding.root
        // Runs 5000 ms later on the root view, by which time the holder may be off screen.
        view.postDelayed({
            dismissGuide(holder)
        }, 5000)
    }

    private fun dismissGuide(holder: BindingViewHolder<FamilyMemberListBinding>) {
        val view = holder.binding.root
        // Dismisses only while the row is still in a window, for example not after it scrolled
        // away or the list closed.
        if (view.isAttachedToWindow) {
            holder.binding.swipeMenuView.dismiss()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyMemberListBinding> {
        val binding = FamilyMemberListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    private fun onFollowClick(data: FamilyMemberListData) {
        clickFollow.invoke(data.userInfo.uid)
    }

    private fun onCancelFollowClick(data: FamilyMemberListData) {
        cancelFollow.invoke(data.userInfo.uid)
    }

    /**
     * Declared on View so it can be called on btnDelete; each call replaces that view's earlier
     * listener.
     */
    private fun View.onDeleteClick(data: FamilyMemberListData) {
        setOnClickListener {
            clickDelete.invoke(data.userInfo.uid, data)
        }
    }

}
