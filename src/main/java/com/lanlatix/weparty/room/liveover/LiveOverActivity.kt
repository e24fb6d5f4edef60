/*
 * Shows the end screen of a live room: the owner's avatar and name, a follow button, and a
 * three-second countdown that then asks for a random room and opens it. The router injects
 * ownerUid and isFollowOwner from intent extras in beforeCreate, so initObservers can read them. A
 * missing or non-positive uid closes the screen. Owner details come from a parcelable extra or,
 * when that is absent, from a profile fetch delivered through observeViewModel; either path sets
 * isBanned and redraws the follow button.
 */
package com.lanlatix.weparty.room.liveover

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.common.data.Result2
import app.room.binding.ActivityLiveOverBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class LiveOverActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLiveOverBinding.inflate(layoutInflater) }

    private val followViewModel by lazy { FollowModule.createFollowViewModel(this) }

    private val profileViewModel by lazy { ProfileModule.observeDecorState(this) }

    private val roomListViewModel by viewModels<RoomListViewModel> { RoomViewModelFactory() }

    /**
     * Filled by Router injection from "extra_owner_uid"; it stays 0 if the extra is absent, which
     * makes initObservers finish the screen.
     */
    var ownerUid: Long = 0

    @JvmField
    var ownerUserInfo: UserInfo? = null

    /**
     * Injected from "extra_is_follow_owner" and set true after a successful follow from the
     * button.
     */
    var isFollowOwner: Boolean = false

    /**
     * Taken from the owner's UserInfo, where a null user counts as not banned; it blocks follow
     * clicks and wins over isFollowOwner in refreshFollowButton.
     */
    private var isBanned: Boolean = false

    private var countDownTimer: CountDownTimer? = null

    override fun initViews() {
        applyEdgeToEdge()
        setContentView(binding.root)
        binding.closeIcon.setOnClickListener { finish() }
        binding.btnFollow.setOnClickListener {
                if (isBanned) {
                    return@setOnClickListener
                }
                // Success marks the owner as followed and changes the look of the button.
                if (!isFollowOwner){
                    followViewModel?.followUser(ownerUid, FollowOpFrom.LIVE_END)
                        ?.observe(this) {
                            if (it is Result2.Success) {
                                isFollowOwner = true
                                showFollowingState()
                            }
                        }
                }
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Injection runs here, before initObservers reads ownerUid and isFollowOwner.
        Router.instance.inject(this)
    }

    /**
     * Leaves a disabled "following" button in place, whereas refreshFollowButton hides the button
     * once the owner is followed.
     */
    private fun showFollowingState() {
        ViewUtils.setCompoundDrawableEndRtl(binding.followText, 0)
        binding.followText.text = ResourceUtil.getString(R.string.common_following)
        binding.btnFollow.setBackgroundResource(R.drawable.common_1affffff_radius_24_bg)
        binding.btnFollow.isEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onFinish cannot start a room lookup after the screen is gone,
        // including when initObservers finishes early.
        countDownTimer?.cancel()
    }

    override fun observeViewModel() {
        profileViewModel?.currentUserInfo?.observe(this) {
            if (it is Result2.Success){
                bindOwnerInfo(it.data)
            }
        }

    }

    override fun initObservers() {

        // Counts down three seconds, then jumps to a random room.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder and the +1 rounds up, so 2400 ms left shows
                // "3s" and 400 ms shows "1s".
                binding.remainTimeText.text = "${(millisUntilFinished / 1000) + 1}s"
            }

            override fun onFinish() {
                tryGoRandomRoom()
            }
        }.apply { start() }

        // The timer is already running at this point; finishing leads to onDestroy, which cancels
        // it.
        if (ownerUid <= 0) {
            finish()
            return
        }
        ownerUserInfo = intent.getParcelableExtra("extra_owner_user_info")
        if (ownerUserInfo == null) {
            // The result arrives through currentUserInfo in observeViewModel, which binds it.
            profileViewModel?.fetchUserInfo(ownerUid)
        } else {
            bindOwnerInfo(ownerUserInfo)
        }
        // Draws the button with the injected follow state while isBanned is still at its last
        // value, false unless set above.
        refreshFollowButton()
    }

    private fun bindOwnerInfo(userInfo: UserInfo?) {
        binding.avatar.setImageUrl(userInfo?.url)
        binding.nameText.text = userInfo?.name ?: ""
        isBanned = userInfo?.isBanned ?: false
        // Redrawn because isBanned may have changed.
        refreshFollowButton()
    }

    private fun tryGoRandomRoom() {
        showLoadingDialog()
        roomListViewModel.getRandomRoomId().observe(this, Observer {
            dismissLoadingDialog()
            if (it is Result2.Success) {
                // Opens the room route with the random id converted to Long and LIVE_END as the
                // join source.
                Router.instance.createRequest(this, "/room")
                    .putExtra("extra_enter_room_info", EnterRoomInfo(it.data.toLong(), JoinRoomFrom.LIVE_END.from))
                    .putBoolean("extra_success_finish_activity", true)
                    .start()
            } else {
                // Every result that is not Result2.Success is treated as a failure and closes this
                // screen.
                ToastHelper.showToastRes(com.lanlatix.weparty.room.R.string.toast_room_auto_match_fail)
                finish()
            }
        })
    }

    /**
     * Checks three states in order: banned shows a disabled ban label, followed hides the button,
     * and otherwise an enabled follow button with an add icon is shown.
     */
    private fun refreshFollowButton() {
        if (isBanned) {
            binding.btnFollow.isEnabled = false
            binding.followText.visibility = View.VISIBLE
            binding.btnFollow.visibility = View.VISIBLE
            binding.followText.text = ResourceUtil.getString(R.string.common_user_is_banned)
            ViewUtils.setCompoundDrawableEndRtl(binding.followText, 0)
            binding.btnFollow.setBackgroundResource(R.drawable.common_user_ban_radius_24_btn)
        } else if (isFollowOwner) {
            binding.followText.visibility = View.GONE
            binding.btnFollow.visibility = View.GONE
        } else {
            binding.btnFollow.isEnabled = true
            binding.followText.visibility = View.VISIBLE
            binding.btnFollow.visibility = View.VISIBLE
            binding.followText.text = ResourceUtil.getString(R.string.common_follow)
            ViewUtils.setCompoundDrawableEndRtl(binding.followText, R.drawable.common_add_white_20_ic)
            binding.btnFollow.setBackgroundResource(R.drawable.common_app_main_color_radius_24_bg)
        }
    }

}
