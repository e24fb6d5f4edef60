/*
 * Shows one emotion package as a five-column grid and turns taps into a send, a CP or SVIP lock
 * prompt, or an upload request to the parent panel fragment. The package comes from the fragment
 * arguments in onCreate, or later from updateEmotions(pkg), and each update rebuilds the whole
 * item list. initViews registers the two item adapters and sets the lock banner. loadData fills
 * the grid, and observeViewModel watches upload results. A long press opens a popup whose pin and
 * delete buttons send operations to the view model taken from the host activity.
 */
package com.lanlatix.weparty.room.emotion

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import com.lanlatix.weparty.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.emotion.effect.EmotionEffectConfig
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.emotion.data.EmotionAddItemData
import com.lanlatix.weparty.room.emotion.data.EmotionInfoItemData
import com.lanlatix.weparty.room.emotion.data.EmotionItemData
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.room.binding.EmotionOperationBinding
import app.room.binding.EmotionPanelBinding3 as FragmentRoomGameEmotionPackageBinding
import diff.ItemDiffCallback
import diff.RewardListDiffCallback
import app.emotion3.EmotionAddAdapter
import app.emotion3.EmotionInfoAdapter
import app.emotion3.EmotionListener
import activity.intToInt as dpToPx
import activity.setVisible
import popup.Popup
import app.util.resource.ResourceUtil
import app.evneren.MicEmojiStatEvent
import viewmodel.ToastHelper
import web.links.WebUrls

class RoomGameEmotionPackageFragment : BaseFragment(R.layout.fragment_room_game_emotion_package), EmotionListener {

    companion object {
        private const val TAG = "RoomGameEmotionPackageFragment"
        private const val KEY_EMOTION_PACKAGE = "key_emotion_package"
        private const val SPAN_COUNT = 5
        /**
         * The package goes into the arguments bundle rather than a field, so onCreate can read it
         * back when Android recreates the fragment.
         */
        fun newInstance(emotionPackage: EmotionPackage) = RoomGameEmotionPackageFragment()
            .apply {
                val bundle = Bundle()
                bundle.putParcelable(KEY_EMOTION_PACKAGE, emotionPackage)
                arguments = bundle
            }
    }

    /**
     * Stays null until onCreate reads the arguments; every use goes through ?., so a missing
     * package gives an empty grid and a hidden banner.
     */
    private var emotionPackage: EmotionPackage? = null

    private val binding by viewBinding(FragmentRoomGameEmotionPackageBinding::bind)

    private val listAdapter: MultiTypeListAdapter<ItemDiffCallback> by lazyUnsynchronized {
        MultiTypeListAdapter<ItemDiffCallback>(RewardListDiffCallback())
    }

    private val emotionViewModel by lazyUnsynchronized {
        EmotionModule.getViewModel(requireActivity())
    }

    /**
     * Each updateEmotions call replaces this list with a new one instead of changing it in place.
     */
    private var emotions = arrayListOf<EmotionItemData>()

