/*
 * Shows one page of emotions as a five-column grid and sends the tapped one to the room.
 * newInstance packs the list and scene into arguments, onCreate unpacks them, and initViews hands
 * the list to the adapter. A click logs a click event and asks the emotion view model to send.
 * observeViewModel then reports a success to the enclosing RoomEmotionPackageFragment and passes
 * any other result to handleError.
 */
package com.lanlatix.weparty.room.emotion

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.SendEmotionScene
import app.common.data.Result2 as ApiResult
import core.createLazy
import databinding.FragmentEmotionPageBinding
import emotionbinder.EmotionItemViewBinder
import emotionlist.EmotionItemCallback
import emotionmodule.EmotionModule
import errorhandling.handleError
import stats.StatisticsEvent

class RoomEmotionPageFragment : BaseFragment(R.layout.fragment_emotion_page), EmotionItemViewBinder.Listener {
    /**
     * Stays null until onCreate reads arguments, and stays null if no list was given, which leaves
     * the grid empty.
     */
    private var emotionsList: ArrayList<EmotionInfo>? = null
    private val binding: FragmentEmotionPageBinding by viewBinding(FragmentEmotionPageBinding::bind)
    private val listAdapter: MultiTypeListAdapter<EmotionInfo> by createLazy {
        MultiTypeListAdapter(EmotionItemCallback())
    }
    /**
     * onCreate always overwrites this value. A missing arguments bundle or a missing key yields 0,
     * not this initial value.
     */
    private var scene: Int = SendEmotionScene.MIC.scene
    private val emotionViewModel by createLazy { EmotionModule.getEmotionViewModel(this) }

    companion object{
        private const val KEY_EMOTION_LIST = "key_emotion_list"
        fun newInstance(emotionList: ArrayList<EmotionInfo>, scene: Int): RoomEmotionPageFragment {
            return RoomEmotionPageFragment().apply {
                val bundle = Bundle()
                bundle.putParcelableArrayList(KEY_EMOTION_LIST, emotionList)
                // onCreate reads back the same literal key, so both places must change together.
                bundle.putInt("extra_scene",scene)
                arguments = bundle
            }
        }
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(EmotionInfo::class.java, EmotionItemViewBinder(this))
        with(binding.recyclerView) {
            adapter = listAdapter
            layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        }
        emotionsList?.let {
            listAdapter.submitItems(it)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // If the view model is null, no result is observed. A success is forwarded only when the
        // parent fragment is a RoomEmotionPackageFragment.
        emotionViewModel?.sendResult()?.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                // 发送成功
                (parentFragment as? RoomEmotionPackageFragment)?.onEmotionSendSuccess()
            } else {
                result.handleError()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emotionsList = arguments?.getParcelableArrayList(KEY_EMOTION_LIST)
        scene = arguments?.getInt("extra_scene") ?: 0
    }

    override fun onEmotionClick(emotionInfo: EmotionInfo) {
        val event = StatisticsEvent(CommonEventValue.Action.BTN_CLICK)
        event.params().value(emotionInfo.id.toString())
        event.send()
        // The stats event goes out before the view model null check, so it fires even when no
        // emotion is sent.
        emotionViewModel?.sendEmotion(emotionInfo.id,scene)
    }
}
