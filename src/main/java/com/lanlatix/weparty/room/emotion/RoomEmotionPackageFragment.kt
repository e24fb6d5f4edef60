/*
 * Shows one emotion package as a five-column grid inside a parent RoomEmotionPanelFragment and
 * sends taps to the shared emotion view model. The package and scene travel in the arguments
 * bundle built by newInstance and are read back in onCreate. initViews sets up the grid and the
 * lock banner, and updateEmotions rebuilds the item list from the current package. A tap is
 * logged, blocked by a CP or SVIP lock, and then either reorders or sends the emotion depending on
 * the scene. A long press opens a popup to pin or delete, and upload results are forwarded to the
 * parent.
 */
package com.lanlatix.weparty.room.emotion

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized as unsynchronizedLazy
import app.emotion3.EmotionAddAdapter
import app.emotion3.EmotionInfoAdapter
import app.emotion3.EmotionListener
import app.evneren.MicEmojiStatEvent
import app.room.binding.EmotionOperationBinding
import app.room.binding.EmotionPanelBinding2 as FragmentRoomEmotionPackageBinding
import app.util.resource.ResourceUtil
import activity.intToInt
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import app.util.click.setClickListener as clickWithTrigger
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
import diff.RewardListDiffCallback
import popup.Popup
import viewmodel.ToastHelper
import web.links.WebUrls

class RoomEmotionPackageFragment : BaseFragment(R.layout.fragment_room_emotion_package), EmotionListener {

  private val binding by viewBinding(FragmentRoomEmotionPackageBinding::bind)
  private val listAdapter by unsynchronizedLazy { MultiTypeListAdapter(RewardListDiffCallback()) }
  private val emotionViewModel by unsynchronizedLazy {
    // Resolved from the host activity on first access, so it must not be read before the fragment
    // is attached; the result is nullable, which is why every use goes through a safe call.
    EmotionModule.getEmotionViewModel(requireActivity())
  }

  /**
   * onCreate overwrites this from the arguments, so with no bundle the value becomes 0 rather than
   * this default.
   */
  private var scene: Int = SendEmotionScene.MIC.scene
  private var emotionPackage: EmotionPackage? = null
  /**
   * Replaced with a fresh list on every updateEmotions call rather than cleared in place.
   */
  private var emotions = arrayListOf<EmotionItemData>()

  override fun initViews() {
    super.initViews()
    listAdapter.register(EmotionInfoItemData::class.java, EmotionInfoAdapter(this))
    listAdapter.register(EmotionAddItemData::class.java, EmotionAddAdapter(this))
    binding.emotionsRecycler.apply {
      adapter = listAdapter
      layoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
      addItemDecoration(SpacingItemDecoration())
    }
    checkEmotionPermission()
  }

  override fun loadData() {
    super.loadData()
    updateEmotions()
  }

