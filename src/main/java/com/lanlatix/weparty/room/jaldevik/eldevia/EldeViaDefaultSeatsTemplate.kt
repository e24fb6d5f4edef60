/*
 * Drives a six-seat room layout for a mic-grab singing game: it binds the seat views, decides
 * whether the user may take a mic, and repaints each seat from the game's state. The seat map from
 * the activity-scoped seat view model is forwarded to EldeViaModule. Per-user game info and game
 * status from eldeViaViewModel both end in updateEldeViaBy, which sets a seat's status, scale,
 * rank and index label. All observers use viewLifecycleOwner, so they stop when the view is
 * destroyed.
 */
package com.lanlatix.weparty.room.jaldevik.eldevia

import android.Manifest
import android.annotation.SuppressLint
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R as CommonUiDelegateR
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.data.UserMicGameInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.permission.PermissionUtils
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.EldeViaSeatStatus
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import app.room.binding.EldeViaSeatsBinding
import consumer.PermissionResultConsumer
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper.showToastRes
import app.common.data.lazyUnsynchronized

class EldeViaDefaultSeatsTemplate :
    BaseSeatsTemplate<EldeViaSeatView, RoomSeatViewModel>(R.layout.fragment_mic_grab_seats_template_default) {
    /**
     * Scoped to the activity, so this fragment shares seat state with anything else using the same
     * activity-owned RoomSeatViewModel.
     */
    override val viewModel by viewModels<RoomSeatViewModel>(ownerProducer = { requireActivity() })

    private val binding: EldeViaSeatsBinding by viewBinding(EldeViaSeatsBinding::bind)

    /**
     * Resolved on first access, which needs the fragment attached because requireActivity throws
     * otherwise; the result may be null, so every use goes through a safe call.
     */
    private val eldeViaViewModel by lazyUnsynchronized {
        EldeViaModule.observeEldeVia(requireActivity())
    }

    /**
     * Maps each of the six MicIndex values to its bound view, in the same order as MIC_INDEX_LIST.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.MIC_1, binding.jaldeVik1)
        setSeatView(MicIndex.MIC_2, binding.jaldeVik2)
        setSeatView(MicIndex.MIC_3, binding.jaldeVik3)
        setSeatView(MicIndex.MIC_4, binding.jaldeVik4)
        setSeatView(MicIndex.MIC_5, binding.jaldeVik5)
        setSeatView(MicIndex.MIC_6, binding.jaldeVik6)
    }

    @SuppressLint("CheckResult")
    override fun checkBeforeMicOn(doMicOn: () -> Unit) {
        // A user already on a mic cannot switch seats in this mode, so a toast is shown and
        // doMicOn is never called.
        if (viewModel.isUidOnMic(ProfileModule.getCurrentUid())) {
            showToastRes(R.string.room_mic_grab_can_not_switch_seat)
            return
        }

        // If the fragment is detached, the request is dropped without feedback.
        val hostActivity = activity ?: return
        val permissionUtils = PermissionUtils
        // Fast path: if the permission is already held, no request is made.
        if (permissionUtils.hasPermissions(hostActivity, Manifest.permission.RECORD_AUDIO)) {
            doMicOn()
            return
        }

        // Asynchronous request: doMicOn runs only when the permission is granted, and a denial
        // instead shows a dialog whose confirm button opens the app settings.
        permissionUtils.createRequest(hostActivity)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .subscribe(
                PermissionResultConsumer<Boolean> { granted ->
                    if (granted) {
                        doMicOn()
                    } else {
                        CommonDialog.Builder()
                            .setMessage(ResourceUtil.getString(R.string.room_mic_grab_must_grant_permission_tips))
                            .setOnConfirm {
                                PermissionUtils.openAppSettings(hostActivity)
                            }
                            .setPositiveText(ResourceUtil.getString(CommonUiDelegateR.string.common_open))
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .build()
                            .show(hostActivity.supportFragmentManager, "MIC_GRAB_RECORD_AUDIO_PERMISSION")
                    }
                },
            )
    }

    /**
     * Reports no unlocked empty seat, whatever the seat map holds.
     */
    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, EldeViaSeatView>? = null

    override fun observeViewModel() {
        super.observeViewModel()
        // Each change to the seat map is passed whole to EldeViaModule.updateMicInfo.
        viewModel.getMicSeatsInfoLiveData()
            .observe(
                viewLifecycleOwner,
                JaldeVikInfoObserver()
            )
        // When eldeViaViewModel is null, neither game observer is registered, and the seats keep
        // the base template's look.
        eldeViaViewModel?.getUserGameInfosLive()
            ?.observe(
                viewLifecycleOwner,
                eldeViaSeatInfoObserver,
            )
        eldeViaViewModel?.getGameStatusLive()
            ?.observe(
                viewLifecycleOwner,
                eldeViaStatusObserver,
            )
    }

    /**
     * For each seat key with a bound view, derives its status from the current game status, the
     * game info and that user's entry, then paints it with that user's rank. Seats missing from
     * the map are left untouched.
     */
    private val eldeViaSeatInfoObserver = Observer<Map<Int, UserMicGameInfo>> { gameInfoMap ->
        gameInfoMap.forEach { entry ->
            getSeatView(entry.key)?.let {
                val status = EldeViaSeatStatus.getStatusBy(
                    eldeViaViewModel?.getGameStatus(),
                    eldeViaViewModel?.getEldeViaInfo(),
                    entry.value,
                )
                updateEldeViaBy(it, entry.key, status, entry.value.rank)
            }
        }
    }

    /**
     * Repaints on a status change only when there is no per-user game info; otherwise the
     * seat-info observer is relied on. Empty seats get NONE, occupied seats share one status
     * computed with null user info, and ranks are cleared.
     */
    private val eldeViaStatusObserver = Observer<EldeViaGameStatus> { gameStatus ->
        val userGameInfo = eldeViaViewModel?.getUserGameInfos()?.entries
        if (userGameInfo.isNullOrEmpty()) {
            val seatStatus = EldeViaSeatStatus.getStatusBy(
                gameStatus,
                eldeViaViewModel?.getEldeViaInfo(),
                null
            )
            // Example: if MIC_3 is empty it gets NONE, while MIC_1 with a user gets the shared
            // seatStatus.
            MIC_INDEX_LIST.forEach {
                if (viewModel.getJaldeVikInfo(it).isSeatEmpty) {
                    getSeatView(it)?.let { view ->
                        updateEldeViaBy(
                            view, it.index, EldeViaSeatStatus.NONE, null
                        )
                    }
                } else {
                    getSeatView(it)?.let { view ->
                        updateEldeViaBy(
                            view, it.index, seatStatus, null
                        )
                    }
                }
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the fragment.
     */
    class JaldeVikInfoObserver : Observer<Map<Int, JaldeVikInfo>> {
        override fun onChanged(value: Map<Int, JaldeVikInfo>) {
            EldeViaModule.updateMicInfo(value)
        }

    }

    override fun openSuperMic(isOpen: Boolean, isSuper: Boolean) {
        // do nothing
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // A mode that is still mic grab keeps this fragment; any other mode is handed to the
        // parent, and nothing happens if the parent is not an EldeViaJaldeVikFragment.
        if (mode != RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) {
            // 如果麦位模式改变了，切换到对应的Fragment
            (parentFragment as? EldeViaJaldeVikFragment)?.switchMicMode(mode, layout)
        }
    }

    private fun updateEldeViaBy(
        view: EldeViaSeatView,
        index: Int,
        status: EldeViaSeatStatus,
        rank: Long?,
    ) {
        // Order: status, scale, rank, then the index label, which gets the OUT flag only for an
        // OUT seat.
        view.changeStatus(status)
        scaleSeat(view, status)
        view.setRank(rank)
        view.showMicIndex(index, status == EldeViaSeatStatus.OUT)
    }

    private fun scaleSeat(
        view: EldeViaSeatView,
        status: EldeViaSeatStatus
    ) {
        // Only a singing seat is enlarged, to 1.33 times; every other status returns it to 1.
        val scale = if (status == EldeViaSeatStatus.SINGING) {
            1.33f
        } else {
            1f
        }

        // 缩放
        if (view.scaleX == scale && view.scaleY == scale) {
            // Skips the work when the seat is already at the target scale, so repeated updates do
            // not restart the 300 ms animation.
            return
        }
        // The pivot sits at the bottom centre, so the seat grows upward and outward with its
        // bottom edge fixed. For example, a 90 px wide view gets pivotX 45.
        view.pivotX = view.width / 2f
        view.pivotY = view.height.toFloat()
        view.animate().scaleX(scale).scaleY(scale).setDuration(300).start()

    }

    companion object {
        private const val TAG = "EldeViaDefaultSeatsTemplate"
        /**
         * Fixed order of the six seats used when repainting all seats after a status change.
         */
        private val MIC_INDEX_LIST = arrayOf(
            MicIndex.MIC_1,
            MicIndex.MIC_2,
            MicIndex.MIC_3,
            MicIndex.MIC_4,
            MicIndex.MIC_5,
            MicIndex.MIC_6,
        ).asList()
    }
}
