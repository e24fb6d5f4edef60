package report

import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType

/**
 * 举报处理
 */
interface ReportHandler {

    /**
     * 上报用户
     * @param userId 举报的用户ID
     * @param from 举报来源
     * @param type 举报类型
     * @param reasons 举报原因列表
     */
    fun reportUser(
        userId: Long,
        from: ReportFrom,
        type: ReportType,
        reasons: List<String>
    )

    /**
     * 取消举报
     */
    fun cancelReport(userId: Long, from: ReportFrom)

    /**
     * 提交用户举报
     * @param userId 被举报用户ID
     * @param from 举报来源
     * @param type 举报类型
     * @param anonymous 是否匿名
     * @param reason 举报原因
     * @param detail 举报详情
     * @param withScreenshot 是否携带截图
     * @param withRecord 是否携带录屏
     */
    fun submitReport(
        userId: Long,
        from: ReportFrom,
        type: ReportType,
        anonymous: Boolean,
        reason: String?,
        detail: String?,
        withScreenshot: Boolean,
        withRecord: Boolean
    )

    /**
     * 弹窗确认
     * @param fromRoom 是否来源于房间
     * @param userId 被举报的用户ID
     * @param force 是否强制弹出
     * @param dismissible 弹窗是否可被关闭
     * @param callback 回调结果
     */
    fun confirmReport(
        fromRoom: Boolean,
        userId: Long,
        force: Boolean,
        dismissible: Boolean,
        callback: (() -> Unit)?
    )
}
