/*
 * Hosts a game screen whose view components each own a region of the layout, while a view model
 * supplies game status and result notifications. Components are registered in initViews, game info
 * is re-synced through loadData on load, resume and new intent, and observers turn status changes
 * and result notifications into showing or dismissing a result dialog. Showing and dismissing meet
 * only through one shared fragment tag.
 */
package com.lanlatix.weparty.eldevia

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.eldevia.comp.HealthComp
import com.lanlatix.weparty.eldevia.comp.PlayerComp
import com.lanlatix.weparty.eldevia.comp.ResultComp
import com.lanlatix.weparty.eldevia.comp.SingerComp
import com.lanlatix.weparty.eldevia.comp.SongComp
import com.lanlatix.weparty.eldevia.comp.StageComp
import com.lanlatix.weparty.eldevia.databinding.FragmentEldeViaBinding
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.eldevia.data.EldeViaResultData
import com.lanlatix.weparty.module.eldevia.data.EldeViaResultNotify
import com.lanlatix.weparty.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.weparty.module.profile.ProfileModule

class EldeViaFragment : IEldeViaFragment(R.layout.fragment_mic_grab) {

    companion object {
        /**
         * The same tag is used to show the result dialog and to find it again, so both paths must
         * keep using this constant.
         */
        private const val MIC_GRAB_RESULT_TAG = "mic_grab_result"
    }

    private val binding by viewBinding(FragmentEldeViaBinding::bind)

    // Shared with the host activity when attached, otherwise scoped to this fragment.
    private val eldeViaViewModel by viewModels<EldeViaViewModel>(ownerProducer = { activity ?: this },
        factoryProducer = { EldeViaViewModelFactory() })

    /**
     * Returns silently when detached; if nothing is found under the tag, or it is not a
     * BaseDialogFragment, the call does nothing.
     */
    private fun hideGameOverResult() {
        val activity = activity ?: return
        (activity.supportFragmentManager.findFragmentByTag(MIC_GRAB_RESULT_TAG) as? BaseDialogFragment)?.dismiss()
    }

    /**
     * Each component receives this fragment and its slice of the binding, so this must run after
     * the view exists, which is why it is called from initViews.
     */
    private fun initComponent() {
        SingerComp(this, binding.clSinger).register()

        HealthComp(this, binding.clMyHealth).register()
        SongComp(this, binding.clAlbum, binding.clLeaderSing, binding.rvLyric).register()
        StageComp(this, binding.ivStage, binding.svgaStageSinging).register()
        PlayerComp(this, binding.clPlayer).register()
        ResultComp(this, binding.clResult, binding.clGrabResultHeadline).register()
    }

    private fun showGameOverResult(list: List<EldeViaResultData>) {
        val activity = activity ?: return

        // If the current user is in the result list, the "/eldevia_result" screen is shown;
        // otherwise the "/eldevia_result_dialog" variant is shown. Both receive the whole list.
        val result = list.firstOrNull { it.playerId == ProfileModule.getCurrentUid() }

        if (result != null) {
            // The router may return null, in which case no dialog is shown.
            val fragment = Router.createFragment("/eldevia_result") as BaseDialogFragment?
            fragment?.arguments = Bundle().apply {
                // The list is copied into an ArrayList because the bundle call requires that type.
                putParcelableArrayList("extra_result_list", ArrayList(list.toTypedArray().asList()))
            }
            fragment?.show(activity.supportFragmentManager, MIC_GRAB_RESULT_TAG)
        } else {
            val fragment = Router.createFragment("/eldevia_result_dialog") as BaseDialogFragment?
            fragment?.arguments = Bundle().apply {
                putParcelableArrayList("extra_result_list", ArrayList(list.toTypedArray().asList()))
            }
            fragment?.show(activity.supportFragmentManager, MIC_GRAB_RESULT_TAG)
        }
    }

    override fun initViews() {
        super.initViews()
        initComponent()
    }

    override fun loadData() {
        super.loadData()
        eldeViaViewModel.syncGameInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        eldeViaViewModel.getGameStatusLive().observe(viewLifecycleOwner) { status: EldeViaGameStatus ->
            if (status.isAtLeast(EldeViaGameStatus.START_GAME)) {
                hideGameOverResult()
            }
        }

        // Each result notification shows the dialog for its resultList; this observer is tied to
        // the fragment itself rather than to the view lifecycle.
        eldeViaViewModel.resultNotifyLiveData.observePending(this) { it: EldeViaResultNotify ->
            showGameOverResult(it.resultList)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent re-syncs game info through the same path as the first load.
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Resuming also re-syncs, so returning to the screen refreshes state that may have changed
        // while it was paused.
        loadData()
    }
}
