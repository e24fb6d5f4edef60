/*
 * Animates coins flying from each betting user's seat, or from the online-users view when no seat
 * is found, to a point inside animEndView. The bet-user list from the room view model starts these
 * animations. stopRound records a round number, and later bet lists for that same round are
 * dropped. A higher round, or startRound, clears the record. Each flight takes a
 * CollectPathAnimView from an idle pool or creates one, runs it in animContainer coordinates, and
 * returns it to the pool when all coins have arrived.
 */
package com.lanlatix.weparty.room.jaldevik.luckygame.comp

import activity.intToInt
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import app.game.room.GameRoomViewModel
import app.log.Logger3
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CollectPathAnimView
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.luckygame.view.RoomOnlineUsersView
import com.lanlatix.weparty.room.jaldevik.luckygame.LuckyGameRoomMemberSeatView
import com.lanlatix.weparty.room.jaldevik.luckygame.LuckyGameRoomSeatsTemplate
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

/**
 * onDestroy removes every child of animContainer, not only the coin views this component added.
 */
class BetAnimComp(
    lifecycleOwner: LifecycleOwner,
    private val template: LuckyGameRoomSeatsTemplate,
    private val animEndView: View, // 金币结束的view，动画不能超出这个view的范围
    private val animContainer: FrameLayout, // 金币初始创建容器
    private val scrollView: NestedScrollView,
    private val onlineUsersView: RoomOnlineUsersView? // 展示在线人数的view
) : BaseRoomComp(lifecycleOwner) {

    private val luckyGameRoomViewModel: GameRoomViewModel by activityViewModels {
        RoomViewModelFactory()
    }

    /** 记录下开奖的局数（currRoundNum）：
     *  ① 相等：当前回合 == 刚开奖的回合 → 忽略，不飞金币。
     *  ② 不等：当前回合 > 刚开奖的回合 → 新回合，清 null 后正常飞金币；
     *  ③ 没有记录 → 正常飞金币。*/
    private var resultRoundNum: Int? = null

    /** 空闲的飞金币视图 */
    private val idleViews = mutableListOf<CollectPathAnimView>()

    /** 飞行中的金币视图 */
    private val runningViews = mutableSetOf<CollectPathAnimView>()

    /** 金币创建器 */
    private val coinViewCreator = CoinViewCreator()

    override fun observeViewModel() {
        super.observeViewModel()
        luckyGameRoomViewModel.apply {
            // 下注飞金币的动画
            betUserList.observe(viewLifecycleOwner) { betUserList ->
                betUserList ?: return@observe
                // Copied to a local so the nullable var can be compared after the null check.
                val roundNum = resultRoundNum
                if (roundNum != null) {
                    // Example: stopRound emits 5. A list with round 5 is dropped, round 6 clears
                    // the record and animates, and round 4 animates while 5 stays recorded.
                    if (betUserList.currRoundNum == roundNum) {
                        // 同一次开奖引起的重复 → 忽略，不飞金币
                        Logger3.log(TAG, "onUserBetting: ignore same round, round=${betUserList.currRoundNum}")
                        return@observe
                    }
                    if (betUserList.currRoundNum > roundNum) {
                        // 已经是新回合 → 清掉标记，正常飞金币
                        Logger3.log(TAG, "onUserBetting: clear resultRoundNum, round=${betUserList.currRoundNum}")
                        resultRoundNum = null
                    }
                }

                Logger3.log(TAG, "onUserBetting: userCount=${betUserList.uids.size}")
                // Each uid in the list, duplicates included, starts its own flight.
                betUserList.uids.forEach { userId ->
                    startCollectAnim(userId.toLong())
                }
            }

            // 开奖时记录当前局数，该局后续的下注不再飞金币
            stopRound.observe(viewLifecycleOwner) { currRoundNum ->
                Logger3.log(TAG, "stopBetAnimations: round=$currRoundNum")
                resultRoundNum = currRoundNum
            }

            // 开始下轮，清空记录的局数
            startRound.observe(viewLifecycleOwner) {
                Logger3.log(TAG, "startBetAnimations")
                resultRoundNum = null
            }
        }
    }

    /**
     * Takes the oldest idle view, or a new one, and tracks it as running. Recycled views stay
     * attached to the container, so they are added and sized only the first time. addView without
     * params gives FrameLayout default LayoutParams, which makes the cast valid. MATCH_PARENT lets
     * path points be given in container coordinates.
     */
    private fun obtainCollectView(): CollectPathAnimView {
        val collectView = if (idleViews.isNotEmpty()) {
            idleViews.removeAt(0)
        } else {
            createCollectView()
        }
        runningViews.add(collectView)
        if (collectView.parent == null) {
            animContainer.addView(collectView)
            val lp = (collectView.layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            collectView.layoutParams = lp
        }
        return collectView
    }

    private fun configureCollectView(
        collectView: CollectPathAnimView,
        start: PointF,
        end: PointF
    ) {
        collectView.apply {
            setCollectCount(3)  //动画金币数量
            setMaxAnimCount(3)  //最多同时存在的金币数量
            setDuration(600)
            setOffsetDuration(80)
            setCollectViewCreator(coinViewCreator, 25.intToInt())
            setPath(start, end)
            setAnimListener(object : CollectPathAnimView.CollectAnimListener {
                override fun onItemStart(index: Int) {
                }

                override fun onItemMove(itemView: View, index: Int, progress: Float) {
                }

                override fun onItemEnd(index: Int) {
                }

                // Only completion is acted on: it hands this view back to the pool for the next
                // bet.
                override fun onAllCollected() {
                    recycleCollectView(this@apply)
                }
            })
        }
    }

    private fun createCollectView(): CollectPathAnimView {
        return CollectPathAnimView(animContainer.context)
    }

    /**
     * Returns null when the seat is missing, hidden, fully transparent, or scrolled out of the
     * scroll view's visible area.
     */
    private fun findSeatPoint(uid: Long): PointF? {
        val seat = template.getSeatViewByUid(uid) as LuckyGameRoomMemberSeatView?
        if (seat == null || seat.isVisible.not() || seat.alpha == 0.0f) return null
        // 判断下seat是否在可视范围内
        val scrollRect = Rect()
        // The scroll view's drawing rect includes its scroll offset. Mapping the seat's rect into
        // the scroll view's coordinates puts both rects in the same system before the intersect
        // test.
        scrollView.getDrawingRect(scrollRect)
        val rect = Rect()
        seat.getDrawingRect(rect)
        scrollView.offsetDescendantRectToMyCoords(seat, rect)
        if (Rect.intersects(scrollRect, rect)) {
            val point = IntArray(2)
            seat.getLocationInWindow(point)
            // The start point is the seat's leading edge at half its height, in window
            // coordinates. Example: seat at (100, 400), size 80x60 gives (100, 430) in LTR and
            // (180, 430) in RTL.
            val x = if (DensityUtil.isRtl()) {
                point[0] + seat.width
            } else {
                point[0]
            }
            return PointF(x.toFloat(), point[1].toFloat() + seat.height / 2f)
        }
        return null
    }

    /**
     * Center of the online-users view, or null when there is no such view or it is hidden.
     */
    private fun findOnlineUsersPoint(): PointF? {
        return onlineUsersView?.takeIf { it.isVisible }?.let {
            val loc = ViewClickUtil.getCenterLocation(it)
            PointF(loc[0].toFloat(), loc[1].toFloat())
        }
    }

    /**
     * Null when the end view is hidden or has zero width or height. Example: center (540, 1200)
     * and size 400x200 give left 340, right 740, top 1100, bottom 1300.
     */
    private fun findAnimEndArea(): TargetArea? {
        // 动画结束区域
        return if (animEndView.isVisible && animEndView.width != 0 && animEndView.height != 0) {
            val endArray = ViewClickUtil.getCenterLocation(animEndView)
            // 与view的中心点放在一个坐标系
            val left = endArray[0] - animEndView.width / 2f
            val top = endArray[1] - animEndView.height / 2f
            TargetArea(left, left + animEndView.width, top, top + animEndView.height)
        } else {
            null
        }
    }

    private fun startCollectAnim(userId: Long) {
        // If neither a visible seat nor the online-users view is found, no animation runs for this
        // user.
        val from = findSeatPoint(userId) ?: findOnlineUsersPoint() ?: return
        val containerLoc = IntArray(2)
        animContainer.getLocationInWindow(containerLoc)
        // Converts the window point into container coordinates. Example: from (100, 430) with the
        // container at (0, 200) gives (100, 230).
        val start = PointF(from.x - containerLoc[0], from.y - containerLoc[1])
        val end = clampToArea(from, containerLoc)
        obtainCollectView().apply {
            configureCollectView(this, start, end)
            startIfReady()
        }
    }

    /**
     * Moves the start point to the nearest point inside the end area, then converts it to
     * container coordinates. Example: from (100, 430) with area 340..740 x 1100..1300 and the
     * container at (0, 200) gives (340, 900).
     */
    private fun clampToArea(
        from: PointF,
        containerLoc: IntArray
    ): PointF {
        val area = findAnimEndArea()
        return if (area != null) {
            val clampedX = when {
                from.x < area.left -> area.left
                from.x > area.right -> area.right
                else -> from.x
            }
            val clampedY = when {
                from.y < area.top -> area.top
                from.y > area.bottom -> area.bottom
                else -> from.y
            }
            PointF(clampedX - containerLoc[0], clampedY - containerLoc[1])
        } else {
            // 找不到区域，直接使用view的中心点坐标
            val endLoc = IntArray(2)
            // Fallback target: the end view's center, taken from its window location.
            animEndView.getLocationInWindow(endLoc)
            PointF(
                endLoc[0] + animEndView.width / 2f - containerLoc[0],
                endLoc[1] + animEndView.height / 2f - containerLoc[1]
            )
        }
    }

    /**
     * At most 8 idle views are kept. Extra views are detached from the container rather than
     * pooled.
     */
    private fun recycleCollectView(collectView: CollectPathAnimView) {
        runningViews.remove(collectView)
        if (idleViews.size < 8) {
            idleViews.add(collectView)
        } else {
            animContainer.removeView(collectView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the collections does not stop running animations. Removing all views from the
        // container detaches them.
        runningViews.clear()
        idleViews.clear()
        animContainer.removeAllViews()
    }

    companion object {
        private const val TAG = "tag_room_bet_anim"
    }

    /**
     * One instance is shared by every flight. It builds each coin as an image view showing the
     * coin drawable, fitted to center.
     */
    private class CoinViewCreator : CollectPathAnimView.ViewCreator {

        override fun createView(context: Context): View {
            val view = AppCompatImageView(context)
            view.setImageResource(R.drawable.common_coin_16_ic)
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            return view
        }
    }

    /**
     * Bounds of the end area in the coordinate system of ViewClickUtil.getCenterLocation. With a
     * non-zero size, left is below right and top is below bottom.
     */
    private data class TargetArea(val left: Float, val right: Float, val top: Float, val bottom: Float)
}
