/*
 * Runs the seat area of a Ludo matching screen, where each seat view is kept in a map keyed by its
 * mic index. The layout is one row of two seats or a four-seat arrangement, depending on the
 * game's player count. A seat click opens member info, opens an invite dialog, or sends a join
 * request after coin and level checks. Observers push seat, owner, game-state and emotion updates
 * into the mapped views. The room owner's data is shown on whichever seat reports an ownerLocked
 * entry, not on a seat of its own.
 */
package com.lanlatix.weparty.room.ludo.match

import app.common.data.Result2 as ApiResult
import core.LazyFactory
import ui.DensityUtil
import ui.ViewVisibilityUtil
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModelOf
import com.lanlatix.weparty.data.LudoGameInfo
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.ludo.LudoHelper
import com.lanlatix.weparty.level.LevelHelper
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.data.SendEmotionScene
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.data.MemberRoomRole
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.wallet.WalletManager
import com.lanlatix.weparty.wallet.data.Currency
import databinding.MatchingMicBinding
import listener.NumberParser
import listener.RoleListener
import emotion.EmotionHelper
import result.ResultHandler

/**
 * Also acts as the member-info, game and role listener for every bound seat. The gameInfo field is
 * replaced whenever a Matching game with a different createTime arrives.
 */
class MatchingJaldeVikComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: MatchingMicBinding,
    private var gameInfo: LudoGameInfo
) : ViewComponent(lifecycleOwner), NumberParser, GameListener, RoleListener {

  // 麦位元素
  private val seatViews = HashMap<Int, BaseGameMatchingSeatView>()

  /**
   * Scoped to the host store owner, so it shares seat state with other components of the same
   * host.
   */
  private val roomSeatViewModel by viewModelOf<RoomSeatViewModel>({ hostStoreOwner() }) { RoomViewModelFactory() }

  /**
   * Uses storeOwner when present, otherwise fallbackStoreOwner. The !! throws a
   * NullPointerException if both are null at first access.
   */
  private val memberViewModel by viewModelOf<RoomMemberViewModel>({
    storeOwner ?: fallbackStoreOwner!!
  }) {
    RoomViewModelFactory()
  }

  /**
   * Every use goes through safe calls, so when this is null, joining, removing and game-state
   * observation silently do nothing.
   */
  private val ludoViewModel by LazyFactory.create { LudoHelper.ludoViewModelOf(hostStoreOwner()) }

  private val emotionViewModel by LazyFactory.create {
    EmotionHelper.emotionViewModelOf(hostStoreOwner())
  }

  override fun onCreate() {
    super.onCreate()
    // Order matters here. Views must be laid out and registered in seatViews before the observers
    // run, or early seat updates would find no view. Seats are cleared only after the observers
    // are attached.
    refreshSeatLayout()

    // 观察变化
    observeViewModel()

    // 清空麦位状态
    clearMicSeats()
  }

  override fun onRemoveGameClick(micIndex: MicIndex, uid: Long) {
    // Each call creates a new LiveData; its result, success or failure, is passed to
    // ResultHandler.
    ludoViewModel?.removeGameLiveData(micIndex.index, uid)?.observe(lifecycleOwner) { ResultHandler.handle(it) }
  }

  override fun isGameCreatorUid(uid: Long): Boolean {
    // Reads the current gameInfo, which the game-state observer may have swapped for a newer game.
    return gameInfo.gameCreator == uid
  }

  private fun isCurrentUserGameCreator(): Boolean {
    return gameInfo.amIGameCreator()
  }

  // 绑定麦位点击事件
  fun bindSeatListeners() {
    // Seats 9 and 10 are always bound. Seats 11 and 12 join the map only when the game allows more
    // than two players.
    bindSeat(MicIndex.MIC_9, binding.mic9)
    bindSeat(MicIndex.MIC_10, binding.mic10)
    if (gameInfo.maxPlayerCount > 2) {
      bindSeat(MicIndex.MIC_11, binding.mic11)
      bindSeat(MicIndex.MIC_12, binding.mic12)
    }

    // Runs over the whole map on every call. setOnClickListener replaces any earlier listener, so
    // repeated calls do not stack handlers.
    seatViews.forEach { (_, seatView) ->
      seatView.setOnClickListener {
        handleSeatClick(seatView)
      }
    }
  }

  /**
   * 房主麦位索引
   */
  private fun findOwnerSeatIndex(): Int {
    // Returns the key of the first map entry whose seat has a non-null ownerLocked, or -1 when
    // none does. HashMap order is unspecified, so with several such seats the pick is arbitrary.
    seatViews.forEach { entry ->
      val ownerInfo = roomSeatViewModel.jaldeVikInfoOf(MicIndex.fromIndex(entry.key)).ownerLocked
      if (ownerInfo != null) {
        return entry.key
      }
    }
    return -1
  }

  // 游戏双人模式，下座重新布局
  fun updateSeatLayout() {
    // Two-player mode hides seats 11 and 12 and chains seat 9 and seat 10 side by side along the
    // top of the parent.
    if (gameInfo.maxPlayerCount == 2) {
      ViewVisibilityUtil.hide(binding.mic11)
      ViewVisibilityUtil.hide(binding.mic12)

      val constraintSet = ConstraintSet()
      constraintSet.clone(binding.micLayout)

      constraintSet.connect(R.id.mic_9, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
      constraintSet.connect(R.id.mic_9, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
      constraintSet.connect(R.id.mic_9, ConstraintSet.END, R.id.mic_10, ConstraintSet.START)

      constraintSet.connect(R.id.mic_10, ConstraintSet.START, R.id.mic_9, ConstraintSet.END)
      constraintSet.connect(R.id.mic_10, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
      constraintSet.connect(R.id.mic_10, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

      constraintSet.applyTo(binding.micLayout)

      // Reassigning the params is what makes the 10dp start margin take effect.
      val layoutParams = binding.mic10.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.marginStart = DensityUtil.dp(10)
      binding.mic10.layoutParams = layoutParams
    } else {
      // Four-player mode shows seats 11 and 12 again. Seat 9 is centred on top, and seat 10 sits
      // below it, ending at seat 11's start.
      ViewVisibilityUtil.show(binding.mic11)
      ViewVisibilityUtil.show(binding.mic12)

      val constraintSet = ConstraintSet().apply {
        // 手动重新设置约束
        clone(binding.micLayout)
        // 设置mic_9的约束
        connect(R.id.mic_9, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        connect(R.id.mic_9, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        connect(R.id.mic_9, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        // 设置mic_10的约束
        connect(R.id.mic_10, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        connect(R.id.mic_10, ConstraintSet.END, R.id.mic_11, ConstraintSet.START)
        connect(R.id.mic_10, ConstraintSet.TOP, R.id.mic_9, ConstraintSet.BOTTOM)
      }

      constraintSet.applyTo(binding.micLayout)

      // Zeroes the margins so the 10dp gap left over from two-player mode does not persist.
      val layoutParams = binding.mic10.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.marginStart = 0
      layoutParams.topMargin = 0
      binding.mic10.layoutParams = layoutParams
    }
  }

  // 刷新麦位
  fun refreshSeatLayout() {
    // Positions the views first, then registers them and their click listeners.
    updateSeatLayout()
    bindSeatListeners()
  }

  fun joinGameMatch(index: MicIndex) {
    ludoViewModel?.joinGameLiveData(index.index)?.observe(lifecycleOwner) { ResultHandler.handle(it) }
  }

  /**
   * 检测用户金币是否足够参与游戏
   */
  private fun joinGameMatchingClick(micIndex: MicIndex) {
    // Example: with a fee of 100, a balance of 80 shows the no-coins dialog. A balance of 150 goes
    // on to the level check and then a confirmation dialog. A fee of 0 with a non-negative balance
    // joins at once and skips the level check.
    if ((WalletManager.balanceOf(Currency.Coin)) < gameInfo.gameFee) {
      LudoHelper.showNoCoinsDialog()
    } else if (gameInfo.gameFee > 0) {
      // 等级不足时不能参与游戏
      if (!LudoHelper.isLevelReached()) {
        GameDialog.Builder()
          .setHeaderTitle(AabViewUtil.getString(com.lanlatix.weparty.R.string.common_tips))
          .setMessage(AabViewUtil.getString(R.string.room_join_game_level_unreach, LudoHelper.requiredLevel()))
          .setPositiveText(AabViewUtil.getString(com.lanlatix.weparty.R.string.common_ok))
          .show(fragmentManager())
        // Stops here, so the join request is never sent while the level is too low.
        return
      }
      GameDialog.Builder()
        .setHeaderTitle(AabViewUtil.getString(com.lanlatix.weparty.R.string.common_tips))
        .setMessage(AabViewUtil.getString(com.lanlatix.weparty.R.string.common_spend_coins_join_game_tip, gameInfo.gameFee))
        .setPositiveText(AabViewUtil.getString(com.lanlatix.weparty.R.string.common_join))
        .setOnPositive {
          // The request is sent only if the user confirms the spend.
          joinGameMatch(micIndex)
        }
        .show(fragmentManager())
    } else {
      joinGameMatch(micIndex)
    }
  }

  // 清除麦位信息
  fun clearMicSeats() {
    roomSeatViewModel.clearSeats()
  }

  override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
    memberViewModel.memberInfoLiveData(uid).observe(lifecycleOwner) {
      // The callback fires on every emission, with null for any non-success result.
      callback(if (it is ApiResult.Success) it.value else null)
    }
  }

  override fun getMemberRole(uid: Long): MemberRoomRole {
    return memberViewModel.memberRoleOf(uid)
  }

  override fun isRoomAdmin(uid: Long): Boolean {
    return memberViewModel.isRoomAdmin(uid)
  }

  override fun isRoomOwner(uid: Long): Boolean {
    return memberViewModel.isRoomOwner(uid)
  }

  // 处理点击回调
  private fun handleSeatClick(seatView: BaseGameMatchingSeatView) {
    // Routing: an occupied seat opens member info; an empty seat lets the game creator invite
    // someone, while anyone else tries to join.
    val index = seatView.index

    val seatInfo = seatView.jaldeVikInfo
    if (seatInfo != null && !seatInfo.isGameMatchingSeatEmpty) {
      // 点击用户头像
      showMemberInfo(index, seatInfo.gameMatchingMicUid)
    } else {
      if (isCurrentUserGameCreator()) {
        // 邀请好友
        showInviteFragment(index)
      } else {
        // Returns without any feedback when a level restriction applies.
        if (LevelHelper.hasLevelRestriction()) {
          return
        }

        joinGameMatchingClick(index)
      }
    }
  }

  private fun showMemberInfo(index: MicIndex, uid: Long) {
    // Built by reflection, which needs a public no-argument constructor. Uid, seat index and
    // source are passed in as arguments.
    val fragment = RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
    val bundle = Bundle().apply {
      putLong("extra_uid", uid)
      putSerializable("extra_mic_seat_index", index)
      putSerializable("extra_source", MemberInfoDialogSource.LudoMatchingMic)
    }
    fragment.arguments = bundle
    fragment.show(fragmentManager())
  }

  private fun showInviteFragment(index: MicIndex) {
    // Only the empty seat's index is passed, so the dialog knows which seat the invite targets.
    val inviteFragment = LudoGameInviteFragment::class.java.newInstance() as BaseDialogFragment
    val bundle = Bundle().apply {
      putSerializable("extra_mic_seat_index", index)
    }
    inviteFragment.arguments = bundle
    inviteFragment.show(fragmentManager())
  }

  private fun observeViewModel() {
    // 观察麦位信息变化
    roomSeatViewModel.seatMapLiveData().observe(lifecycleOwner) { seatMap ->
      seatMap.forEach {
        // Entries without a bound view, such as unused or hidden seats, are skipped.
        getSeatViewByIndex(it.key)?.updateSeatInfo(it.value)
      }
    }
    roomSeatViewModel.seatListLiveData().observe(lifecycleOwner) { seatList ->
      seatList.forEach {
        getSeatViewByIndex(it.index)?.updateSeatUser(it.jaldeVikInfo)
      }

      // 单独处理房主
      val ownerEntry = seatList.find { it.index == MicIndex.OWNER.index }
      if (ownerEntry != null) {
        findOwnerSeatIndex().takeIf { it != -1 }?.let { position ->
          getSeatViewByIndex(position)?.updateSeatUser(ownerEntry.jaldeVikInfo)
        }
      }
    }

    // 游戏状态变化
    ludoViewModel?.gameInfoLiveData()?.observe(lifecycleOwner) { game ->
      // 比赛状态才处理
      if (game?.gameStatus != LudoGameStatus.Matching) {
        return@observe
      }

      // A changed createTime is taken as a new game, so the layout and listeners are rebuilt for
      // its player count. Updates to the same game only refresh gameInfo through other paths.
      if (gameInfo.createTime != game.createTime) {
        // 更新游戏基础信息
        gameInfo = game
        updateSeatLayout()
        bindSeatListeners()
      }
    }

    emotionViewModel?.emotionLiveData()?.observe(lifecycleOwner) emotionObserver@ {
      // Only emotions sent in the mic scene are shown on seats.
      if (it.scene != SendEmotionScene.MIC.scene) {
        return@emotionObserver
      }

      // 处理房主表情
      if (memberViewModel.isRoomOwner(it.targetUid)) {
        // The owner's emotion goes to the owner-locked seat and then returns, so it is not looked
        // up again below.
        findOwnerSeatIndex().takeIf { it != -1 }?.let { position ->
          getSeatViewByIndex(position)?.updateEmotion(it, false)
        }
        return@emotionObserver
      }

      // Other users are found through their seat. No match means nothing is drawn.
      findSeatByUidInRoom(it.targetUid)?.let { seatView ->
        seatView.updateEmotion(it)
      }
    }
  }

  fun bindSeat(index: MicIndex, seatView: BaseGameMatchingSeatView) {
    // Registers this component as all three listeners. An existing map entry for the same index is
    // overwritten.
    seatView.index = index
    seatView.memberInfoListener = this
    seatView.gameListener = this
    seatView.roleListener = this
    seatViews[index.index] = seatView
  }

  fun getSeatViewByIndex(index: Int): BaseGameMatchingSeatView? {
    return seatViews[index]
  }

  fun findSeatByUidInRoom(uid: Long): BaseGameMatchingSeatView? {
    // 房主取房主所在的麦位
    if (memberViewModel.isRoomOwner(uid)) {
      // When no seat is owner-locked, the lookup uses -1 and returns null.
      val position = findOwnerSeatIndex()
      return getSeatViewByIndex(position)
    }

    // Maps the uid to its seat index through the seat view model, then to the bound view if one
    // exists.
    return getSeatViewByIndex(roomSeatViewModel.jaldeVikOfUid(uid).index)
  }
}
