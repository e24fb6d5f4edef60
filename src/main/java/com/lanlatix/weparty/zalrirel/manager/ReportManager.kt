/*
 * Builds the action-sheet dialogs behind the report menus, offering reporting, blacklisting, note
 * nicknames and special follow for a user or room. The public entry points gather state in a
 * coroutine, such as blacklist status or level checks, then switch to Dispatcher.main() to build
 * and show the dialog. Most of them share showReportUserActionDialog; confirmReport builds its own
 * IM-specific sheet. Each sheet's listener maps the tapped action id to a routed dialog, a confirm
 * dialog or a private helper. Each helper launches its own FollowModule call and reports the
 * outcome with a toast. The object keeps no per-dialog state: every value a listener needs is
 * captured from the arguments of the call that built the sheet.
 */
package com.lanlatix.weparty.zalrirel.manager

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import activity.setVisibleIf
import app.common.data.Result2
import app.zalrirel.binding.CommonTextActionLevelLimitBinding
import app.zalrirel.binding.CommonTextActionSpecialBinding
import app.zalrirel.binding.SpecialFollowActionBinding
import app.util.resource.ResourceUtil
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.stat.ProfileMenuStatEvent
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.zalrirel.R
import com.lanlatix.weparty.zalrirel.dialog.NoteNicknameDialog
import kotlinx.coroutines.launch
import level.medal.SvipUtils
import report.ReportHandler
import viewmodel.ToastHelper

/**
 * The single ReportHandler instance is created on first access; Kotlin's default lazy mode makes
 * that creation synchronized across threads.
 */
val reportManager: ReportHandler by lazy { ReportManager() }

/**
 * Coroutines here come from BaseFrame's launch; calls without Dispatcher.main() run on whatever
 * default that frame supplies.
 */
internal class ReportManager : BaseFrame<FrameCallback>(), ReportHandler {

    companion object {
        /**
         * Minimum user level, inclusive, at which tapping the note-nickname action opens
         * NoteNicknameDialog; it is also shown in the locked row's level label.
         */
        const val LEVEL_ALLOW_NOTE_NAME = 33

        /**
         * Minimum user level, inclusive, for adding a special follow; it is shown in that row's
         * level label, and a tap below it is ignored.
         */
        const val LEVEL_ALLOW_SPECIAL_FOLLOW = 48
    }
    override fun cancelReport(
        reportedRoomId: Long,
        reportFrom: ReportFrom
    ) {
        // No suspend work is needed here, so the dialog is built straight on the main dispatcher.
        launch(Dispatcher.main()) {
            // Only ROOM_DETAIL maps to ReportType.ROOM; every other source falls back to OTHER.
            val reportType = when (reportFrom) {
                ReportFrom.ROOM_DETAIL -> ReportType.ROOM
                else -> ReportType.OTHER
            }
            // Only roomId is passed, so uid stays null: the report dialog receives extra_uid 0,
            // and the blacklist rows are hidden because there is no user to block.
            showReportUserActionDialog(roomId = reportedRoomId, showReportAction = true, reportType = reportType, reportFrom = reportFrom, showBlackListAction = false)
        }
    }

    override fun reportUser(
        reportedUid: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        contents: List<String>
    ) {
        // Blacklist status is looked up first, and then the sheet is shown on the main dispatcher,
        // so the add/remove row matches that status.
        launch {
            val inBlackList = isInBlackList(reportedUid)
            launch(Dispatcher.main()) {
                showReportUserActionDialog(uid = reportedUid, showReportAction = true, reportType = reportType, reportFrom = reportFrom, contents = contents, showBlackListAction = true, inBlackList = inBlackList)
            }
        }
    }
    private suspend fun isInBlackList(uid: Long): Boolean {
        val result = FollowModule.setFollowState(uid, true)
        // A Result2.Success yields its data flag. Any other result, including a failure, counts as
        // not blacklisted, so the sheet then offers "add to blacklist".
        return (result as? Result2.Success)?.data ?: false
    }

