/*
 * Fills the profile header with the user's avatar, name, ID, age and gender badge, tags, medals,
 * marks, fan count, photo likes, current room, couple and avatar frame. onPreLoad wires the avatar
 * tap and the like-animation callback. loadUserInfo then starts the user, like and room requests.
 * updateUIWithUserInfo binds each UserInfo and re-subscribes the medal and mark streams.
 * observeViewModel binds the follow, like, room, couple and decor results as they arrive.
 * medalLiveData and marksLiveData hold the current per-user subscriptions so that each refresh can
 * drop the previous ones first.
 */
package com.lanlatix.weparty.profile.userprofile.component

import activity.setGone
import activity.setVisible
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ViewUtils.getAge
import com.lanlatix.frame.util.runOnMainThread as runOnMain
import app.util.click.setClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.weparty.profile.stat.ProfileStatEvent
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.util.MediaPreviewUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.control.RequestLogger
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import couple.display.CoupleImageUtils
import profile.binding.ActivityUserProfileBinding
import app.notename.schema.LikePhotoInfo
import app.util.resource.ResourceUtil
import svga.entity.SvgaInfo
import level.medal.SvipUtils
import viewmodel.ToastHelper
import com.lanlatix.weparty.profile.R as ProfileR

/**
 * 个人主页用户基础信息组件
 *
 * @desc 处理个人主页的用户基础信息显示，包括头像、昵称、标签、勋章等
 */
