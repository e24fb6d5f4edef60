/*
 * Shows a rocket king leaderboard. The view model's ranking list is split so the first three
 * entries fill fixed top-three slots and the rest go to a vertical RecyclerView, while a separate
 * single-item stream fills the bottom bar with the current user's own entry. onPreCreate inflates
 * the layout, pushes the top bar below the transparent status bar, restyles the second and third
 * slots and wires the adapter; initObservers then asks the view model to load the list. Every
 * avatar tap goes through onRoomIdReceived, which opens a user profile by uid.
 */
package com.lanlatix.weparty.game.rocket.activity

import activity.intToInt
import activity.setVisible
import android.net.Uri
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.game.binding.RocketKingBinding
import app.game.binding.TopUserItemBinding
import app.rocket.RankItem
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.adapter.RocketRankAdapter
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.account.AccountModule
import statusbar.StatusBarUtil
import rocket.ui.RoomIdCallback

class RocketKingActivity : BaseActivity(), RoomIdCallback {
    /**
     * Inflated on first access in onPreCreate; every later access reuses the same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RocketKingBinding.inflate(layoutInflater)
    }
    private val listAdapter: MultiTypeListAdapter<RankItem> by lazyUnsynchronized {
        MultiTypeListAdapter()
    }

    private val rocketViewModel by viewModels<RocketViewModel> {
        GameViewModelFactory()
    }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.topBar.run {
            // The status bar is made transparent, so content draws under it; a top margin equal to
            // the status bar height keeps the top bar clear of it.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = StatusBarUtil.getStatusBarHeight(this@RocketKingActivity)
            layoutParams = params
        }
        // top3 布局调整
        setupTopLayouts()
        binding.ivRule.setOnClickListener {
            (Router.instance.createInstanceByPath("/game/rocket/king/rule") as BaseDialogFragment?)
                ?.show(supportFragmentManager)
        }
        binding.rvTopUser.run {
            // The row adapter is handed this activity, which implements RoomIdCallback, so it can
            // call onRoomIdReceived.
            listAdapter.register(RankItem::class.java, RocketRankAdapter(this@RocketKingActivity))
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(0, 0, 30.intToInt()))
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Only starts the load; results arrive through the LiveData observed in observeViewModel.
        rocketViewModel.getRocketKingList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(rocketViewModel) {
            kingListLiveData().observe(this@RocketKingActivity) {
                // With 10 entries, indices 0 to 2 fill the top slots and the other 7 go to the
                // list; with 2 entries, drop(3) is empty and the list shrinks to its top margin.
                updateTopThree(it.take(3))
                updateTopUsersList(it.drop(3))

            }
            kingLiveData().observe(this@RocketKingActivity) {
                updateMyInfo(it)
            }

        }
    }

    //跳转至个人主页
    override fun onRoomIdReceived(uid: Long) {

        // Stops navigation from a tap that lands after the activity is destroyed.
        if (ActivityUtil.isActivityDestroyed(this)) return
        Router.instance.createRequest(this, "/userProfile")
            .withLong(
                "extra_uid",
                uid
            ).navigate()

    }

    //第二、三名用户
    private fun bindTopUser(holder: TopUserItemBinding, item: RankItem?) {
        // A missing rank leaves the slot's views as they already are.
        item ?: return
        holder.root.setVisible()
        //用户头像
        holder.ivAvatar.setImageURI(Uri.parse(item.userInfo.url), true)
        // 用户名字
        holder.tvTopName.text = item.userInfo.name
        // 用户头像旗帜
        holder.ivTopFlag.setImageUrl(item.flagUrl)
        // 统计数据
        holder.tvTopValue.text = item.value.toString()
        // 点击事件
        holder.ivAvatarFrame.setOnClickListener { onRoomIdReceived(item.uid) }

    }

    //设置 top3 布局调整
    private fun setupTopLayouts() {
        binding.includeTop2User.root.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Bias 0.02 and 0.98 push second place almost to the left end of its constraints and
            // third place almost to the right end.
            params.horizontalBias = 0.02f
            layoutParams = params
        }
        binding.includeTop3User.root.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.horizontalBias = 0.98f
            layoutParams = params
        }
        binding.includeTop3User.root.background = ResourceUtil.getDrawable(R.drawable.game_rocket_king_top3_bg)
        binding.includeTop3User.ivAvatarFrame.background =
            ResourceUtil.getDrawable(R.drawable.game_rocket_king_top3_avatar_frame)

    }

    //顺位数据
    private fun updateTopUsersList(data: List<RankItem>) {
        listAdapter.submitList(data)

        // 计算 list 的总高度
        val itemHeight = 66.intToInt()// 每个 item 的固定高度
        val recyclerViewTopMargin = 150.intToInt()
        val totalHeight = data.size * itemHeight

        val layoutParams = binding.rvTopUser.layoutParams
        // The list is sized to fit every row: 7 rows give 7 × 66 + 150 in the units intToInt
        // returns.
        layoutParams.height = totalHeight + recyclerViewTopMargin
        binding.rvTopUser.layoutParams = layoutParams
    }

    // 吧user List 传入 update
    private fun updateTopThree(data: List<RankItem>) {
        // An empty list leaves the previous top-three views unchanged.
        if (data.isEmpty()) return
        val item = data.firstOrNull()
        //用户头像
        binding.ivTop1Avatar.setImageUrl(item?.userInfo?.url)
        // 用户名字
        binding.tvTop1Name.text = item?.userInfo?.name
        binding.tvTop1Value.text = item?.value.toString()
        // 用户头像旗帜
        binding.ivTop1Flag.setImageUrl(item?.flagUrl)
        //点击事件
        binding.ivTop1Avatar.setOnClickListener {
            onRoomIdReceived(
                item?.uid ?: 0
            )
        }

        // getOrNull lets a one- or two-entry list skip the absent slots instead of throwing.
        bindTopUser(binding.includeTop2User, data.getOrNull(1))
        bindTopUser(binding.includeTop3User, data.getOrNull(2))

    }

    // 更新我自己数据
    private fun updateMyInfo(item: RankItem?) {
        with(binding.includeBottomBar) {
            //用户头像
            myAvatar.setImageUrl(item?.userInfo?.url)
            // 用户名字
            myName.text = item?.userInfo?.name
            // 标识
            myFlag.setImageUrl(item?.flagUrl)
            // 排名
            val rank = item?.rank
            // A rank of 57 shows "57"; null, 0 or 101 all show "100+".
            myRank.text =
                if (rank == null || rank !in 1..100) "100+" else rank.toString()
            // 用户值
            topValue.text = item?.value?.toString() ?: ""
            //点击事件
            myAvatar.setClickListener { onRoomIdReceived(AccountModule.getUid()) }
        }

    }
}
