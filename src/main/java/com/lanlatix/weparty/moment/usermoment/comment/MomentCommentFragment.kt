/*
 * Shows the paged comment list of one topic and keeps its rows current as comments are posted or
 * deleted. Pages are requested through momentViewModel, and the results arrive on
 * replyListLiveData, where they replace or extend dataList before the whole list is pushed to
 * listAdapter. Row long-presses open ReplyOperationPanel, which reports delete and report choices
 * back through onReplyDelete and onReplyReport. New comments come either from commentLiveData or
 * from MomentInputDialog's callback, and each is inserted locally at the top instead of reloading.
 * The topic details cached from topicDetailLiveData are needed before the long-press panel and
 * admin deletion have full data.
 */
package com.lanlatix.weparty.moment.usermoment.comment

import android.os.Bundle
import android.view.View
import app.common.data.Result2
import app.moment.listener.MomentCallback
import app.moment.listener.ReplyActionListener
import app.moment.listener.ReplyCallback
import app.moment2.DiffItem
import app.moment2.MomentListErrorEmptyData
import app.moment2.MomentReportExtraParam
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.moment.adapter.MomentReplyAdapter
import com.lanlatix.weparty.moment.data.ContentInfo
import com.lanlatix.weparty.moment.data.MomentAdminDelete
import com.lanlatix.weparty.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.weparty.moment.data.MomentUserIsOffical
import com.lanlatix.weparty.moment.data.ReplyInfo
import com.lanlatix.weparty.moment.data.TopicContentInfo
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.dialog.MomentInputDialog
import com.lanlatix.weparty.moment.dialog.ReplyOperationPanel
import com.lanlatix.weparty.moment.usermoment.detail.BaseCommentListFragment
import com.lanlatix.weparty.moment.util.isAdminOtherUser
import viewmodel.ToastHelper

/**
 * Comment list for one topic. It takes callbacks from the reply rows, the input dialog, the
 * long-press panel and moment actions, and keeps dataList and the adapter in step.
 */
class MomentCommentFragment: BaseCommentListFragment(), ReplyCallback, MomentInputDialog.ReplyCallback, MomentCallback, ReplyActionListener {

    private var detailReplyInfo: ReplyInfo? = null //首条评论
    /**
     * Filled only by the topicDetailLiveData observer; while it is still null, the long-press
     * panel gets null topic text and topic id, and an admin delete does nothing.
     */
    private var topicDetailInfo: TopicDetailInfo? = null //话题信息

    companion object {
        private const val EXTRA_TOPIC_ID = "extra_topic_id"
        private const val EXTRA_TOPIC_UID = "extra_topic_uid"

        /**
         * Both ids are kept in the fragment arguments, which Android restores when it recreates
         * the fragment, rather than in constructor parameters, which would be lost.
         */
        fun newInstance(topicId: Long, topicUid: Long): MomentCommentFragment {
            val fragment = MomentCommentFragment()
            val bundle = Bundle()
            bundle.putLong(EXTRA_TOPIC_ID, topicId)
            bundle.putLong(EXTRA_TOPIC_UID, topicUid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun registerAdapter(listAdapter: MultiTypeListAdapter<DiffItem>) {
        // Only ReplyInfo rows get a binder, and it is given this fragment so row events such as
        // long-press and add-comment call back into this class.
        listAdapter.register(ReplyInfo::class.java, MomentReplyAdapter(this))
    }

    override fun loadListData(eid: Long, page: Int) {
        // isRefresh is passed along so the view model knows whether this is a first page; the page
        // itself comes back through replyListLiveData.
        momentViewModel.getDetailReplyList(eid, page, isRefresh)
    }

    override fun momentDataListErrorEmptyType(): MomentDataListErrorEmptyType {
        return MomentDataListErrorEmptyType.NoMoment
    }

    override fun observeViewModel() {
        super.observeViewModel()

        momentViewModel.replyListLiveData.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            // Both indicators are stopped because the same observer serves pull-to-refresh and
            // load-more.
            binding.refreshLayout.finishLoadMore()
            when (result) {
                is Result2.Success -> {
                    // A refresh replaces the list, and any other page is appended: a refresh of 20
                    // rows followed by a load-more of 20 leaves 40.
                    if (isRefresh) {
                        dataList.clear()
                    }
                    dataList.addAll(result.data)
                    listAdapter.setItems(dataList)
                    initEmptyView()
                    // Cleared only on success, so after a failure the next load still counts as a
                    // refresh.
                    isRefresh = false
                }
                is Result2.Failure -> {
                    initEmptyView()
                }
            }
        }

        momentViewModel.commentLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    // extra carries the posted text; the new row is built locally from it and the
                    // returned replyId, so no reload is needed.
                    result.data.extra?.let { initReplyInfo(it, result.data.replyId) }
                    initEmptyView()
                }
                is Result2.Failure -> {
                    ToastHelper.showToast(result.error.msg)
                }
            }
        }