  override fun observeViewModel() {
    super.observeViewModel()
    // Only a Result.Success reaches the parent panel; any other result is shown as a failure
    // toast.
    emotionViewModel?.getCustomUploadResult()?.observePending(viewLifecycleOwner) {
      if (it is Result.Success) {
        onEmotionSendSuccess()
      } else {
        ToastHelper.showFailure(it)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The key must match the one written in newInstance.
    scene = arguments?.getInt("extra_scene") ?: 0
    emotionPackage = arguments?.getParcelable(KEY_EMOTION_PACKAGE)
  }

  override fun onEmotionAddClick() {
    (parentFragment as? RoomEmotionPanelFragment)?.onSelectImageUpload()
  }

  override fun onEmotionClick(emotionInfo: EmotionInfo) {
    MicEmojiStatEvent(action = CommonEventValue.Action.BTN_CLICK).apply {
      button.setValue(emotionInfo.id.toString())
    }.send()
    // The CP lock is checked before the SVIP lock, so a package locked both ways only shows the CP
    // toast; a missing required level is shown as 0.
    if (emotionPackage?.cpDisable == true) {
      ToastHelper.showToast(
        ResourceUtil.getString(
          R.string.room_emotion_cp_lock_click_tips,
          emotionPackage?.minCpLevel ?: 0
        )
      )
      return
    }
    if (emotionPackage?.svipDisable() == true) {
      ToastHelper.showToast(
        ResourceUtil.getString(
          R.string.room_svip_lock_tips,
          emotionPackage?.minSvipLevel ?: 0
        )
      )
      return
    }
    // MIC and ROOM_CHAT only record the emotion's position for that scene, while COCOS_GAME,
    // SESSION_DETAIL and UNKNOWN post a send event carrying the resolved scene.
    val emotionScene = SendEmotionScene.fromScene(scene)
    when (emotionScene) {
      SendEmotionScene.MIC -> {
        emotionViewModel?.updateEmotionPosition(emotionInfo.id, scene)
      }

      SendEmotionScene.ROOM_CHAT -> {
        emotionViewModel?.updateEmotionPosition(emotionInfo.id, scene)
      }

      SendEmotionScene.COCOS_GAME, SendEmotionScene.SESSION_DETAIL, SendEmotionScene.UNKNOWN -> {
        emotionViewModel?.postSendEmotionEvent(emotionInfo, emotionScene)
      }

      else -> {}
    }
  }

  override fun onEmotionLongClick(emotionInfo: EmotionInfo, view: View) {
    // A null context means the fragment is detached, so no popup is built.
    val context = context ?: return
    // Declared before the layout so the click listeners below can capture it and dismiss the popup
    // once it is assigned further down.
    var popupWindow: Popup? = null
    val layout = EmotionOperationBinding.inflate(layoutInflater, null, false).also {
      it.emotionEffectView.enqueue(
        EmotionEffectConfig(
          path = emotionInfo.packageUrl,
          emotionInfo = emotionInfo,
          loopCount = -1
        )
      )
      it.ivPinned.setOnClickListener {
        emotionViewModel?.updateEmotionState(emotionInfo, EmotionOp.PINNED.op)
        popupWindow?.dismiss()
      }
      it.ivDelete.setOnClickListener {
        emotionViewModel?.updateEmotionState(emotionInfo, EmotionOp.DELETE.op)
        popupWindow?.dismiss()
      }
    }
    popupWindow = Popup(context, -2, -2)
      .setCancelable(true)
      .setContentView(layout.root)
      .setArrowSize(15.intToInt(), 8.intToInt())
      .setBackgroundColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
      .setOffsetX(0)
      .setOffsetY(0)
      .setArrowDirection(1)
      .setCornerRadius(12.intToInt())
      .setShadowEnabled(true)
      .setShadow(15, 0.25f)
      .setMargin(5.intToInt(), 0, 5.intToInt(), 0)
      .show(view)
  }

  /**
   * Lets the parent swap the package after creation; only the grid is rebuilt, so the lock banner
   * keeps reflecting the package present when initViews ran.
   */
  fun updateEmotions(emotionPackage: EmotionPackage) {
    this.emotionPackage = emotionPackage
    updateEmotions()
  }

  private fun updateEmotions() {
    // Custom packages start with the add tile, so a custom package with 3 emotions yields 4 items
    // with the add tile at index 0.
    emotions = if (emotionPackage?.isCustomEmotionPackage() == true) {
      arrayListOf(EmotionAddItemData)
    } else {
      arrayListOf()
    }
    // A null package or list leaves only the add tile, or an empty grid; toList iterates over a
    // snapshot copy of the list.
    emotionPackage?.emotionList?.let { list ->
      list.toList().forEach {
        emotions.add(EmotionInfoItemData(it))
      }
    }
    listAdapter.addAllAndSubmit(emotions)
  }

  private fun checkEmotionPermission() {
    //先判断CP情感包
    if (emotionPackage?.cpType == true && emotionPackage?.cpDisable == true) {
      binding.cpTipsText.setVisible()
      binding.checkButton.setVisible()
      binding.cpTipsText.text =
        ResourceUtil.getString(R.string.room_emotion_cp_lock_tips, emotionPackage?.minCpLevel ?: 0)
      binding.checkButton.clickWithTrigger {
        onCheckCpClick()
      }
    } else if (emotionPackage?.svipType() == true && emotionPackage?.svipDisable() == true) {
      //判断SVIP情感包
      binding.cpTipsText.setVisible()
      binding.checkButton.setVisible()
      binding.cpTipsText.text =
        ResourceUtil.getString(
          R.string.room_svip_lock_tips,
          emotionPackage?.minSvipLevel ?: 0
        )
      binding.checkButton.clickWithTrigger {
        onCheckSvipClick()
      }
    } else {
      // Both views are hidden explicitly so a package with no lock shows no banner.
      binding.cpTipsText.visibility = View.GONE
      binding.checkButton.visibility = View.GONE
    }
  }

  private fun onCheckCpClick() {
    // requireActivity throws if the fragment is detached, unlike the SVIP handler, which returns
    // quietly.
    Router.build(requireActivity(), "/love_house")
      .putLong("extra_cp_uid", ProfileModule.getCurrentUid())
      .navigation()
  }

  private fun onCheckSvipClick() {
    val activity = activity ?: return
    Router.build(activity, "/web/full_screen")
      .putString("extra_url", WebUrls.svipUrl)
      .navigation()
  }

  private fun onEmotionSendSuccess() {
    (parentFragment as? RoomEmotionPanelFragment)?.onEmotionSendSuccess()
  }

  /**
   * Each cell gets half the horizontal spacing on both sides, so neighbours sit the full spacing
   * apart and edge cells get half; with a converted value of 12, each side gets 6. An odd value
   * loses one to integer division.
   */
  inner class SpacingItemDecoration(
    val horizontalSpacing: Int = 6.intToInt(),
    val verticalSpacing: Int = 18.intToInt(),
  ) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      outRect.top = 0
      // Only a bottom gap is added between rows, so the first row sits flush with the top.
      outRect.bottom = verticalSpacing
      outRect.left = horizontalSpacing / 2
      outRect.right = horizontalSpacing / 2
    }
  }

  companion object {
    private const val TAG = "RoomEmotionPackageFragment"
    private const val KEY_EMOTION_PACKAGE = "key_emotion_package"
    /**
     * Column count for the grid layout manager.
     */
    private const val SPAN_COUNT = 5

    /**
     * Writes the same keys that onCreate reads, so callers should use this instead of the
     * constructor to make the package and scene arrive.
     */
    fun newInstance(emotionPackage: EmotionPackage, scene: Int) =
      RoomEmotionPackageFragment().apply {
        arguments = Bundle().apply {
          putParcelable(KEY_EMOTION_PACKAGE, emotionPackage)
          putInt("extra_scene", scene)
        }
      }
  }
}
