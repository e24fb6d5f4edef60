/*
 * Queues a lucky-game rank settlement dialog in the dialog chain. createDialogData wraps the given
 * board in a successful result without loading anything. showDialog then builds the fragment from
 * a fixed router path, puts that same board into its arguments under "extra_notify", and shows it.
 */
package app.dialog.task

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogchain.BaseDialogData
import com.lanlatix.weparty.commonui.dialogchain.BaseDialogTask
import com.lanlatix.weparty.commonui.dialogchain.DialogTaskPriority
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.GameTypeRankBoard

/*** 幸运游戏排行榜结算 dialog 任务 */
class LuckyGameRankSettlementDialogTask(val data: GameTypeRankBoard, override val priority: Int = DialogTaskPriority.NORMAL.priority,) : BaseDialogTask<BaseDialogData.LuckyGameRankSettlementDialogData>() {
    /**
     * The result is always Success, so this task is never dropped for lack of data.
     */
    override suspend fun createDialogData(): Result2<BaseDialogData.LuckyGameRankSettlementDialogData> {
        return Result2.Success(BaseDialogData.LuckyGameRankSettlementDialogData(data))
    }

    override fun showDialog(
        dialogData: BaseDialogData.LuckyGameRankSettlementDialogData,
        fragmentActivity: FragmentActivity
    ): Int {
        val dialog = Router.instance.createInstanceByPath("/operation/lucky_game_rank_settlement_dialog")
                as BaseDialogFragment?
        dialog?.arguments = Bundle().apply {
            putParcelable("extra_notify", dialogData.data)
        }
        dialog?.show(fragmentActivity.supportFragmentManager)
        // The fragment's hash code identifies the shown dialog. It is 0 when the router returns no
        // fragment, in which case nothing was shown.
        return dialog?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Only the game type is logged, not the whole board.
        return "LuckyGameRankSettlementDialogTask(data=${data.gameType})"
    }
}
