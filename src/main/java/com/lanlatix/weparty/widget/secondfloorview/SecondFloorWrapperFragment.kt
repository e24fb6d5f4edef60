/*
 * Wraps a content fragment with a pull-down "second floor" panel whose artwork, colours and
 * destination come from a SecondFloorConfig. initViews paints the header and panel assets, hooks
 * callbacks onto the CoordinatorLayout behavior of secondFloorView and inserts the child fragment
 * from fragmentBuilder. When the behavior starts opening, a report is sent and, 100 ms later, an
 * activity for the config's open path is launched. The view model's live data enables the behavior
 * or asks it to check pulling, and the panel is closed again on resume and on stop.
 */
package com.lanlatix.weparty.widget.secondfloorview

import activity.setGone as gone
import activity.setInvisible as invisible
import activity.isMp4
import activity.isSvga
import activity.isTcmp4
import activity.setVisible as visible
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.download.manager.getResourceDownloader as resourceDownloader
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.image.imageFetcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import app.binding2.AnimHeaderBinding as FragmentSecondFloorWrapperBinding
import app.effect.anim.AnimExtraConfig
import app.stat.report.EnterSecondFloorReport
import kotlinx.coroutines.launch

/**
 * # 2楼空间
 */
class SecondFloorWrapperFragment : BaseFragment(R.layout.fragment_second_floor_wrapper) {