    override fun submitReport(
        reportedUid: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        showNoteNicknameAction: Boolean,
        name: String?,
        noteName: String?,
        showSpecialFollowAction: Boolean,
        isSpecialFollowed: Boolean
    ) {
        launch {
            val inBlackList = isInBlackList(reportedUid)
            // A missing current-user profile counts as level 0, which disables both gated actions.
            // Example: at level 40, 40 >= 33 allows note names, but 40 < 48 keeps special follow
            // locked.
            val canNoteNickName = (ProfileModule.getCurrentUserInfo()?.level ?: 0) >= LEVEL_ALLOW_NOTE_NAME
            val canSpecialFollow = (ProfileModule.getCurrentUserInfo()?.level ?: 0) >= LEVEL_ALLOW_SPECIAL_FOLLOW
            // Views and fragment transactions must be created on the main thread, hence the switch
            // after the suspend lookups.
            launch(Dispatcher.main()) { //回到主线程弹窗
                showReportUserActionDialog(
                    uid = reportedUid,
                    showReportAction = true,
                    reportType = reportType,
                    reportFrom = reportFrom,
                    showBlackListAction = true,
                    inBlackList = inBlackList,
                    showNoteNicknameAction = showNoteNicknameAction,
                    name = name,
                    noteName = noteName,
                    canNoteNickname = canNoteNickName,
                    showSpecialFollowAction = showSpecialFollowAction,
                    isSpecialFollowed = isSpecialFollowed,
                    canSpecialFollow = canSpecialFollow
                )
            }
        }
    }