    override fun initViews() {
        super.initViews()
        listAdapter.register(EmotionInfoItemData::class.java, EmotionInfoAdapter(this, false))
        listAdapter.register(EmotionAddItemData::class.java, EmotionAddAdapter(this))
        binding.rvEmotions.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false)
            // See SpacingItemDecoration for how the gap between columns is split.
            addItemDecoration(SpacingItemDecoration())
        }
        // Runs only during view setup; updateEmotions does not call it, so the banner reflects the
        // package present at that point.
        checkEmotionPermission()
    }

    override fun loadData() {
        super.loadData()
        updateEmotions()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any result other than Success, whatever its type, is passed to the failure toast.
        emotionViewModel?.getCustomUploadResult()?.observePending(viewLifecycleOwner, Observer {
            when (it) {
                is Result2.Success -> {
                    onEmotionSendSuccess()
                }
                else -> {
                    ToastHelper.showFailure(it)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emotionPackage = arguments?.getParcelable(KEY_EMOTION_PACKAGE)
    }

    /**
     * Lets a caller switch this page to another package after it has been created.
     */
    fun updateEmotions(emotionPackage: EmotionPackage) {
        this.emotionPackage = emotionPackage
        updateEmotions()
    }

    private fun updateEmotions() {
        // A custom package puts the add tile first, so a package with 3 emotions yields 4 items
        // and the add tile sits at index 0.
        emotions = if (this.emotionPackage?.isCustomEmotionPackage() == true) {
            arrayListOf<EmotionItemData>(EmotionAddItemData)
        } else arrayListOf()
        this.emotionPackage?.emotionList?.let { list ->
            val copyList = list.toList()
            copyList?.forEach {
                emotions.add(EmotionInfoItemData(it))
            }
        }
        // The adapter was built with RewardListDiffCallback, which it uses to compare the old and
        // new items.
        listAdapter.setItems(emotions)
    }

    private fun checkEmotionPermission() {
        emotionPackage?.let {
            // The CP lock is checked first, so when both locks apply only the CP tip and the love
            // house button are shown; the early return also skips the hiding below.
            if (it.cpType && it.cpDisable) {
                binding.tvCpTips.setVisible()
                binding.btnCheck.setVisible()
                binding.tvCpTips.text = ResourceUtil.getString(R.string.room_emotion_cp_lock_tips, it.minCpLevel)
                binding.btnCheck.setClickListener {
                    onCheckCpClick()
                }
                return
            }
            if (it.svipType() && it.svipDisable()) {
                binding.tvCpTips.setVisible()
                binding.btnCheck.setVisible()
                binding.tvCpTips.text = ResourceUtil.getString(R.string.room_svip_lock_tips, it.minSvipLevel)
                binding.btnCheck.setClickListener {
                    onCheckSvipClick()
                }
                return
            }
        }
        // Reached when there is no package or neither lock applies.
        binding.tvCpTips.visibility = View.GONE
        binding.btnCheck.visibility = View.GONE
    }

    private fun onCheckCpClick() {
        Router.createRequest(requireActivity(), "/love_house")
            .putExtra("extra_cp_uid", ProfileModule.getCurrentUid())
            .navigate()
    }

    private fun onCheckSvipClick() {
        // After the fragment is detached, activity is null and the click does nothing.
        val activity = activity ?: return
        Router.createRequest(activity, "/web/full_screen")
            .putStringExtra("extra_url", WebUrls.svipUrl)
            .navigate()
    }

    /**
     * Only a RoomGameEmotionPanelFragment parent is told; under any other parent the success is
     * ignored.
     */
    private fun onEmotionSendSuccess() {
        val parent = parentFragment
        if (parent is RoomGameEmotionPanelFragment) {
            parent.onEmotionSendSuccess()
        }
    }

    override fun onEmotionAddClick() {
        val parent = parentFragment
        if (parent is RoomGameEmotionPanelFragment) {
            parent.onSelectImageUpload()
        }
    }

    override fun onEmotionClick(emotionInfo: EmotionInfo) {
        // The click is reported with the emotion id before the lock checks, so taps on locked
        // emotions are counted too.
        MicEmojiStatEvent(CommonEventValue.Action.BTN_CLICK)
            .apply {
                button.setValue(emotionInfo.id.toString())
            }.report()
        emotionPackage?.let {
            // Unlike the banner, these checks test only the disable flags, not cpType or svipType.
            if (it.cpDisable) {
                ToastHelper.showToast(ResourceUtil.getString(R.string.room_emotion_cp_lock_click_tips, it.minCpLevel))
                return
            }
            if (it.svipDisable()) {
                ToastHelper.showToast(ResourceUtil.getString(R.string.room_svip_lock_tips, it.minSvipLevel))
                return
            }
        }
        // Sending is left to the view model, tagged with the COCOS_GAME scene.
        emotionViewModel?.postSendEmotionEvent(emotionInfo, SendEmotionScene.COCOS_GAME)
    }

    override fun onEmotionLongClick(emotionInfo: EmotionInfo, view: View) {
        val context = context ?: return
        // Declared before the button listeners so their lambdas can dismiss the popup; it is
        // assigned only once the builder below has shown it.
        var popupWindow: Popup? = null
        val emotionBinding = EmotionOperationBinding.inflate(layoutInflater, null, false)
        emotionBinding.emotionEffectView.enqueue(
            EmotionEffectConfig(
                emotionInfo.packageUrl,
                emotionInfo = emotionInfo,
                loopCount = -1
            )
        )
        emotionBinding.ivPinned.setOnClickListener {
            // The popup closes right after the request; the view model handles any change to the
            // list.
            emotionViewModel?.updateEmotionState(emotionInfo, EmotionOp.PINNED.op)
            popupWindow?.dismiss()
        }
        emotionBinding.ivDelete.setOnClickListener {
            emotionViewModel?.updateEmotionState(emotionInfo, EmotionOp.DELETE.op)
            popupWindow?.dismiss()
        }
        // The popup is anchored to the long-pressed cell, with its arrow pointing at that view.
        popupWindow = Popup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setFocusable(true)
            .setContentView(emotionBinding.root).setArrowSize(15.dpToPx(), 8.dpToPx())
            .setBackgroundColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            .setAnimationStyle(0)
            .setElevation(0f)
            .setCornerRadius(12.dpToPx())
            .setShowArrow(true)
            .setShadow(15, 0.25F)
            .setMargin(5.dpToPx(), 0, 5.dpToPx(), 0)
            .show(view)
    }

    /**
     * Half the horizontal space goes on each side of every cell, so neighbours are a full space
     * apart; if 9.dpToPx() is 27, each side gets 13 and the gap is 26 because the division drops
     * the remainder.
     */
    inner class SpacingItemDecoration(
        private val horizontalSpace: Int = 9.dpToPx(),
        private val bottomSpace: Int = 9.dpToPx(),
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Rows get no top offset; only the bottom space separates them vertically.
            outRect.top = 0
            outRect.bottom = bottomSpace
            outRect.left = horizontalSpace / 2
            outRect.right = horizontalSpace / 2
        }
    }
}
