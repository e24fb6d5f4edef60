package com.lanlatix.weparty.moment.usermoment.square

import androidx.fragment.app.viewModels
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.moment.data.MomentAdminDelete
import com.lanlatix.weparty.moment.data.MomentTopicDelete
import com.lanlatix.weparty.moment.data.MomentVisibleRange
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.util.MomentDiffCallback
import com.lanlatix.weparty.moment.util.isAdminOtherUser
import com.lanlatix.weparty.moment.viewmodel.MomentListViewModel
import com.lanlatix.weparty.moment.viewmodel.MomentViewModelFactory
import databinding.FragmentMomentSquareBinding
import app.moment2.DiffItem
import app.common.data.Result2
import viewmodel.ToastHelper

class MomentListFragment : MomentBaseFragment(R.layout.fragment_moment_square) {

    private val binding by viewBinding(FragmentMomentSquareBinding::bind)

    /**
     * MomentDeleteAction reads this to pick the visible range.
     */
    private var momentSquareType = 0

    /**
     * Admin deletes look topics up here by topicId, so a topic absent from this list cannot be
     * deleted by an admin.
     */
    var momentListData: MutableList<TopicDetailInfo> = mutableListOf()

    /**
     * Only shows a success or failure toast for the outcome.
     */
    private val momentInspectResult: (Boolean) -> Unit = { isSuccess ->
        ToastHelper.showToastRes(
            if (isSuccess) R.string.common_handle_success
            else R.string.common_handle_failed
        )
    }

    private val momentListViewModel: MomentListViewModel by viewModels(factoryProducer = { MomentViewModelFactory() })

    private val momentAdapter by lazy { MultiTypeListAdapter<DiffItem>(MomentDiffCallback()) }

    /**
     * Forwards the result unchanged to the wrapped lambda, like the other wrapper classes below.
     */
    private class MomentBgCallback(private val callback: (Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>) -> Unit) :
        Function1<Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>, Unit> {
        override operator fun invoke(result: Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>) {
            callback(result)
        }
    }

    private class AvatarFrameCallback(private val callback: (Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>) -> Unit) :
        Function1<Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>, Unit> {
        override operator fun invoke(result: Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>) {
            callback(result)
        }
    }

    /**
     * Deletes one topic through the admin request when uid passes isAdminOtherUser, and otherwise
     * as an update of the user's own moment.
     */
    private class MomentDeleteAction(
        private val uid: Long,
        private val fragment: MomentListFragment,
        private val topicId: Long
    ) : Function0<Unit> {
        override operator fun invoke() {
            if (isAdminOtherUser(uid)) {// 管理员身份
                // If no item with this topicId is in momentListData, no admin delete is sent,
                // because the request carries the matched item.
                fragment.momentListData.find { it.content.topicId == topicId }?.let {
                    fragment.momentListViewModel.deleteTopicByAdmin(
                        MomentAdminDelete.MOMENT_TOPIC_DELETE.value,
                        topicId,
                        0,
                        MomentAdminDelete.MOMENT_TOPIC_TYPE_DELETE.value,
                        uid,
                        it
                    )
                }
            } else {
                // Only type 1 maps to visible-to-all; 0, the starting value, and every other type
                // fall to visible-to-friend.
                val range = when (fragment.momentSquareType) {
                    1 -> MomentVisibleRange.VISIBLE_TO_ALL
                    else -> MomentVisibleRange.VISIBLE_TO_FRIEND
                }
                // Deletion here is a status update that also carries the visible range of the
                // current square.
                fragment.momentListViewModel.updateUserMoment(
                    topicId,
                    MomentTopicDelete.MOMENT_TOPIC_DELETE.value,
                    range.value
                )
            }
        }
    }

    private class DeleteWarnAction(private val callback: () -> Unit) : Function0<Unit> {
        override operator fun invoke() {
            callback()
        }
    }

    private class FollowStateCallback(private val callback: (Boolean) -> Unit) : Function1<Boolean, Unit> {
        override operator fun invoke(followState: Boolean) {
            callback(followState)
        }
    }
}
