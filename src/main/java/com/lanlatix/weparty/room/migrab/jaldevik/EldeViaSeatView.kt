/*
 * Seat view for the mic-grab mode that builds its decor layers and forwards mic index, status and
 * rank updates to the decors found for each matching interface. When a member takes the seat, it
 * reads the current batch and round from EldeViaState and turns the member's game info into a seat
 * status. It then shows the mic index, marked as out for the OUT status, before applying that
 * status. When a member leaves, resettable decors are reset, the rank is cleared and the status
 * drops to NONE. Because the seat implements the decor interfaces itself, callers only need to
 * talk to the seat.
 */
package com.lanlatix.weparty.room.migrab.jaldevik

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.eldevia.EldeViaState
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.migrab.jaldevik.decor.AvatarDecorView
import com.lanlatix.weparty.room.migrab.jaldevik.decor.EldeViaPrepareDecorView
import com.lanlatix.weparty.room.migrab.jaldevik.decor.EldeViaRankDecor
import com.lanlatix.weparty.room.migrab.jaldevik.decor.EldeViaRankDecorView
import com.lanlatix.weparty.room.migrab.jaldevik.decor.EldeViaSeatStatus
import com.lanlatix.weparty.room.migrab.jaldevik.decor.EldeViaStatusDecor
import com.lanlatix.weparty.room.migrab.jaldevik.decor.MicIndexDecor
import com.lanlatix.weparty.room.migrab.jaldevik.decor.MicIndexDecorView
import com.lanlatix.weparty.room.migrab.jaldevik.decor.NameDecorView
import com.lanlatix.weparty.room.migrab.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.decor.ResettableDecor

class EldeViaSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), MicIndexDecor, EldeViaStatusDecor,
    EldeViaRankDecor {

    var eldeViaListener: EldeViaListener? = null

    override fun showMicIndex(micIndex: Int, isOut: Boolean) {
        findDecors(MicIndexDecor::class.java)?.let {
            call(it) {
                showMicIndex(micIndex, isOut)
            }
        }
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        findDecors(EldeViaStatusDecor::class.java)?.let {
            call(it) {
                changeStatus(status)
            }
        }
    }

    /**
     * EldeViaPrepareDecorView positions itself against the id of AvatarDecorView, so the avatar
     * decor must stay in this list.
     */
    override fun initDecors() {
        addDecor(AvatarDecorView(context))
        addDecor(AvatarFrameDecorView(context))
        addDecor(NameDecorView(context))
        addDecor(MicIndexDecorView(context))
        addDecor(EmotionDecorView(context))
        addDecor(SpeakingRippleDecorView(context))
        addDecor(EldeViaPrepareDecorView(context))
        addDecor(EldeViaRankDecorView(context))
    }

    /**
     * The base class handles leaving first, and then the game layers are cleared. Passing NONE
     * here reaches the shown decors through their else branches: the avatar hides its mask and the
     * prepare badge hides itself.
     */
    override fun onMemberOffJaldeVik(offSeatInfo: JaldeVikInfo) {
        super.onMemberOffJaldeVik(offSeatInfo)
        findDecors(ResettableDecor::class.java)?.let {
            call(it) {
                reset()
            }
        }
        findDecors(EldeViaRankDecor::class.java)?.let {
            call(it) {
                setRank(null)
            }
        }
        // This goes through this class's own changeStatus, so every status decor gets NONE, not
        // just the ones reset above.
        changeStatus(EldeViaSeatStatus.NONE)
    }

    override fun onMemberOnJaldeVik(onSeatInfo: JaldeVikInfo) {
        super.onMemberOnJaldeVik(onSeatInfo)
        // Derive the seat status from the current mic-grab round and the member's game info
        val batchId = EldeViaState.getBatchId()
        val roundId = EldeViaState.getRoundId()
        // Both the batch and round ids are needed to judge the member's game info, so a status
        // from an earlier round can be told apart from the current one.
        val status = EldeViaSeatStatus.fromGameInfo(batchId, roundId, onSeatInfo.userMicGameInfo)
        // The out flag is true only when the derived status is OUT. The mic index is set before
        // the status so both layers reflect the same result.
        showMicIndex(onSeatInfo.micIndex, status == EldeViaSeatStatus.OUT)
        changeStatus(status)
    }

    /**
     * Null is what the off-seat path passes to clear the rank. Otherwise the value is handed
     * unchanged to each rank decor.
     */
    override fun setRank(rank: Long?) {
        findDecors(EldeViaRankDecor::class.java)?.let {
            call(it) {
                setRank(rank)
            }
        }
    }

}