    /**
     * Stays null until initViews finds it on secondFloorView's layout params; every later use is
     * null-safe, so calls made before then do nothing.
     */
    private var behavior: SecondFloorBehaviorKt? = null
    private val binding by viewBinding(FragmentSecondFloorWrapperBinding::bind)
    private val secondFloorViewModel by viewModels<SecondFloorViewModel>()
    /**
     * Read once, on first access: API 33+ uses the typed getParcelable, older versions the untyped
     * one, and with no argument it falls back to SecondFloorConfigLoader.load(); it can still end
     * up null.
     */
    private val config: SecondFloorConfig? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(EXTRA_CONFIG, SecondFloorConfig::class.java)
        } else {
            arguments?.getParcelable<SecondFloorConfig>(EXTRA_CONFIG)
        } ?: SecondFloorConfigLoader.load()
    }
    /**
     * Held only on the instance, not in arguments; newInstance replaces this default that yields
     * an EmptyFragment.
     */
    var fragmentBuilder: () -> BaseFragment = {
        EmptyFragment()
    }

    /**
     * True for mp4, tcmp4 or svga URLs as the extension helpers judge them; this picks the anim
     * view over the image view for dropBar and the prefetch route in preLoad.
     */
    private fun isAnim(url: String): Boolean {
        return url.isMp4() || url.isTcmp4() || url.isSvga()
    }

    private fun onEnterSecondFloor() {
        try {
            val activity = activity ?: return
            val path = config?.getOpenPath(ProfileModule.getCurrentUserInfo()?.region)
            // An http/https path opens the full-screen web route with the URL in "extra_url"; any
            // other path is used as a route key, and a null path gives a null target class.
            val intent = if (URLUtil.isNetworkUrl(path)) {
                Intent(activity, Router.getRouteClass("/web/full_screen")).apply {
                    putExtra("extra_url", path)
                }
            } else {
                Intent(activity, path?.let { Router.getRouteClass(it) })
            }
            // Fades in with no exit animation; any throwable from route lookup or startActivity is
            // swallowed, leaving the user on the current screen.
            startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.fade_anim_in, 0).toBundle())
        } catch (e: Throwable) {
        }
    }

    override fun initViews() {
        config?.dropImg?.let {
            binding.headerNetImg.setImageUrl(it)
        }
        config?.dropEffectUrl?.let {
            binding.headerAnim.visible()
            binding.headerAnim.setMute(true)
            binding.headerAnim.setConfig(AnimExtraConfig(-1))
            binding.headerAnim.loadUrl(it)
        }
        config?.dropMask?.let {
            binding.headerNetImgMask.visible()
            binding.headerNetImgMask.setImageUrl(it)
        }
        config?.dropBar?.let {
            if (isAnim(it)) {
                binding.imageView.gone()
                binding.animView.visible()
                binding.animView.setConfig(
                    AnimExtraConfig(-1, scaleType = ImageView.ScaleType.FIT_XY))
                binding.animView.loadUrl(it)
            } else {
                binding.animView.gone()
                binding.imageView.visible()
                binding.imageView.setImageUrl(it)
            }
        }

        // parseColor takes strings such as "#RRGGBB"; a malformed value throws and is ignored,
        // keeping the layout's background.
        config?.secondBgColor?.let {
            try {
                binding.secondFloorView.setBackgroundColor(Color.parseColor(it))
            } catch (e: Throwable) {
            }
        }
        config?.secondBgImg?.let {
            binding.secondNetImg.visible()
            binding.secondNetImg.setImageUrl(it)
        }

        // If the layout params are not CoordinatorLayout ones or the behavior is another type,
        // behavior stays null and no callback or listener is registered.
        behavior = (binding.secondFloorView.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? SecondFloorBehaviorKt
        behavior?.apply {
            setOnRefreshCallback {
                secondFloorViewModel.setFloorShown(true)
            }
            setOnOpenStartCallback {
                EnterSecondFloorReport().send()
                // The launch is posted to rootView to run 100 ms later instead of inside the
                // callback.
                binding.rootView.postDelayed({
                    onEnterSecondFloor()
                }, 100L)
            }
            setOpenCondition { true } // 直接下拉进入
        }
        behavior?.setStatusListener {
            // The listener can fire after the view is destroyed, so binding is touched only while
            // it is valid.
            if (!isViewBindingValid()) return@setStatusListener
            when (it) {
                // The text is formatted with the app name and tagAnnual (empty when null); the
                // device vibrates on each report of this state.
                SecondFloorStatus.STATE_PREPARED -> {
                    binding.headerStatus.txtStatue.apply {
                        visible()
                        text = getString(R.string.second_floor_enter, getString(R.string.app_name), config?.tagAnnual ?: "")
                    }
                    binding.headerStatus.animIcon.apply {
                        visible()
                        loadAssetPath("second_floor_arr_up.svga")
                    }
                    vibrator()
                }
                SecondFloorStatus.STATE_REFRESH -> {
                    binding.headerStatus.txtStatue.apply {
                        visible()
                        text = getString(R.string.second_floor_refresh)
                    }
                    binding.headerStatus.animIcon.apply {
                        visible()
                        loadAssetPath("second_floor_refresh.svga")
                    }
                }
                else -> {
                    binding.headerStatus.txtStatue.gone()
                    binding.headerStatus.animIcon.gone()
                }
            }
            // Only STATE_NORMAL hides headerBar, and as invisible rather than gone, so its layout
            // space is kept.
            if (it == SecondFloorStatus.STATE_NORMAL) {
                binding.headerBar.invisible()
            } else {
                binding.headerBar.visible()
            }
            // Loading is false only in STATE_REFRESH and true for every other status.
            secondFloorViewModel.setFloorLoading(it != SecondFloorStatus.STATE_REFRESH)
        }
        setupOriginalHomeFragment()
    }

    private fun preLoad() {
        // 预加载2楼资源
        lifecycleScope.launch {
            config?.secondBgImg?.let {
                imageFetcher().prefetchToDiskCache(it)
            }
            config?.dropBar?.let {
                if (isAnim(it)) {
                    imageFetcher().prefetchToDiskCache(it)
                } else {
                    resourceDownloader().downloadResource(it)
                }
            }
        }
    }

    private fun setupOriginalHomeFragment() {
        // replace keeps at most one child in content_container even if this runs again, and the
        // builder creates a fresh fragment each call.
        childFragmentManager.beginTransaction()
            .replace(R.id.content_container, fragmentBuilder.invoke())
            .commit()
    }

    /**
     * Vibrates 50 ms only when the device has a vibrator; exceptions, such as a SecurityException
     * without the VIBRATE permission, are ignored.
     */
    private fun vibrator() {
        (AppUtil.getSystemService("vibrator") as Vibrator?)?.let {
            try {
                if (it.hasVibrator()) {
                    it.vibrate(50)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Prefetching starts only after the base class has loaded its data.
        preLoad()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed on the fragment's lifecycle: the expanded flag toggles the behavior's enabled
        // state, and the enabled flag is passed to checkStartPulling.
        secondFloorViewModel.floorExpandedLiveData.observe(this) {
            behavior?.setEnabled(it)
        }
        secondFloorViewModel.floorEnabledLiveData.observe(this) {
            behavior?.checkStartPulling(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Closing here means returning from the launched activity, or from the background, shows
        // the panel collapsed.
        behavior?.close()
    }

    override fun onStop() {
        super.onStop()
        behavior?.close()
    }

    companion object {

        const val EXTRA_CONFIG = "extra_config"
        const val TAG = "tag_second_floor_wrapper"

        /**
         * The config goes into arguments so it survives recreation, while the builder is set
         * directly on the new instance.
         */
        fun newInstance(config: SecondFloorConfig, contextFragmentBuilder: () -> BaseFragment): SecondFloorWrapperFragment {
            return SecondFloorWrapperFragment().apply {
                fragmentBuilder = contextFragmentBuilder
                arguments = Bundle().apply {
                    putParcelable(EXTRA_CONFIG, config)
                }
            }
        }
    }

}
