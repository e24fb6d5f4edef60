/*
 * Lets the user pick one video from the device and hands it back to the screen that launched this
 * one. The source tag from the launching intent is read first. Next a three-column grid is built
 * on a multi-type adapter. Then the screen requests the video-read permission that fits the OS
 * level. Only a granted request triggers the view model load, whose observed result either fills
 * the grid or shows a failure toast. A tap comes back through the listener callback, which returns
 * source, path and uri with RESULT_OK and closes.
 */
package com.lanlatix.weparty.videoselect

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.permission.PermissionUtils
import com.lanlatix.weparty.videoselect.viewmodel.VideoSelectViewModel
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsynchronizedLazy
import binding.ActivityVideoSelectBinding
import app.ui.decoration.GridSpacingDecoration
import kotlin.LazyThreadSafetyMode
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper
import app.video.adapter.VideoItemAdapter
import app.video.callback.VideoListener
import app.video.model.VideoItem2

/**
 * The activity itself is the VideoListener handed to VideoItemAdapter, so item taps land in
 * onVideoSelected.
 */
class VideoSelectActivity : BaseActivity(), VideoListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVideoSelectBinding.inflate(layoutInflater) }

    // 视频来源
    private var source = ""

    private val viewModel by viewModels<VideoSelectViewModel>()

    private val videosAdapter by unsynchronizedLazy { MultiTypeListAdapter<VideoItem2>() }

    companion object {

        /**
         * The source key is read from the launch intent and written again into the result,
         * together with the two video keys.
         */
        private const val KEY_SOURCE = "key_source"

        private const val KEY_VIDEO_PATH = "key_video_path"

        private const val KEY_VIDEO_URI = "key_video_uri"

    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Falls back to an empty string so the result intent never carries a null source.
        source = intent.getStringExtra(KEY_SOURCE) ?: ""
    }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // 设置RecyclerView布局管理器为GridLayoutManager，并指定列数为3
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        // 添加网格间距装饰
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(3, DensityUtil.dp2px(4f), DensityUtil.dp2px(4f), true))
        // 设置Adapter
        binding.recyclerView.adapter = videosAdapter
        // 注册视频项类型和适配器
        videosAdapter.register(VideoItem2::class.java, VideoItemAdapter(this))
    }

    override fun initObservers() {
        super.initObservers()
        // From Android 13 (TIRAMISU) video access needs READ_MEDIA_VIDEO, while older versions use
        // READ_EXTERNAL_STORAGE; the grid stays empty until the request is granted.
        PermissionUtils.createRequest(this)
            .withPermission(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE)
            .onResult { granted ->
                if (granted){
                    // 加载设备中的视频
                    viewModel.loadVideos()
                }else{
                    // 权限不足回调
                    showPermissionNoGrantedDialog()
                }
            }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any result that is neither Success nor Failure is ignored here.
        viewModel.videos.observe(this){ result ->
            if (result is Result2.Success){
                videosAdapter.addAllAndSubmit(result.data)
            }else if(result is Result2.Failure){
                ToastHelper.showFailure(result)
            }
        }
    }

    /**
     * 权限不足弹框
     */
    private fun showPermissionNoGrantedDialog() {
        // Positive opens the app settings page but leaves this screen open, while negative
        // finishes without setResult, so the caller sees RESULT_CANCELED.
        val dialog = CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.video_select_permission_no_granted))
            .onPositive {
                PermissionUtils.openAppSettings(this)
            }
            .onNegative {
                finish()
            }.setCancelable(true)
            .build()
        dialog.show(supportFragmentManager)
    }

    /**
     * 选择视频回调
     */
    override fun onVideoSelected(video: VideoItem2) {
        // The source is echoed back so the caller can tell which request this result answers.
        val intent = Intent()
        intent.putExtra(KEY_SOURCE, source)
        intent.putExtra(KEY_VIDEO_PATH, video.path)
        intent.putExtra(KEY_VIDEO_URI, video.url)
        setResult(RESULT_OK, intent)
        finish()
    }
}
