/*
 * Runs the bottom action bar of a user profile screen, which holds the follow toggle, the
 * special-follow icon, the chat button and the ban button. Relation changes from the base class go
 * to updateFollowView, which sets the follow label, the icons and whether the special-follow icon
 * shows. Each user-info update then shows or hides buttons by ban status. Click handlers set up in
 * initView call the follow view model and show toasts from the observed results, or route to chat.
 * The whole bar is hidden on the user's own profile.
 */
package com.lanlatix.weparty.profile.userprofile.component

import activity.setGone as gone
import activity.intToInt
import activity.setVisibleIf
import activity.setVisible as visible
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import profile.binding.ActivityUserProfileBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.stat.ProfileStatEvent
import com.lanlatix.weparty.profile.stat.ProfileStatEvent.Btn
import app.common.data.Result2
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class ProfileBottomOperationViewComp(lifecycleOwner: LifecycleOwner, uid: Long, private val binding: ActivityUserProfileBinding) : BaseProfileViewComp(lifecycleOwner, uid) {

    override fun onRelationChanged(isFollowed: Boolean, isSpecialFollow: Boolean) {
        super.onRelationChanged(isFollowed, isSpecialFollow)
        updateFollowView(isFollowed, isSpecialFollow)
    }

    override fun updateUIWithUserInfo(userInfo: UserInfo, isFromCache: Boolean) {
        super.updateUIWithUserInfo(userInfo, isFromCache)
        // For a banned user, chat is hidden and the ban button is shown. The follow button stays
        // only when the relation is mutual, and then the ban button gets a start margin and wraps
        // its content. The special-follow icon is hidden unless the user is followed.
        if (userInfo.isBanned) {
            if (!isMutual) {
                binding.followBtn.gone()
            } else {
                binding.banBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 20.intToInt()
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            if (!isFollowed) {
                binding.ivSpecialFollow.gone()
            }
            binding.chatBtn.gone()
            binding.banBtn.visible()
        } else {
            binding.followBtn.visible()
            binding.chatBtn.visible()
            binding.banBtn.gone()
        }
    }

    override fun initView() {
        binding.bottomOpLayout.setVisibleIf(!isSelf)
        // Method references register the handlers; no handler reads its view argument.
        binding.followBtn.setOnClickListener(::onFollowClick)
        binding.ivSpecialFollow.setOnClickListener(::onSpecialFollowClick)
        binding.chatBtn.setOnClickListener(::onChatClick)
    }

    private fun onFollowClick(view: View) {
        // isMutual picks unfollow or follow. Every emitted result goes to ToastHelper.showFailure.
        // If followViewModel is null, no request is made.
        if (isMutual) {
            followViewModel?.unfollowUser(uid, FollowOpFrom.PROFILE)?.observe(this, {
                ToastHelper.showFailure(it)
            })
        } else {
            followViewModel?.followUser(uid, FollowOpFrom.PROFILE)?.observe(this, {
                ToastHelper.showFailure(it)
            })
        }
        // The stat event is reported even when followViewModel is null. It sends UN_FOLLOW when
        // isMutual is true at this point, otherwise FOLLOW.
        ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply { btn.setValue(if (isMutual) Btn.UN_FOLLOW else Btn.FOLLOW); }
                .report()
    }


    private fun onChatClick(view: View) {
        // Opens the session list route, passing the profile uid and the COMMON_IM scene.
        Router.instance.createRequest(requireHostActivity(), "/session_list")
                .withLong("extra_to_uid", uid)
                .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                .navigate()
    }


    private fun onSpecialFollowClick(view: View) {
        // Followed users go through unblockUser, others through cancelFollow. Success shows the
        // shared success string, and a failure shows its error message.
        if (isFollowed) {
            followViewModel?.unblockUser(uid)?.observe(this, {
                if (it is Result2.Success) {
                    ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_success))
                } else if (it is Result2.Failure) {
                    ToastHelper.showToast(it.error.msg)
                }
            })
        } else {
            followViewModel?.cancelFollow(uid)?.observe(this, {
                if (it is Result2.Success) {
                    ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_success))
                } else if (it is Result2.Failure) {
                    ToastHelper.showToast(it.error.msg)
                }
            })
        }
    }

    fun updateFollowView(isFollowed: Boolean, isSpecialFollow: Boolean) {
        // Sets the follow button visible on each call, so a relation change after a banned-user
        // update brings back a follow button that updateUIWithUserInfo had hidden.
        binding.followBtn.setVisibility(View.VISIBLE)
        if (isFollowed) {
            binding.tvFollow.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_following)
            binding.ivFollow.setImageResource(com.lanlatix.weparty.profile.R.drawable.profile_add_following_ic)
            binding.ivSpecialFollow.visible()
            // Picks between the special-following and special-follow drawables.
            if (isSpecialFollow) {
                binding.ivSpecialFollow.setImageResource(com.lanlatix.weparty.profile.R.drawable.profile_special_following_ic)
            } else {
                binding.ivSpecialFollow.setImageResource(com.lanlatix.weparty.profile.R.drawable.profile_special_follow_ic)
            }
        } else {
            // When not followed, the special-follow icon is hidden along with the follow label and
            // add icon being reset.
            binding.tvFollow.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_follow)
            binding.ivFollow.setImageResource(com.lanlatix.weparty.profile.R.drawable.profile_add_follow_ic)
            binding.ivSpecialFollow.gone()
        }
    }
}