        //获取话题信息
        momentViewModel.topicDetailLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    topicDetailInfo = result.data
                }
                else -> {}
            }
        }

        //删除评论
        momentViewModel.deleteReplyLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    //删除成功，刷新列表
                    val replyId = result.data.extraFirst
                    // extraFirst carries the deleted replyId; if no row matches, find gives null,
                    // remove changes nothing and the adapter is simply reset with the same list.
                    dataList.find { it is ReplyInfo && replyId == it.replyId }.let { detail ->
                        dataList.remove(detail)
                        listAdapter.setItems(dataList)
                        initEmptyView()
                    }
                }
                is Result2.Failure -> {
                    //删除失败，Toast
                    ToastHelper.showResult(result)
                }
            }
        }

        //管理员删除动态评论
        momentViewModel.adminOperateLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    //删除成功，刷新列表
                    val topicId = result.data.end
                    // The value read from end is compared with each row's replyId, and the list
                    // changes only when a row matches.
                    dataList.find { it is ReplyInfo && it.replyId == topicId }.let { detail ->
                        if (detail != null) {
                            dataList.remove(detail)
                            listAdapter.setItems(dataList)
                            initEmptyView()
                        }
                    }
                }
                is Result2.Failure -> {
                    ToastHelper.showResult(result)
                }
            }
        }
    }

    //长按
    override fun onLongCallback(v: View, i: Int) {
        // The position i is used directly as an index into dataList, the same list handed to the
        // adapter.
        val replyInfo = (dataList[i]) as ReplyInfo
        // The report data pairs the topic text with this reply's id and text so a later report
        // from the panel can describe both.
        val reportExtra = MomentReportExtraParam(topicId, topicDetailInfo?.content?.content,
            replyInfo.replyId, replyInfo.content)
        context?.let { context ->
            ReplyOperationPanel(context, topicUid, replyInfo.replyUid, topicDetailInfo?.content?.topicId,
                replyInfo.replyId, reportExtra, this).show(v)
        }
    }

    /**
     * Builds a row for a comment just posted by the current user, attaching the target user found
     * by detailReplyInfo's replyUid; with no match those fields stay null and the user type falls
     * back to the normal value.
     */
    private fun initReplyInfo(replyContent: String, replyId: Long) {
        val replyUid = detailReplyInfo?.replyUid
        val replyDetail = dataList.find {
            it is ReplyInfo && replyUid == it.replyUid
        } as ReplyInfo?

        val replyInfo = ReplyInfo(topicId, replyId,
            ProfileModule.getCurrentUid(),
            ProfileModule.getCurrentUserInfo(),
            replyUid, replyDetail?.replyUid, replyDetail?.replyUserInfo,
            ContentInfo(null, replyContent), System.currentTimeMillis(),
            replyDetail?.replyUserType ?: MomentUserIsOffical.MOMENT_IS_NORMAL.value)

        //先删除MomentListErrorEmptyData
        dataList.indexOfFirst { it is MomentListErrorEmptyData }.let { index ->
            if (index != -1) {
                // The empty-state placeholder is dropped so the new comment is not shown next to
                // an empty notice.
                dataList.removeAt(index)
            }
        }
        //在评论列表的最开始添加一条评论
        dataList.add(0, replyInfo)
        listAdapter.setItems(dataList)
    }

    /**
     * Same construction as initReplyInfo, but the topic id and target replyUid come from the input
     * dialog instead of from detailReplyInfo.
     */
    override fun onReplyCallback(type: Int, topicId: Long, replyUid: Long, replyId: Long, replyContent: String) {
        val replyDetail = dataList.find {
            it is ReplyInfo && replyUid == it.replyUid
        } as ReplyInfo?

        val replyInfo = ReplyInfo(topicId, replyId,
            ProfileModule.getCurrentUid(),
            ProfileModule.getCurrentUserInfo(),
            replyUid, replyDetail?.replyUid, replyDetail?.replyUserInfo,
            ContentInfo(null, replyContent), System.currentTimeMillis(),
            replyDetail?.replyUserType ?: MomentUserIsOffical.MOMENT_IS_NORMAL.value)
        //先删除MomentListErrorEmptyData
        dataList.indexOfFirst { it is MomentListErrorEmptyData }.let { index ->
            if (index != -1) {
                dataList.removeAt(index)
            }
        }
        //在评论列表的最开始添加一条评论
        dataList.add(0, replyInfo)
        listAdapter.setItems(dataList)
    }

    override fun onMomentAddComment(detailReplyInfo: ReplyInfo) {
        //添加评论
        val args = Bundle().also {
            // These keys are what MomentInputDialog receives, telling it which user and reply are
            // being answered; its result returns through onReplyCallback.
            it.putString("extra_reply_user_name", detailReplyInfo.replyUserInfo?.name)
            it.putLong("extra_reply_id", detailReplyInfo.replyId)
            it.putLong("extra_topic_id", detailReplyInfo.topicId)
            it.putLong("extra_reply_uid", detailReplyInfo.replyUid)
        }
        MomentInputDialog.newInstance(args).apply {
            // Registering this fragment is what routes the submitted text back to onReplyCallback.
            setMomentReplyCallback(this@MomentCommentFragment)
        }.show(childFragmentManager)
    }

    override fun onMomentReport(dataInfo: TopicContentInfo) {
        // The qualified super runs the body MomentCallback provides, naming that supertype among
        // the several this class implements.
        super<MomentCallback>.onMomentReport(dataInfo)
    }

    override fun onMomentInspect(dataInfo: TopicContentInfo) {
        super<MomentCallback>.onMomentInspect(dataInfo)
    }

    override fun onMomentDelete(adminDelete: Long, dataId: Long) {
        super<MomentCallback>.onMomentDelete(adminDelete, dataId)
    }

    override fun onMomentSticky(eid: Long) {
        super<MomentCallback>.onMomentSticky(eid)
    }

    override fun onReplyDelete(replyId: Long, replyUid: Long, momentId: Long) {
        // isAdminOtherUser decides the branch: an admin removal reports on adminOperateLiveData, a
        // user's own removal on deleteReplyLiveData.
        if (isAdminOtherUser(momentId)) {
            //管理员删除
            if (topicDetailInfo != null) {
                val replyInfo = dataList.find { it is ReplyInfo && it.replyId == replyId }
                // The admin call also needs the cached topic and the reply row, so it is sent only
                // once topicDetailInfo has loaded.
                momentViewModel.adminOperateMoment(MomentAdminDelete.MOMENT_TOPIC_REPLY_DELETE.value,
                    replyUid,
                    replyId,
                    MomentAdminDelete.MOMENT_TOPIC_REPLY_TYPE_DELETE.value,
                    momentId, topicDetailInfo!!, replyInfo as ReplyInfo)
            }
        } else {
            //普通用户删除回复
            momentViewModel.deleteMomentReply(replyId, replyUid)
        }
    }

    override fun onReplyReport(replyUid: Long, momentReportExtraParam: MomentReportExtraParam) {
        // The report dialog is built by router path; if that gives null, nothing is shown.
        val momentReportDialog = Router.instance.createInstanceByPath("/new_common_report") as BaseDialogFragment?
        momentReportDialog?.let {
            val args = Bundle().also { bundle ->
                bundle.putLong("extra_uid", replyUid)
                bundle.putSerializable("extra_report_from", ReportFrom.MOMENT)
                bundle.putSerializable("extra_report_type", ReportType.MOMENT_REPLY)
                // The extra params are sent as a JSON string of the reply and topic data gathered
                // at long-press.
                bundle.putString("extra_params", momentReportExtraParam.toJson2())
            }
            it.arguments = args
            it.show(childFragmentManager)
        }
    }

    override fun onReplyOperationDismiss(anonymousFun: () -> Unit) {
        // Runs the ReplyActionListener body unchanged, passing the given function on.
        super<ReplyActionListener>.onReplyOperationDismiss(anonymousFun)
    }

}
