package com.lanlatix.weparty.room.jaldevik.starshape

import android.util.Size
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.common.data.Result2
import app.room.binding.StarShapeSeatsBinding
import app.room.util2.RoomPerfTracker
import app.util.isPositive
import activity.intToInt as dpToPx
import activity.setVisible
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.JaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import cpeffect.CpMicEffectPlayer

/**
 * Seat template for the star layout that shares the activity-scoped RoomSeatViewModel, binds one
 * seat view per mic index, and adds CP and friend decorations and CP effects on top of the base
 * template's seat handling.
 */
class StarShapeSeatsTemplate : BaseSeatsTemplate<BaseStarSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_star) {

  companion object {
    private const val TAG = "StarSeatsTemplate"
  }

  private val binding: StarShapeSeatsBinding by viewBinding(
    StarShapeSeatsBinding::bind
  )

  /**
   * Assigned at the start of initViews, before super.initViews(), so any use before initViews
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var cpMicEffectPlayer: CpMicEffectPlayer

  /**
   * ownerProducer makes the view model activity-scoped, so every fragment of the same activity
   * gets this one instance.
   */
  override val viewModel: RoomSeatViewModel by viewModels(ownerProducer = { requireActivity() })

  override fun initViews() {
    // The player resolves each MicIndex to its seat view through the lambda, so the seat views
    // must already be bound when an effect plays.
    cpMicEffectPlayer = CpMicEffectPlayer(binding.rootView, Size(dpToPx(80), dpToPx(80)), 0.25f) {
      getSeatView(it)
    }
    super.initViews()
    RoomPerfTracker.log("StarShapeSeatsTemplate initViews")
    // A null result leaves the mode unchanged; otherwise the pair's first value is passed as the
    // mode and the second as the layout.
    viewModel.getCurrentMicModes()?.let {
      switchMicMode(it.first, it.second)
    }

    // The static background is shown only after the animated one reports an error; nothing here
    // hides it again.
    binding.micAnimBg.apply {
      setListener(object : PlayerListener {
        override fun onError(errorCode: String) {
          super.onError(errorCode)
          binding.micStaticBg.setVisible()
        }
      })

      setFileInnerOf(getOssService().getFullUrl("/room_theme/star_seat_dy_bg_v1.mp4"))
    }

  }

  /**
   * Only the owner seat and MIC_1 to MIC_9 get views here; findFirstUnlockEmptyJaldeVik scans up
   * to MIC_12 and skips any index for which getSeatView returns null.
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

  override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
    // Mode switching belongs to the parent JaldeVikFragment; with any other parent this does
    // nothing.
    val jaldeVikFragment = parentFragment as? JaldeVikFragment ?: return
    jaldeVikFragment.switchMicMode(mode, layout)
  }

  override val canShowSVipJaldeVik: Boolean
    get() = true

  // The star layout defines no adjacent CP seats.
  fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
    return null
  }

  override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
    super.onUserOnMic(onMicMap)
    handleCpOnMic(onMicMap)
  }

  /**
   * Set on the first call and never reset in this class, so the bulk CP lookup runs once per
   * template instance; later pairings arrive through the couple notify live data.
   */
  private var hasHandleCpOnMic = false

  fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
    if(hasHandleCpOnMic) return
    hasHandleCpOnMic = true
    // Only positive uids are kept; for example, seats holding uids 0, 15 and 22 give [15, 22].
    val allUid = seatInfoMap.values.mapNotNull { it.micUid.takeIf { uid -> uid.isPositive() } }
    // If coupleViewModel is null, nothing is observed, yet the flag is already set, so the lookup
    // is not retried.
    coupleViewModel?.getCp(allUid)?.observe(viewLifecycleOwner) { map ->
      // 显示CP语
      map.forEach {
        playCpOnMicEffect(it.key, it.value.getPartnerUid(it.key), it.value.cpLevel)
      }
    }
  }

  fun handleCpOffMic(micIndexList: List<Int>){

  }

  /**
   * Returns early unless both uids are positive and both users are on a mic. A result that is not
   * Result2.Success passes a null gender to fromValue.
   */
  fun playCpOnMicEffect(uid: Long, partnerUid: Long, cpLevel: Int) {
    if (!uid.isPositive() || !partnerUid.isPositive()) return
    val micIndex = viewModel.findMicIndex(uid).takeIf { it != MicIndex.MIC_OFF } ?: return
    val cpMicIndex = viewModel.findMicIndex(partnerUid).takeIf { it != MicIndex.MIC_OFF } ?: return
    memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
      getSeatView(micIndex)?.setUserGender(cpLevel, Gender.Companion.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender))
    }
    memberViewModel.getRoomMemberInfo(partnerUid).observe(viewLifecycleOwner) {
      getSeatView(cpMicIndex)?.setUserGender(cpLevel, Gender.Companion.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender))
    }
    val adjacentCpMicIndex = findAdjacentCpMicIndex(micIndex)
    // With a null set, the comparison is null == true, which is false; the effect plays only when
    // the set is non-null and contains the partner's seat.
    if (adjacentCpMicIndex?.contains(cpMicIndex) == true) {
      val intimacyText = CoupleModule.getIntimacyText(cpLevel)
      // A null or empty intimacy text skips playback, but the seat decorations set above still
      // apply.
      if (!intimacyText.isNullOrEmpty()) {
        cpMicEffectPlayer.playEffect(micIndex, cpMicIndex, intimacyText)
      }
    }
  }

  /**
   * Uses the same guards as playCpOnMicEffect; the loaded member info is ignored and only triggers
   * marking each seat as a Friend.
   */
  fun playFriendOnMicEffect(uid: Long, partnerUid: Long) {
    if (!uid.isPositive() || !partnerUid.isPositive()) return
    val micIndex = viewModel.findMicIndex(uid).takeIf { it != MicIndex.MIC_OFF } ?: return
    val cpMicIndex = viewModel.findMicIndex(partnerUid).takeIf { it != MicIndex.MIC_OFF } ?: return
    memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
      getSeatView(micIndex)?.setCoupleType(CoupleType.Friend)
    }
    memberViewModel.getRoomMemberInfo(partnerUid).observe(viewLifecycleOwner) {
      getSeatView(cpMicIndex)?.setCoupleType(CoupleType.Friend)
    }
  }

  /**
   * Scans MIC_1 to MIC_12 in index order and skips SUPER_MIC, missing or hidden views, seats
   * without info, and occupied or locked seats. It returns the first match, or null if none is
   * found.
   */
  override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, BaseStarSeatView>? {
    for (i in MicIndex.MIC_1.index..MicIndex.MIC_12.index) {
      if (i == MicIndex.SUPER_MIC.index) continue
      val seatView = getSeatView(i)
      if (seatView == null || !seatView.isVisible) continue
      val seatInfo = seatView.jaldeVikInfo
      if (seatInfo == null || !seatInfo.isSeatEmpty || seatInfo.isLock) continue
      return MicIndex.fromIndex(i) to seatView
    }
    return null
  }

  override fun observeViewModel() {
    super.observeViewModel()
    // Null payloads are dropped, so only complete notifications reach the effect methods.
    viewModel.getCoupleNotifyLiveData().observePending(viewLifecycleOwner) {
      it ?: return@observePending
      playCpOnMicEffect(it.uid, it.otherUid, it.level)
    }
    viewModel.getFriendNotifyLiveData().observePending(viewLifecycleOwner) {
      it ?: return@observePending
      playFriendOnMicEffect(it.uid, it.otherUid)
    }
  }

  /**
   * Only delegates; CP decorations are not cleared here when a user leaves a mic.
   */
  override fun onUserOffMic(offMicIndexList: List<Int>) {
    super.onUserOffMic(offMicIndexList)
  }

  /**
   * This layout ignores super-mic open and close requests.
   */
  override fun openSuperMic(isOpen: Boolean, playEffect: Boolean) {
    /* no-op */
  }
}
