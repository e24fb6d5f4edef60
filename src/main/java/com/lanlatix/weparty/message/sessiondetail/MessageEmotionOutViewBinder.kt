package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.dp
import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import app.effect.listener.EffectListener
import app.log.Logger3
import app.message.model.MessageItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.effect.EmotionEffectConfig
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.util.MediaPreviewUtil
import kotlinx.coroutines.launch
import message.binding.ItemMessageEmotionOutBinding
import view.scope.getOrCreateViewScope

/**
 * 我发送的表情消息显示
 */
class MessageEmotionOutViewBinder : MessageItemBaseViewBinder<MessageEmotionOutViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemMessageEmotionOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.bindData(item)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The flag is reset before the release so that the next attach or bind can start playback
        // again; if it stayed true, the info callback would only hide the loading view.
        holder.effectPlaying = false
        holder.stopEffect()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // This replays from the holder's stored item, so a holder that has never been bound
        // returns early inside playEffect.
        holder.playEffect()
    }

    inner class ViewHolder(
        binding: ItemMessageEmotionOutBinding
    ) : BindingViewHolder<ItemMessageEmotionOutBinding>(binding) {

        /**
         * The item stays null until the first bind. The click listeners read it when the event
         * fires, so a recycled holder always acts on the item it currently shows.
         */
        private var item: MessageItem? = null

        /**
         * The flag becomes true only after a coroutine has loaded an effect path. While it is
         * true, the info callback hides the loading view instead of launching another load.
         */
        var effectPlaying = false

        init {
            // The handler returns true, consuming the event, only for a custom emotion, and it
            // does so even when listener is null. Every other case returns false, so the long
            // press passes on.
            binding.emotionLayout.setOnLongClickListener {
                val item = this.item
                if (item != null) {
                    val linkContent = item.body?.linkContent
                    val emotionInfo = linkContent?.toEmotionInfo()
                    if (emotionInfo != null) {
                        if (!emotionInfo.isCustomEmotion) {
                            // 非自定义表情不允许操作
                            return@setOnLongClickListener false
                        }
                        // 长按显示消息菜单
                        listener?.showMessageMenu(binding.emotionLayout, item)
                        return@setOnLongClickListener true
                    }
                }
                false
            }
            binding.emotionLayout.setOnClickListener {
                // Without a base activity found from the root view there is nothing to host the
                // preview, so the tap does nothing.
                val baseActivity = binding.root.findBaseActivity() ?: return@setOnClickListener
                val item = this.item ?: return@setOnClickListener
                val linkContent = item.body?.linkContent
                val emotionInfo = linkContent?.toEmotionInfo()
                if (emotionInfo != null) {
                    if (!emotionInfo.isCustomEmotion) {
                        // 非自定义表情不允许操作
                        return@setOnClickListener
                    }
                    // The preview shows a one-item list built from the emotion's packageUrl, with
                    // gif zoom turned on.
                    val imageItem = ImageItem(url = emotionInfo.packageUrl, zoomGif = true)
                    MediaPreviewUtil.openImagePreview(
                        activity = baseActivity,
                        imageList = arrayListOf(imageItem),
                        ownerUid = ProfileModule.getCurrentUid()
                    )
                }
            }
        }

        fun stopEffect() {
            binding.emotionView.release()
        }

        fun bindData(item: MessageItem) {
            // The item is stored before anything else because playEffect and the click handlers
            // read it from this field.
            this.item = item
            // 消息间隔时间提示
            bindTimeLine(binding.timeText, item.timestamp, adapterPosition)
            // 自己的头像
            bindAvatar(binding.avatar, ProfileModule.getCurrentUid())
            // The flag is cleared so that a recycled holder replays for its new item even if the
            // previous item's effect was still marked as playing.
            effectPlaying = false
            playEffect()
        }

        fun playEffect() {
            val item = this.item ?: return
            val body = item.body ?: return
            val linkContent = body.linkContent ?: return
            val emotionInfo = linkContent.toEmotionInfo()
            // The loading view shows until a coroutine loads a path, or until the callback finds
            // an effect already playing.
            binding.loadingView.setVisible()

            val emotionInfoCallback: (EmotionInfo) -> Unit = { info ->
                // 已在播放时不重复播放
                if (effectPlaying) {
                    binding.loadingView.setGone()
                } else {
                    binding.root.getOrCreateViewScope().launch {
                        // 加载特效资源
                        val effectPath = EmotionModule.loadEffectPath(info) ?: return@launch
                        effectPlaying = true
                        // The view is released before anything is enqueued, so effects queued for
                        // an earlier bind or attach are dropped and do not play ahead of this one.
                        binding.emotionView.release()
                        binding.loadingView.setGone()

                        // Custom emotions use wrap_content in both directions, and all others use
                        // a fixed 80.dp square.
                        val layoutParams = binding.emotionView.layoutParams
                        layoutParams.width = if (emotionInfo.isCustomEmotion) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            80.dp
                        }
                        layoutParams.height = if (emotionInfo.isCustomEmotion) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            80.dp
                        }
                        // 没有结果时先播放点击特效
                        val hasResult = linkContent.resultIndex != 0
                        if (!hasResult) {
                            // The values named oneClickEarlyEndTime and oneClickLastFrame are
                            // passed as width and height: 99.dp for a custom emotion and null for
                            // any other.
                            val oneClickEarlyEndTime = if (info.isCustomEmotion) 99.dp else null
                            val oneClickLastFrame = if (info.isCustomEmotion) 99.dp else null
                            // The click effect is queued first, so when there is no result it
                            // plays before the result config that follows.
                            binding.emotionView.enqueue(
                                EmotionEffectConfig(
                                    path = effectPath,
                                    emotionInfo = info,
                                    loopCount = -1,
                                    avatarMask = false,
                                    resultIgnoreLoopCount = false,
                                    callback = object : EffectListener {
                                        override fun onComplete() {
                                        }

                                        override fun onError(errCode: Int) {
                                            Logger3.error(
                                                "tag_message_detail",
                                                "MessageEmotionOutViewBinder playEffect error, errCode:$errCode, path:$effectPath, hasResult:$hasResult"
                                            )
                                        }
                                    },
                                    width = oneClickEarlyEndTime,
                                    height = oneClickLastFrame
                                )
                            )
                        }
                        // 播放结果
                        binding.emotionView.enqueue(
                            EmotionEffectConfig(
                                path = effectPath,
                                emotionInfo = info,
                                resultIndex = linkContent.resultIndex,
                                loopCount = -1,
                                avatarMask = false,
                                resultIgnoreLoopCount = linkContent.resultShowed ?: false,
                                callback = object : EffectListener {
                                    override fun onComplete() {
                                    }

                                    override fun onError(errCode: Int) {
                                        Logger3.error(
                                            "tag_message_detail",
                                            "MessageEmotionOutViewBinder playEffect error, path:$effectPath, hasResult:$hasResult, errCode:$errCode"
                                        )
                                    }

                                    override fun onInfiniteLoop() {
                                        super.onInfiniteLoop()
                                        // Marking the result as shown makes later replays of the
                                        // same item pass resultIgnoreLoopCount = true.
                                        linkContent.resultShowed = true
                                    }
                                }
                            )
                        )
                    }
                }
            }

            // A custom emotion already carries its info, so the callback runs at once. Other
            // emotions rely on the listener to supply the info for the emotionId and resultIndex,
            // and the callback runs only when it does.
            if (emotionInfo.isCustomEmotion) {
                emotionInfoCallback(emotionInfo)
            } else {
                listener?.loadEmotionInfo(linkContent.emotionId, linkContent.resultIndex, emotionInfoCallback)
            }
        }
    }

}
