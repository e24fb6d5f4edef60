/*
 * Shows the top bettors from the shared RalraLiaViewModel as a vertical list of exactly five
 * slots. Each emission of topUserListData is cut to its first five entries and padded with empty
 * RalraLiaBetInfo placeholders. The result is submitted to a multi-type adapter whose only
 * registered binder renders RalraLiaBetInfo rows. The ViewModel is taken from the host activity's
 * store.
 */
package com.lanlatix.weparty.game.ralralia.comp

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.game.ralralia.adapter.LuckyGamePlayerViewBinder
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import activity.dp
import app.common.data.lazyUnsynchronized
import app.game.binding.PlayerListBinding
import app.guide.event.RalraLiaBetInfo
import app.ui.decoration.SpaceItemDecoration
import diff.ItemDiffCallback
import diff.RewardListDiffCallback

class RalraLiaPlayersComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: PlayerListBinding,
) : ViewComponent(lifecycleOwner) {

    private val ralraLiaViewModel: RalraLiaViewModel by createViewModelLazy(
        storeProducer = { hostActivity!!.viewModelStore },
        viewModelClass = RalraLiaViewModel::class,
        factoryProducer = { GameViewModelFactory() }
    )

    private val listAdapter: MultiTypeListAdapter<ItemDiffCallback> by lazyUnsynchronized {
        MultiTypeListAdapter(RewardListDiffCallback())
    }

    /**
     * setupViews registers the binder and attaches the adapter before the observer can submit a
     * list.
     */
    override fun onCreate() {
        super.onCreate()
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // The list must be non-null, or the !! throws. With 3 players, 5 - 3 = 2 placeholders are
        // appended; with 7, take(5) keeps the first five and no placeholders are added.
        ralraLiaViewModel.topUserListData.observe(viewLifecycleOwner) { list ->
            val finalList = list!!.take(5)
            // Pad with empty entries so five slots are always shown
            val avatars = List(5 - finalList.size) {
                RalraLiaBetInfo.createEmpty()
            }
            listAdapter.submitList(finalList + avatars)
        }
    }

    private fun setupViews() {
        // Placeholders and real entries are both RalraLiaBetInfo, so both render through this one
        // binder.
        listAdapter.register(RalraLiaBetInfo::class.java, LuckyGamePlayerViewBinder())
        binding.rvPlayer.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(7.dp, 0, 0))
        }
    }
}
