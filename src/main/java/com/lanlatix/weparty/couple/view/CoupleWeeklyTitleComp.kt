package com.lanlatix.weparty.couple.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.App
import com.lanlatix.weparty.couple.databinding.ActivityCoupleWeekListBinding
import com.lanlatix.weparty.module.couple.data.CoupleRankUser
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import java.io.File

/**
 * The weekly board's title: the ferris wheel animation (anim_view), whose cabins carry the week's
 * top couples. Each cabin's text slot, tagged by the couple's place on the wheel ("0" to "5"),
 * gets the couple's two names; empty cabins (placeholders) get none.
 */
class CoupleWeeklyTitleComp(
    private val fragment: Fragment,
    private val binding: ActivityCoupleWeekListBinding
) : ViewComponent(fragment) {

    private val wheelUrl = App.instance.ossService.getUrl("/big_img/cp/rank/cp_ferris_wheel.mp4")

    private var rankUsers: List<CoupleRankUser> = emptyList()

    private val fetcher = object : IFetchResource {
        override fun fetchImage(resource: Resource, result: (android.graphics.Bitmap?) -> Unit) = result(null)

        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            val couple = rankUsers.getOrNull(resource.tag.toIntOrNull() ?: -1)
            result(couple?.users?.filterNotNull()?.joinToString(" & ") { it.name }?.takeIf { it.isNotEmpty() })
        }

        override fun releaseResource(resources: List<Resource>) {
        }
    }

    /** The couples on the wheel, in their places; the wheel plays again with them. */
    fun setRankUsers(users: List<CoupleRankUser>) {
        rankUsers = users.toList()
        refresh()
    }

    /** Plays the wheel (again) once its file is at hand, unless it is already playing. */
    fun refresh() {
        if (isHostInvalid() || fragment.view == null || binding.animView.isRunning()) return
        binding.animView.setFetchResource(fetcher)
        binding.animView.setLoop(Int.MAX_VALUE)
        ViewModelProvider(fragment)[DownloadViewModel::class.java].downloadResource(wheelUrl).observe(fragment.viewLifecycleOwner) { file ->
            val path = file?.use()
            if (!path.isNullOrEmpty() && !isHostInvalid()) binding.animView.startPlay(File(path))
        }
    }

    fun release() {
        binding.animView.stopPlay()
        binding.animView.setFetchResource(null)
    }
}
