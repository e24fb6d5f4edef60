/*
 * Shows the recommended users in a three-column grid and keeps the chosen ones in chosenUids. That
 * set starts with every uid, and tapping a cell toggles its user. Finish is enabled only while at
 * least one uid is chosen; it sends a click stat, asks the follow view model to batch-follow the
 * chosen uids and opens the home page. Close sends its own stat and opens the home page without
 * following anyone. Both routes start /main as a new, cleared task that carries the host
 * activity's extras.
 */
package com.lanlatix.weparty.account.register.recommend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.account.binding.FollowRecommendBinding
import app.account.binding.RecommendFollowItemBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.stat.AccountFriendRecommendStatEvent
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Last registration step (/recommend_follow): the users in "key_recommend_user_info_list", all
 * chosen at first; finish follows the chosen ones, close skips. Both go on to the home page.
 */
class RecommendFollowFragment : BaseFragment(R.layout.fragment_recommend_follow) {

    private val binding by viewBinding(FollowRecommendBinding::bind)

    /**
     * Created from the activity on first use; when it is null, finish follows nobody but still
     * moves on.
     */
    private val followViewModel by lazy { FollowModule.createFollowViewModel(requireActivity()) }

    /**
     * Keeps insertion order, and two users with the same uid share one entry, so tapping either
     * one toggles both.
     */
    private val chosenUids = LinkedHashSet<Long>()

    private val listAdapter = MultiTypeAdapter()

    override fun initViews() {
        super.initViews()
        // A missing argument or list leaves the grid empty and finish disabled.
        val users = arguments?.getParcelableArrayList<UserInfo>("key_recommend_user_info_list").orEmpty()
        users.forEach { chosenUids.add(it.uid) }
        listAdapter.register(UserInfo::class.java, UserItemBinder())
        listAdapter.items = users
        binding.rvFollow.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvFollow.adapter = listAdapter
        binding.finishBtn.isEnabled = chosenUids.isNotEmpty()

        binding.finishBtn.setOnClickListener {
            AccountFriendRecommendStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.set(AccountFriendRecommendStatEvent.Btn.FINISH)
            }.send()
            // toSet() passes a copy, so later taps cannot change the set being followed.
            followViewModel?.batchFollowUsers(
                chosenUids.toSet(), FollowOpFrom.RECOMMEND_FOLLOW, FromScene.RECOMMEND_FOLLOW, null
            )
            navigateToMain()
        }
        binding.ivClose.setOnClickListener {
            AccountFriendRecommendStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.set(AccountFriendRecommendStatEvent.Btn.CLOSE)
            }.send()
            navigateToMain()
        }
    }

    override fun onResume() {
        super.onResume()
        AccountFriendRecommendStatEvent(CommonEventValue.Action.SHOW).apply {
            pageKey.set(AccountFriendRecommendStatEvent.Page.FRIEND_RECOMMEND)
        }.send()
    }

    private fun navigateToMain() {
        // Nothing happens when no activity is attached.
        val activity = activity ?: return
        // The activity's extras are forwarded to /main, or an empty Bundle when it has none.
        Router.instance.createRequest(activity, "/main")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withExtras(activity.intent?.extras ?: Bundle())
            .start()
    }

    private inner class UserItemBinder :
        MultiTypeItemBinder<UserInfo, BindingViewHolder<RecommendFollowItemBinding>>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            BindingViewHolder(RecommendFollowItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<RecommendFollowItemBinding>, item: UserInfo) {
            holder.binding.ivAvatar.setImageUrl(item.url)
            holder.binding.tvName.text = item.name
            // The check mark is read from chosenUids, so a recycled cell shows its own user's
            // state.
            holder.binding.ivChecked.visibility = if (item.uid in chosenUids) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // remove returns false when the uid was absent, so one tap toggles: a chosen user
                // becomes unchosen and an unchosen one becomes chosen.
                if (!chosenUids.remove(item.uid)) {
                    chosenUids.add(item.uid)
                }
                holder.binding.ivChecked.visibility = if (item.uid in chosenUids) View.VISIBLE else View.GONE
                // Unchoosing the last user disables finish, and choosing one again enables it.
                binding.finishBtn.isEnabled = chosenUids.isNotEmpty()
            }
        }
    }
}
