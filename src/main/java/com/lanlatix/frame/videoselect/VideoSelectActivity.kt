/*
 * Shows the device's videos in a three-column grid once the video-read permission is granted, and
 * hands the tapped video back to the caller. On a grant, the view model loads the list, and its
 * LiveData fills the adapter on success or goes to the shared failure handler. Tapping an item
 * puts the incoming source extra, the path and the uri into an OK result and closes the screen. On
 * a denial, a dialog offers app settings or closes the screen.
 */
package com.lanlatix.frame.videoselect

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2 as ApiResult
import app.common.data.lazyUnsynchronized as fastLazy
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.videoselect.viewmodel.VideoSelectViewModel
import databinding.ActivityVideoSelectBinding
import decoration.GridSpacingDecoration
import handler.ResultHandler
import immersion.ImmersionUtil
import listener.VideoItemListener
import model.VideoInfo
import viewbinder.VideoItemViewBinder
import kotlin.LazyThreadSafetyMode

class VideoSelectActivity : BaseActivity(), VideoItemListener {

    private val binding: ActivityVideoSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoSelectBinding.inflate(layoutInflater)
    }
    private val viewModel: VideoSelectViewModel by viewModels()
    private val videosAdapter: MultiTypeListAdapter<VideoInfo> by fastLazy { MultiTypeListAdapter() }
    /**
     * Empty until preCreate reads the launching intent. It is echoed back unchanged in the result
     * so the caller can match the answer to its request.
     */
    private var source: String = ""

    override fun initViews() {
        super.initViews()
        ImmersionUtil.setupStatusBar(this)
        setContentView(binding.root)
        binding.rvVideos.run {
            // The spacing decoration below gets the same column count, 3, so the two should change
            // together.
            layoutManager = GridLayoutManager(this@VideoSelectActivity, 3, RecyclerView.VERTICAL, false)
            // Gaps of 4dp in both directions, converted to pixels for the current screen density.
            addItemDecoration(GridSpacingDecoration(3, DensityUtil.dpToPx(4f), DensityUtil.dpToPx(4f), true))
            adapter = videosAdapter
        }
        // The activity is passed as the listener, so item clicks from the binder arrive in
        // onVideoClick.
        videosAdapter.register(VideoInfo::class.java, VideoItemViewBinder(this))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is tied to this activity's lifecycle, and any result that is neither
        // Success nor Failure is ignored.
        viewModel.videosLiveData.observe(this) {
            if (it is ApiResult.Success) {
                videosAdapter.setItems(it.value)
            } else if (it is ApiResult.Failure) {
                ResultHandler.handleFailure(it)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Videos are loaded only after a grant, so a denial shows the dialog rather than an empty
        // grid.
        PermissionUtils.createRequest(this)
            .permission(Manifest.permission.READ_MEDIA_VIDEO)
            .request { granted ->
                if (granted) {
                    viewModel.loadVideos()
                } else {
                    showPermissionNoGrantedDialog()
                }
            }
    }

    override fun preCreate() {
        super.preCreate()
        // A missing extra becomes an empty string, so a non-null source always goes into the
        // result.
        source = intent.getStringExtra("key_source") ?: ""
    }

    override fun onVideoClick(video: VideoInfo) {
        // The result must be set before finish() for the caller to receive it.
        Intent().apply {
            putExtra("key_source", source)
            putExtra("key_video_path", video.path)
            putExtra("key_video_uri", video.uri)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    private fun showPermissionNoGrantedDialog() {
        CommonDialog.Builder()
            .message(
                AabViewUtil.getString(com.lanlatix.frame.imageselect.R.string.video_select_permission_no_granted)
            )
            .onConfirm {
                // Confirming opens the app settings but leaves this screen open.
                PermissionUtils.openAppSettings(this)
            }
            .onCancel {
                // Cancelling closes the screen without setting a result, so the caller receives
                // RESULT_CANCELED.
                finish()
            }
            .cancelable(true)
            .show()
    }

    companion object

}
