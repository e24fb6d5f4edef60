/*
 * Lays out the heart-shaped seat template, binding the owner seat and nine mic seats to their mic
 * indices and marking seats held by couples or friends. initViews builds the seat effect player,
 * runs the base setup and applies any mic modes already held in the shared view model. It then
 * plays the background video, showing a static backdrop if the video fails. Couple and friend
 * notices, plus the first on-mic batch, go to playCpOnMicEffect or playFriendOnMicEffect. These
 * map each uid to a seat through findMicIndex and update that seat once its member info arrives.
 */
package com.lanlatix.weparty.room.jaldevik.heartshape

import activity.dp as intToDp
import activity.setVisible as visible
import android.util.Size
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentSeatsTemplateHeartBinding
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.JaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import app.common.data.Result2
import cpeffect.CpMicEffectPlayer
import app.room.util2.RoomPerfTracker
import app.util.isPositive
import com.lanlatix.weparty.module.profile.data.UserInfo

class HeartShapeSeatsTemplate :
    BaseSeatsTemplate<BaseHeartSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_heart) {

    companion object {
        private const val TAG = "HeartSeatsTemplate"
    }

    /**
     * Scoped to the activity, so this fragment gets the same RoomSeatViewModel instance as any
     * other fragment that asks the activity for it.
     */
    override val viewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() }
    )

    private val binding by viewBinding(FragmentSeatsTemplateHeartBinding::bind)

    // 座位点亮动效
    private var cpMicEffectPlayer: CpMicEffectPlayer? = null

    // 是否已经处理过cp上麦的情况
    private var hasHandleCpOnMic = false

    override val canShowSVipJaldeVik: Boolean = true

    /**
     * Only these ten indices get a view here, so index lookups elsewhere in this class find no
     * seat for MIC_10 and above unless one is bound somewhere else.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
        setSeatView(MicIndex.MIC_8, binding.mic8)
        setSeatView(MicIndex.MIC_9, binding.mic9)
    }

    /**
     * Walks MIC_1 through MIC_12 in index order, skipping SUPER_MIC, and returns the first visible
     * seat whose info is empty and unlocked. Seats with no bound view or no info are passed over,
     * and null means none qualify. Example: MIC_1 locked and MIC_2 empty gives MIC_2 with its
     * view.
     */
    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, BaseHeartSeatView>? {
        for (index in MicIndex.MIC_1.index..MicIndex.MIC_12.index) {
            if (index == MicIndex.SUPER_MIC.index) continue
            val seatView = getSeatView(index)
            if (seatView != null && seatView.visibility == View.VISIBLE) {
                val micInfo = seatView.jaldeVikInfo
                if (micInfo != null && micInfo.isSeatEmpty && !micInfo.isLock) {
                    return MicIndex.fromIndex(index) to seatView
                }
            }
        }
        return null
    }

    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return null
    }

    override fun initViews() {
        // Sized 80dp square; seat views are looked up through getSeatView each time a mic index is
        // given, not captured here.
        cpMicEffectPlayer = CpMicEffectPlayer(
            binding.root, Size(80.intToDp, 80.intToDp), 0.25f
        ) { micIndex -> getSeatView(micIndex) }
        super.initViews()
        RoomPerfTracker.log("HeartShapeSeatsTemplate initViews")
        // A null pair means no mode is known yet, and the current mode is left as it is.
        viewModel.getCurrentMicModes()?.let {
            switchMicMode(it.first, it.second)
        }

        binding.micAnimBg.run {
            setListener(object : PlayerListener {
                override fun onPlayStart() {
                    super.onPlayStart()
                }

                override fun onPlayEnd() {
                    super.onPlayEnd()
                }

                // Only the error path changes the view, revealing the static background behind the
                // failed video.
                override fun onError(errorCode: String) {
                    super.onError(errorCode)
                    binding.micStaticBg.visible()
                }
            })
            // The video source is a URL built by the OSS service from a relative path.
            setFileInnerOf(ossService().getUrl("/room_theme/love_seat_dy_bg_v1.mp4"))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Couple notifications refresh the seats with the pair's uids and level; friend
        // notifications mark both seats with the friend couple type.
        viewModel.getCoupleNotifyLiveData().observePending(viewLifecycleOwner) {
            it ?: return@observePending
            playCpOnMicEffect(it.uid, it.otherUid, it.level)
        }
        viewModel.getFriendNotifyLiveData().observePending(viewLifecycleOwner) {
            it ?: return@observePending
            playFriendOnMicEffect(it.uid, it.otherUid)
        }
    }

    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
    }

    fun handleCpOffMic(micIndexList: List<Int>) {
    }

    /**
     * 仅处理上麦人是cp的情况刷新
     */
    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        // The flag is set before the lookup. If coupleViewModel is null, the lookup is skipped and
        // is not tried again by this fragment instance.
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        // 获取所有上麦用户
        val onMicUids = seatInfoMap.values.mapNotNull { it.micUid.takeIf { uid -> uid.isPositive } }
        coupleViewModel?.getCp(onMicUids)?.observe(viewLifecycleOwner) {
            // The partner is derived from each entry's own uid. So when both partners are on mic,
            // each can produce a call that updates the same two seats.
            it.forEach { (uid, cp) -> playCpOnMicEffect(uid, cp.getPartnerUid(uid), cp.cpLevel) }
        }
    }

    override fun openSuperMic(opened: Boolean, locked: Boolean) {
    }

    fun playCpOnMicEffect(uid: Long, cpUid: Long, cpLevel: Int) {
        // Both uids must be positive and both users seated. If either findMicIndex gives MIC_OFF,
        // no seat changes.
        if (!uid.isPositive || !cpUid.isPositive) return
        val uidMicIndex = viewModel.findMicIndex(uid).takeUnless { it == MicIndex.MIC_OFF } ?: return
        val cpMicIndex = viewModel.findMicIndex(cpUid).takeUnless { it == MicIndex.MIC_OFF } ?: return
        // Each seat waits for its own member's info. A non-success result passes a null gender to
        // Gender.fromValue, while the cp level is passed unchanged.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            getSeatView(uidMicIndex)?.setUserGender(
                cpLevel, Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender)
            )
        }
        memberViewModel.getRoomMemberInfo(cpUid).observe(viewLifecycleOwner) {
            getSeatView(cpMicIndex)?.setUserGender(
                cpLevel, Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender)
            )
        }
    }

    fun playFriendOnMicEffect(uid: Long, friendUid: Long) {
        // Applies the same checks as the couple path: positive uids and both users seated.
        if (!uid.isPositive || !friendUid.isPositive) return
        val uidMicIndex = viewModel.findMicIndex(uid).takeUnless { it == MicIndex.MIC_OFF } ?: return
        val friendMicIndex = viewModel.findMicIndex(friendUid).takeUnless { it == MicIndex.MIC_OFF } ?: return
        // The seat is marked as Friend whenever the member info emits, whatever the result holds.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            getSeatView(uidMicIndex)?.setCoupleType(
                CoupleType.Friend
            )
        }
        memberViewModel.getRoomMemberInfo(friendUid).observe(viewLifecycleOwner) {
            getSeatView(friendMicIndex)?.setCoupleType(
                CoupleType.Friend
            )
        }
    }

    /**
     * Forwards to the parent JaldeVikFragment and does nothing under any other parent.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        (parentFragment as? JaldeVikFragment)?.let {
            it.switchMicMode(mode, layout)
        }
    }
}