    /**
     * 弹出仅IM举报的对话框弹窗
     * @param showImLimit 是否显示仅IM功能
     * @param reportedUid 对方的uid
     * @param showReportAction 是否显示举报功能
     * @param showSVipThemeAction 是否展示svip主题选项
     * @param sVipThemeActionCallback showSVipThemeAction为true的时候，点击事件的回调
     */
    override fun confirmReport(showImLimit: Boolean, reportedUid: Long, showReportAction: Boolean, showSVipThemeAction: Boolean, sVipThemeActionCallback: (() -> Unit)?) {
        // Unlike the other entry points, this whole block runs on the main dispatcher, including
        // the suspend blacklist lookup.
        launch(Dispatcher.main()) {
            val inBlackList = isInBlackList(reportedUid)
            // With no top activity, or one that is not a FragmentActivity, there is no
            // FragmentManager, so no dialog is shown and the call silently does nothing.
            val activity = AppUtil.requireTopActivity() ?: return@launch
            if (activity !is FragmentActivity) return@launch
            val fragmentManager = activity.supportFragmentManager
            val builder = CommonTextActionDialog.Builder()
            // The SVIP theme row is added before the others, so it appears first in the sheet when
            // enabled.
            if (showSVipThemeAction) {
                val binding = CommonTextActionSpecialBinding.inflate(LayoutInflater.from(activity), null, false)
                val level = SvipUtils.getSvipThreeLevel()
                SvipUtils.showSvipLabel(level, binding.vSvipLevel)
                builder.addCustomView(R.id.key_im_svip_theme, binding.root)
            }
            if (showImLimit) {
                val title = ResourceUtil.getString(R.string.user_protect_im_limit)
                val des = ResourceUtil.getString(R.string.user_protect_im_limit_tips)
                // Title and tip are joined with a single space, and only the tip part is greyed.
                val item = SpannableStringBuilder("$title $des")
                // Example: title "A" and tip "B" give "A B"; indexOf returns 2, so the span covers
                // 2..3. indexOf finds the first match, so if the tip text also occurs inside the
                // title, the span lands there instead.
                val indexed = "$title $des".indexOf(des)
                if (indexed >= 0) {
                    item.setBuilderSpanSafe(
                        ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_8A8F99)),
                        indexed,
                        indexed + des.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                builder.addTextAction(R.id.key_user_protect_im_limit, item)
            }

            if (showReportAction) {
                builder.addTextResAction(R.id.key_user_protect_report, R.string.user_protect_report)
            }
            // Unlike the shared sheet, this one always shows one blacklist row, either remove or
            // add, depending on the lookup result.
            if (inBlackList) {
                builder.addTextResAction(R.id.key_user_protect_remove_blacklist, R.string.user_protect_remove_black_list)
            } else {
                builder.addTextResAction(R.id.key_user_protect_add_blacklist, R.string.user_protect_add_to_black_list)
            }
            builder.setListener(object : CommonTextActionDialog.ActionListener {
                override fun onActionSelected(actionId: Int) {
                    if (actionId == R.id.key_user_protect_im_limit) {
                        Router.instance.route(activity, "/im_limit").go()
                    } else if (actionId == R.id.key_user_protect_report) {
                        // The routed instance may be null when nothing is registered for the path;
                        // then the tap does nothing.
                        val dialog = Router.instance.createInstanceByPath("/im_report") as BaseDialogFragment?
                        if (dialog != null) {
                            val bundle = Bundle()
                            bundle.putLong("extra_uid", reportedUid)
                            dialog.arguments = bundle
                            dialog.show(fragmentManager)
                        }
                    } else if (actionId == R.id.key_user_protect_add_blacklist) {
                        val statAction = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK)
                        statAction.btnStat.set(ProfileMenuStatEvent.Btn.ADD_BLOCKED_LIST)
                        statAction.send()
                        // Adding to the blacklist needs a second confirmation; the click statistic
                        // is sent before the user confirms.
                        val confirm = CommonDialog.Builder()
                            .setTitle(ResourceUtil.getString(R.string.user_protect_add_black_confirm_title))
                            .setContent(ResourceUtil.getString(R.string.user_protect_add_black_confirm))
                            .setConfirmAction { addToBlackList(reportedUid) }
                            .setCancelAction {}
                            .setCancelable(true)
                            .build()
                        confirm.show(fragmentManager, "AddBlackListConfirm")
                    } else if (actionId == R.id.key_user_protect_remove_blacklist) {
                        // Removal happens at once, with no confirmation dialog, and the statistic
                        // is sent after the request is launched.
                        deleteBlackList(reportedUid)
                        val statAction = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK)
                        statAction.btnStat.set(ProfileMenuStatEvent.Btn.REMOVE_BLOCKED_LIST)
                        statAction.send()
                    } else if (actionId == R.id.key_im_svip_theme) {
                        // Invoked only when a caller supplied it; a null callback makes this tap a
                        // no-op.
                        sVipThemeActionCallback?.invoke()
                    }
                }
            })
            // The fragment tag "IMSessionMoreDialog" separates this sheet from the
            // "ProfileMoreActionDialog" tag used by the shared builder.
            val dialog = builder.build()
            dialog.show(fragmentManager, "IMSessionMoreDialog")
        }
    }

    /**
     * Adds rows in a fixed order: special follow, note nickname, report, then blacklist. Each row
     * appears only when its show flag is set, and the listener closes over these parameters.
     * Either uid or roomId is expected to be set, depending on the caller.
     */
    private fun showReportUserActionDialog(
        uid: Long? = null,
        roomId: Long? = null,
        showReportAction: Boolean,
        reportType: ReportType = ReportType.OTHER,
        reportFrom: ReportFrom,
        contents: List<String>? = null,
        showBlackListAction: Boolean,
        inBlackList: Boolean = false,
        showNoteNicknameAction: Boolean = false,
        canNoteNickname: Boolean = false,
        name: String? = null,
        noteName: String? = null,
        showSpecialFollowAction: Boolean = false,
        canSpecialFollow: Boolean = false,
        isSpecialFollowed: Boolean = false,
    ) {
        // If no FragmentActivity is on top, the method returns without showing anything, and the
        // caller is not told.
        val activity = AppUtil.requireTopActivity() ?: return
        if (activity !is FragmentActivity) return
        val fragmentManager = activity.supportFragmentManager
        val builder = CommonTextActionDialog.Builder()
        //特别关注
        if (showSpecialFollowAction) {
            // A user without a special follow gets the custom row, with a lock when the level is
            // too low; an existing special follow instead offers a plain cancel row.
            if (!isSpecialFollowed) {
                //未特别关注的人，如果当前用户未达到特别关注等级，则展示锁定状态
                val specialFollowActionBinding = SpecialFollowActionBinding.inflate(LayoutInflater.from(activity), null, false)
                // The lock is only a visual hint; the real gate is the canSpecialFollow check in
                // the listener.
                specialFollowActionBinding.ivLock.setVisibleIf(!canSpecialFollow)
                specialFollowActionBinding.tvAction.text = ResourceUtil.getString(R.string.user_protect_special_follow)
                // The level label is formatted from the same constant used for the threshold, so
                // changing the constant updates both.
                specialFollowActionBinding.tvLevelLimit.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.level_user_level_2, LEVEL_ALLOW_SPECIAL_FOLLOW)
                specialFollowActionBinding.tvActionDesc.text = ResourceUtil.getString(R.string.user_protect_special_follow_action_desc, 10.toString())
                builder.addCustomView(R.id.key_user_protect_special_follow, specialFollowActionBinding.root)
            } else {
                //如果已经被特别关注，当前用户可以取消特别关注
                builder.addTextResAction(R.id.key_user_protect_special_follow_unsubscribe, R.string.user_protect_special_follow_cancel)
            }
        }
        //添加备注和昵称 等级不足显示锁定状态
        if (showNoteNicknameAction) {
            // This row is always added when requested, even when locked; tapping it below the
            // level is ignored by the listener.
            val binding = CommonTextActionLevelLimitBinding.inflate(LayoutInflater.from(activity), null, false)
            binding.ivLock.setVisibleIf(!canNoteNickname)
            binding.tvLevelLimit.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.level_user_level_2, LEVEL_ALLOW_NOTE_NAME)
            binding.tvAction.text = ResourceUtil.getString(R.string.user_protect_note_nickname)
            builder.addCustomView(R.id.key_user_protect_note_nickname, binding.root)
        }
        if (showReportAction) {
            builder.addTextResAction(R.id.key_user_protect_report, R.string.user_protect_report)
        }
        // Blacklist rows appear only when the caller asks for them, which cancelReport does not.
        if (showBlackListAction) {
            if (inBlackList) {
                builder.addTextResAction(R.id.key_user_protect_remove_blacklist, R.string.user_protect_remove_black_list)
            } else {
                builder.addTextResAction(R.id.key_user_protect_add_blacklist, R.string.user_protect_add_to_black_list)
            }
        }
        builder.setListener(object : CommonTextActionDialog.ActionListener {
            override fun onActionSelected(actionId: Int) {
                if (actionId == R.id.key_user_protect_report) {
                    // The report source picks the report dialog: session reports use the IM
                    // dialog, the listed sources use the new common dialog with a room id, and
                    // everything else uses the older common dialog.
                    when (reportFrom) {
                        ReportFrom.SESSION_DETAIL -> {
                            //IM举报添加二级弹窗
                            val dialog = Router.instance.createInstanceByPath("/im_report") as BaseDialogFragment?
                            if (dialog != null) {
                                val bundle = Bundle()
                                // A null uid is sent as 0, which the IM report dialog receives as
                                // the reported user.
                                bundle.putLong("extra_uid", uid ?: 0)
                                dialog.arguments = bundle
                                dialog.show(fragmentManager)
                            }
                        }
                        // These sources share one branch; ROOM_DETAIL arrives here from
                        // cancelReport carrying a room id and uid 0.
                        ReportFrom.CHAT_MESSAGE,
                        ReportFrom.VIDEO_PREVIEW,
                        ReportFrom.IMAGE_PREVIEW,
                        ReportFrom.ROOM_MEMBER,
                        ReportFrom.ROOM_DETAIL,
                        ReportFrom.USER_PROFILE -> {
                            val dialog = Router.instance.createInstanceByPath("/new_common_report") as BaseDialogFragment?
                            if (dialog != null) {
                                val bundle = Bundle()
                                bundle.putLong("extra_uid", uid ?: 0)
                                bundle.putLong("extra_room_id", roomId ?: 0)
                                bundle.putSerializable("extra_report_from", reportFrom)
                                bundle.putSerializable("extra_report_type", reportType)
                                // The content list is copied into an ArrayList because
                                // Bundle.putStringArrayList needs that type; if contents is null,
                                // the key is left out.
                                if (contents != null) {
                                    val arrayList = ArrayList<String>()
                                    arrayList.addAll(contents)
                                    bundle.putStringArrayList("extra_report_items", arrayList)
                                }
                                dialog.arguments = bundle
                                dialog.show(fragmentManager)
                            }
                        }
                        else -> {
                            // This fallback sends no room id, only the user, the source and the
                            // type.
                            val dialog = Router.instance.createInstanceByPath("/common_report") as BaseDialogFragment?
                            if (dialog != null) {
                                val bundle = Bundle()
                                bundle.putLong("extra_uid", uid ?: 0)
                                bundle.putSerializable("extra_report_from", reportFrom)
                                bundle.putSerializable("extra_report_type", reportType)
                                if (contents != null) {
                                    val arrayList = ArrayList<String>()
                                    arrayList.addAll(contents)
                                    bundle.putStringArrayList("extra_report_items", arrayList)
                                }
                                dialog.arguments = bundle
                                dialog.show(fragmentManager)
                            }
                        }
                    }
                    // The report click statistic is sent whichever route was taken, even when no
                    // dialog instance was created.
                    val statAction = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK)
                    statAction.btnStat.set(ProfileMenuStatEvent.Btn.REPORT)
                    statAction.send()
                } else if (actionId == R.id.key_user_protect_add_blacklist) {
                    val statAction = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK)
                    statAction.btnStat.set(ProfileMenuStatEvent.Btn.ADD_BLOCKED_LIST)
                    statAction.send()
                    // If the user cancels, nothing is sent to FollowModule; when confirming with a
                    // null uid, the block is skipped.
                    val confirm = CommonDialog.Builder()
                        .setTitle(ResourceUtil.getString(R.string.user_protect_add_black_confirm_title))
                        .setContent(ResourceUtil.getString(R.string.user_protect_add_black_confirm))
                        .setConfirmAction { if (uid != null) addToBlackList(uid) }
                        .setCancelAction {}
                        .setCancelable(true)
                        .build()
                    confirm.show(fragmentManager, "AddBlackListConfirm")
                } else if (actionId == R.id.key_user_protect_remove_blacklist) {
                    // The removal request needs a uid, but the statistic below is sent even
                    // without one.
                    if (uid != null) {
                        deleteBlackList(uid)
                    }
                    val statAction = ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK)
                    statAction.btnStat.set(ProfileMenuStatEvent.Btn.REMOVE_BLOCKED_LIST)
                    statAction.send()
                } else if (actionId == R.id.key_user_protect_note_nickname) {
                    // A locked note action returns silently: no dialog and no message.
                    if (!canNoteNickname) return
                    val dialog = NoteNicknameDialog()
                    val bundle = Bundle()
                    bundle.putString("KEY_NOTE_NAME", noteName)
                    bundle.putString("KEY_NAME", name)
                    bundle.putLong("KEY_UID", uid ?: 0)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager)
                } else if (actionId == R.id.key_user_protect_special_follow) {
                    //添加特别关注
                    if (!canSpecialFollow) return
                    // The confirm dialog's text is formatted with "10", the same argument the row
                    // description uses.
                    val confirm = CommonDialog.Builder()
                        .setTitle(ResourceUtil.getString(R.string.user_protect_special_follow))
                        .setContent(ResourceUtil.getString(R.string.user_protect_special_follow_dialog_desc, 10.toString()))
                        .setConfirmAction { specialFollowUser(uid) }
                        .setCancelAction {}
                        .setCancelable(true)
                        .build()
                    // This dialog reuses the "AddBlackListConfirm" fragment tag, as does the
                    // cancel dialog below.
                    confirm.show(fragmentManager, "AddBlackListConfirm")
                } else if (actionId == R.id.key_user_protect_special_follow_unsubscribe) {
                    //撤销特别关注
                    val confirm = CommonDialog.Builder()
                        .setTitle(ResourceUtil.getString(R.string.user_protect_special_follow_cancel))
                        .setContent(ResourceUtil.getString(R.string.user_protect_special_follow_cancel_dialog_desc))
                        .setConfirmAction { cancelSpecialFollowUser(uid) }
                        .setCancelAction {}
                        .setCancelable(true)
                        .build()
                    confirm.show(fragmentManager, "AddBlackListConfirm")
                }
            }
        })
        // The sheet is shown under the "ProfileMoreActionDialog" tag; each call creates a new
        // dialog instance.
        val dialog = builder.build()
        dialog.show(fragmentManager, "ProfileMoreActionDialog")
    }

    /**
     * Fire-and-forget: it launches FollowModule.getFollowState for the uid and passes whatever
     * Result comes back to ToastHelper.showResult.
     */
    private fun addToBlackList(uid: Long) {
        launch {
            val result = FollowModule.getFollowState(uid)
            ToastHelper.showResult(result)
        }
    }

    /**
     * Fire-and-forget, like addToBlackList: it launches FollowModule.getFollowingCount and passes
     * its result to ToastHelper.showResult.
     */
    private fun deleteBlackList(uid: Long) {
        launch {
            val result = FollowModule.getFollowingCount(uid)
            ToastHelper.showResult(result)
        }
    }
    /**
     * A Success toasts the shared success string, and a Failure toasts its error message; any
     * other result type shows nothing.
     */
    private fun specialFollowUser(uid: Long?) {
        // A null uid exits before any coroutine starts, so a confirm tapped without a user does
        // nothing.
        uid ?: return
        launch {
            val result = FollowModule.getFollowerCount(uid)
            if (result is Result2.Success) {
                ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_success))
            } else if (result is Result2.Failure) {
                ToastHelper.showToast(result.error.msg)
            }
        }
    }
    /**
     * This mirrors specialFollowUser, but calls FollowModule.getFollowDetail; the toast handling
     * and the early return on a null uid are the same.
     */
    private fun cancelSpecialFollowUser(uid: Long?) {
        uid ?: return
        launch {
            val result = FollowModule.getFollowDetail(uid)
            if (result is Result2.Success) {
                ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_success))
            } else if (result is Result2.Failure) {
                ToastHelper.showToast(result.error.msg)
            }
        }
    }
}