class ProfileUserBasisInfoComp(
    lifecycleOwner: LifecycleOwner,
    uid: Long,
    private val binding: ActivityUserProfileBinding
) : BaseProfileViewComp(lifecycleOwner, uid) {

    private val medalViewModel by lazyUnsynchronized { MedalModule.getMedalObserver(viewModelStoreOwner) }
    private val medalClickListener by lazyUnsynchronized { MedalModule.getProfileView(requireFragmentManager()) }
    /**
     * medalViewModel, rankViewModel and coupleViewModel are read with safe calls, so when a module
     * returns null its section is simply not bound.
     */
    private val rankViewModel by lazyUnsynchronized { RankModule.getRankTopLiveData(viewModelStoreOwner) }
    private val coupleViewModel by lazyUnsynchronized { CoupleModule.observeProposal(viewModelStoreOwner) }
    
    /**
     * 用户装饰 ViewModel（用于获取头像框等装饰）
     */
    private val userDecorViewModel by viewModels<UserDecorViewModel> { ProfileViewModelFactory() }

    /**
     * Holds the stream being observed so the next updateUIWithUserInfo can remove its observers
     * before subscribing again; otherwise each refresh would stack another observer on the same
     * view.
     */
    private var medalLiveData: LiveData<*>? = null
    private var marksLiveData: LiveData<*>? = null

    /**
     * Runs once before loading, so these two listeners are set a single time rather than on every
     * user-info update.
     */
    override fun onPreLoad() {
        // 头像点击监听
        binding.headerLayout.ivAvatar.setOnClickListener { onAvatarClick(it) }
        // 点赞动画回调
        binding.headerLayout.svgaLike.setCallback(LikeSvgaCallback())
    }
    
    /**
     * super is called first so the base user-info load starts before the avatar frame, like and
     * room requests; their results arrive through the observers registered in observeViewModel.
     */
    override fun loadUserInfo() {
        super.loadUserInfo()
        // 加载头像框
        binding.headerLayout.avatarFrame.showAvatarFrame(uid, false)
        // The photo's like state and count, which the like button below the avatar shows and toggles.
        profileViewModel.getLikeYouInfo(uid)
        // The room the user is in, which the header's in-room entry opens.
        profileViewModel.getUserInRoomStatus(uid)
    }

    /**
     * The top bar title keeps names of up to 20 characters whole; a 25-character name becomes its
     * first 20 characters plus "...", 23 characters in all.
     */
    override fun updateUIWithUserInfo(userInfo: UserInfo, isRefresh: Boolean) {
        super.updateUIWithUserInfo(userInfo, isRefresh)
        // 顶部昵称显示
        binding.commonTopBar.setTitle(if (userInfo.name.length <= 20) userInfo.name else userInfo.name.substring(0, 20) + "...")

        // 头像加载
        binding.headerLayout.ivAvatar.setImageUrl(userInfo.url)
        // 昵称显示
        binding.headerLayout.tvName.setDisplayNameWithColor(userInfo, true)
        // UID & 颜色
        binding.headerLayout.userIdView.setUserInfo(userInfo) {
            // Reported only when userIdView invokes this callback for the copy-ID action.
            val event = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.value = ProfileStatEvent.Btn.COPY_ID
            event.report()
        }
        // 性别 & 年龄
        binding.headerLayout.tvAgeSex.isVisible = true
        // Any gender value other than the female one, including an unset value, gets the male
        // background and icon.
        if (userInfo.gender == Gender.FEMALE.gender) {
            binding.headerLayout.tvAgeSex.setBackgroundResource(R.drawable.common_sex_female_bg)
            binding.headerLayout.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
        } else {
            binding.headerLayout.tvAgeSex.setBackgroundResource(R.drawable.common_sex_male_bg)
            binding.headerLayout.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
        }
        // With no positive birthday the badge text is not touched, so on a refresh any age set
        // earlier stays visible.
        if (userInfo.birthday > 0L) {
            binding.headerLayout.tvAgeSex.text = getAge(userInfo.birthday).toString()
        }
        // 官方标签
        binding.headerLayout.vOfficial.isVisible = userInfo.isOfficial()
        // 等级
        binding.headerLayout.levelView.setLevel(userInfo.level)
        // svip标签
        SvipUtils.showSvipLabel(userInfo.sVipLevel, binding.headerLayout.vSVipLevel)
        // 出售标签
        binding.headerLayout.merchantLabel.isVisible = userInfo.currencySeller
        // 家族标签
        binding.headerLayout.familyLogoView.setFamilyInfo(userInfo.familyInfo)
        // 勋章墙
        medalLiveData?.removeObservers(viewLifecycleOwner)
        // The previous medal stream was detached just above, so only the latest user's medals
        // drive the view; the new stream is stored for the next detach.
        medalViewModel?.getUserMedals(userInfo)?.also { medalLiveData = it }?.observe(viewLifecycleOwner) { medals ->
            val medalView = binding.headerLayout.medalProfileView
            // An empty medal list hides the whole wall instead of showing an empty row.
            if (medals.isEmpty()) {
                medalView.setGone()
            } else {
                medalView.setVisible()
                medalView.setMedals(medals)
                medalView.setOnItemClickListener(medalClickListener)
            }
        }
        // 标签墙 - 检查是否有标签数据
        marksLiveData?.removeObservers(viewLifecycleOwner)
        // Cleared before the tag check so that a user without tags leaves no reference to the
        // previous user's stream.
        marksLiveData = null
        // Null or empty tag IDs hide the mark row without requesting marks.
        if (userInfo.tagIds.isNullOrEmpty()) {
            binding.headerLayout.mpvMark.setGone()
        } else {
            // When rankViewModel is null, nothing is observed and the mark row keeps its current
            // visibility.
            rankViewModel?.loadMarks(uid, userInfo.tagIds ?: return, userInfo.region)?.also { marksLiveData = it }?.observe(viewLifecycleOwner) { loaded ->
                val marks = loaded.filterNotNull()
                // Type 12 marks are kept out of the top row only; the full non-null list still
                // goes to the nameplate. For example, five marks with one of type 12 leave four,
                // and the top row shows the first three.
                val remainMarks = marks.filter { it.type != 12 }
                // 顶部标签
                with(binding.headerLayout.mpvMark) {
                    // The mark view is given this component as its view-tree lifecycle owner
                    // before marks are set, on every emission.
                    this@with.setViewTreeLifecycleOwner(this@ProfileUserBasisInfoComp)
                    if (remainMarks.isNotEmpty()) {
                        setMarks(remainMarks.take(3))
                        setVisible()
                    } else {
                        setGone()
                    }
                }
                // 动画标签
                binding.headerLayout.wmpvNameplate.setWealthMarks(marks, false)
            }
        }
        // 签名墙
        binding.headerLayout.usvSignature.updateWealthLevel(userInfo.wealthLevel, userInfo.userWealthLevelInfo?.signatureUrl)
        // 勋章信息
        if (isSelf) {
            // Only the user's own profile shows the shortcut to the medal page.
            binding.headerLayout.ivGoToMedalPage.setVisible()
            binding.headerLayout.ivGoToMedalPage.setOnClickListener { onMedalClick(it) }
        } else {
            binding.headerLayout.ivGoToMedalPage.setGone()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        
        // 关注关系（获取粉丝数）
        followViewModel?.getFollowRelations()?.observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    // Follow results can belong to other users, so the fan count changes only when
                    // the result's uid matches this profile.
                    val (targetUid, relation) = result.data
                    if (targetUid == uid) {
                        setFansNum(relation.fans)
                    }
                }
                is Result2.Failure -> {}
                else -> {}
            }
        }
        
        // 点赞信息
        profileViewModel.likePhotoInfoLiveData.observe(this) { likeInfo ->
            setLikeInfo(likeInfo)
            // 点赞容器点击
            binding.headerLayout.clLike.setOnClickListener {
                // The listener is replaced on each emission, so the tap acts on the liked state of
                // the latest like info.
                toggleLike(likeInfo.liked)
            }
        }
        
        // 房间信息
        profileViewModel.getUserIdMap().observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    // A uid missing from the map gives null, and setRoomInfo then changes nothing.
                    val roomId = result.data[uid]
                    setRoomInfo(roomId)
                }
                is Result2.Failure -> {
                    // 失败时不处理
                }
                else -> {}
            }
        }
        
        // CP关系
        coupleViewModel?.getCoupleRelations()?.observe(this) { result ->
            if (result is Result2.Success) {
                // Only the first couple is shown; a null or empty list hides the couple group.
                val coupleInfo = result.data.couples?.firstOrNull()
                if (coupleInfo == null) {
                    binding.headerLayout.groupCouple.setGone()
                } else {
                    binding.headerLayout.groupCouple.setVisible()
                    binding.headerLayout.ivCoupleAvatar.setImageUrl(coupleInfo.avatar)
                    // The ring replaces the level badge only when there is a non-empty ring URL
                    // and the status is a couple status (LoveHouseType.isCoupleStatus); otherwise the intimacy level
                    // badge is shown.
                    if (coupleInfo.ringGoodsInfo != null && !coupleInfo.ringGoodsInfo?.resUrl.isNullOrEmpty()
                        && LoveHouseType.isCoupleStatus(coupleInfo.status)) {
                        // The ring is shown in place of the intimacy badge, so the badge is hidden
                        // first.
                        binding.headerLayout.cpLevelView.setGone()
                        binding.headerLayout.ringView.setUrl(coupleInfo.ringGoodsInfo?.resUrl.orEmpty())
                        binding.headerLayout.ringView.setClickListener {
                            // Opens the love-house page with this profile's uid under
                            // extra_cp_uid.
                            Router.instance.createRequest(requireHostActivity(), "/love_house")
                                .putExtra("extra_cp_uid", uid).navigate()
                        }
                    } else {
                        // Hides a ring that an earlier emission may have shown.
                        binding.headerLayout.ringView.setGone()
                        // 亲密度
                        CoupleImageUtils.bindLevelBadge(coupleInfo.level, binding.headerLayout.cpLevelView)
                    }
                }
            }
        }
        
        // 用户装饰信息（头像框等）
        userDecorViewModel.getDecorCache().observe(this) { decorMap ->
            if (decorMap == null) return@observe
            // Only the avatar-frame entry for this uid is used; a decor that is not an
            // AvatarFrameDecor reaches applyDecorData as null through the safe cast.
            val decor = decorMap[uid]?.get(DecorType.AVATAR_FRAME)
            if (decor != null) {
                binding.headerLayout.avatarFrame.applyDecorData(decor as? AvatarFrameDecor)
            }
        }
    }

    /**
     * Toggle like
     */
    private fun toggleLike(liked: Boolean) {
        // Unliking sends the request without loading an animation; liking shows the SVGA view,
        // loads the like asset and then sends the request.
        if (liked) {
            binding.headerLayout.svgaLike.setAutoPlay(true)
            
            // Each toggle observes a new request stream, and its emissions go to
            // ToastHelper.showFailure.
            profileViewModel.likePhoto(uid, false).observe(this) {
                ToastHelper.showFailure(it)
            }
        } else {
            binding.headerLayout.svgaLike.setAutoPlay(true)
            binding.headerLayout.svgaLike.setVisible()
            binding.headerLayout.svgaLike.setAsset("profile_like_photo.svga", logger = object : RequestLogger {
                override fun logEvent(requestId: String?, event: SvgaInfo?) {
                    // The callback can arrive after the host is gone, so the icon is hidden only
                    // while the host is still valid.
                    if (isHostInvalid) return
                    binding.headerLayout.ivLike.setGone()
                }
            })
            // Sent right after the animation starts loading, so the request does not wait for the
            // animation.
            profileViewModel.likePhoto(uid, true).observe(this) {
                ToastHelper.showFailure(it)
            }
        }
    }

    private inner class LikeSvgaCallback : SVGACallback {
        override fun onFinished() {
            // View changes are posted through runOnMainThread because the callback thread is not
            // fixed here.
            runOnMain {
                onLikeAnimationEnd()
            }
        }

        override fun onPause() {}
        override fun onRepeat() {}
        override fun onStep(frame: Int, percentage: Double) {}
        override fun onStart() {}
    }

    /**
     * Restores the static like icon that the asset logger hid while the animation played.
     */
    private fun onLikeAnimationEnd() {
        binding.headerLayout.svgaLike.setGone()
        binding.headerLayout.ivLike.setVisible()
    }

    /**
     * 设置粉丝数
     */
    private fun setFansNum(fansNum: Int?) {
        // A null fan count hides the label instead of showing an empty or zero value.
        if (fansNum != null) {
            binding.headerLayout.tvFans.isVisible = true
            binding.headerLayout.tvFans.text = ResourceUtil.getString(R.string.profile_fans_num, fansNum)
        } else {
            binding.headerLayout.tvFans.isVisible = false
        }
    }

    /**
     * Set like info
     */
    private fun setLikeInfo(likeInfo: LikePhotoInfo) {
        // Counts above 9999 are capped: 12345 shows "9999+", while 9999 shows "9999".
        binding.headerLayout.tvLikeNum.text = if (likeInfo.likeNum > 9999L) "9999+" else likeInfo.likeNum.toString()
        binding.headerLayout.ivLike.setVisible()
        if (likeInfo.liked) {
            binding.headerLayout.ivLike.setImageResource(ProfileR.drawable.profile_like_photo_ic)
        } else {
            binding.headerLayout.ivLike.setImageResource(ProfileR.drawable.profile_un_like_photo_ic)
        }
    }

    /**
     * 设置房间信息
     */
    private fun setRoomInfo(roomId: Long?) {
        // Null leaves both room views unchanged, 0 means the user is not in a room, and any other
        // value is treated as a room ID to enter.
        if (roomId != null) {
            if (roomId != 0L) {
                // 用户在房间中
                binding.clInRoom.isVisible = true
                binding.clInRoom.setOnClickListener { onEnterRoomClick(roomId, it) }
                binding.ivInRoomWave.setActualImageResource(ProfileR.drawable.profile_in_room_wave)
                
                binding.headerLayout.tvNoInRoom.isVisible = false
            } else {
                // 用户未在房间中
                binding.clInRoom.isVisible = false

                binding.headerLayout.tvNoInRoom.isVisible = true
                // Tapping the "not in room" label only shows a toast; there is no navigation.
                binding.headerLayout.tvNoInRoom.setOnClickListener { onNoRoomClick(it) }
            }
        }
    }

    //region Click Handlers
    
    private fun onAvatarClick(view: View) {
        val logEvent = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
        logEvent.btn.value = ProfileStatEvent.Btn.AVATAR
        logEvent.report()

        // The click is reported even when the user has no avatar URL, but a preview opens only
        // when a URL exists.
        userInfo?.url?.let {
            MediaPreviewUtil.openImagePreviewFromUris(
                requireHostActivity(),
                arrayListOf(it),
                0,
                uid
            )
        }
    }

    private fun onEnterRoomClick(roomId: Long, view: View) {
        val logEvent = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
        logEvent.btn.value = ProfileStatEvent.Btn.ENTER_ROOM
        logEvent.report()

        // Opens the room screen with the room ID and marks the profile page as the join source.
        Router.instance
            .createRequest(requireHostActivity(), "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.PROFILE.from))
            .navigate()
    }

    private fun onMedalClick(view: View) {
        Router.instance.createRequest(requireHostActivity(), "/medal").navigate()
    }

    private fun onNoRoomClick(view: View) {
        ToastHelper.showToastResDuration(ProfileR.string.profile_enter_room_no_in_room, 0)
    }

    //endregion

}
