/*
 * Binds incoming emotion messages in a chat list and plays their animated effect. Each ViewHolder
 * keeps the bound MessageItem, and its click and long-press handlers act only on custom emotions.
 * playEffect runs from bindItem and again whenever the holder attaches to the window. Custom
 * emotions go straight to a callback, while others first get their EmotionInfo through the
 * listener's loadEmotionInfo. The callback downloads the emotion, sizes the view and enqueues one
 * or two effect configs. effectReady, reset on bind and on recycle, keeps a repeat call from
 * downloading and queueing again.
 */
package com.lanlatix.weparty.message.sessiondetail

import activity.findBaseActivity
import activity.intToInt as intDp
import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.effect.listener.EffectListener
import app.log.Logger3 as Logger
import app.message.model.MessageItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.effect.EmotionEffectConfig
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.util.MediaPreviewUtil
import kotlinx.coroutines.launch
import message.binding.EmotionInBinding
import view.scope.getOrCreateViewScope

class MessageEmotionInViewBinder :
    MessageItemBaseViewBinder<MessageEmotionInViewBinder.ViewHolder>() {

    /**
     * Inner, so it can reach the binder's listener and helpers such as bindTimeLine and
     * bindAvatar.
     */
    inner class ViewHolder(binding: EmotionInBinding) :
        BindingViewHolder<EmotionInBinding>(binding) {
        /**
         * The handlers set once in init read this at event time, so they stay correct after the
         * holder is rebound to another item.
         */
        private var boundItem: MessageItem? = null
        /**
         * Set true only after a download succeeds and configs are queued; while true, the callback
         * just hides the loading view.
         */
        var effectReady: Boolean = false

        init {
            // Returns false, leaving the event unconsumed, when there is no item, no emotion or
            // the emotion is not custom.
            binding.emotionLayout.setOnLongClickListener {
                val item = boundItem ?: return@setOnLongClickListener false
                val emotion = item.body?.linkContent?.toEmotionInfo() ?: return@setOnLongClickListener false
                if (!emotion.isCustomEmotion) return@setOnLongClickListener false
                listener?.showMessageMenu(binding.emotionLayout, item)
                true
            }

            binding.emotionLayout.setOnClickListener {
                val activity = binding.root.findBaseActivity() ?: return@setOnClickListener
                val item = boundItem ?: return@setOnClickListener
                val emotion = item.body?.linkContent?.toEmotionInfo() ?: return@setOnClickListener
                if (!emotion.isCustomEmotion) return@setOnClickListener
                // The preview gets a single ImageItem from packageUrl, opened at index 0.
                MediaPreviewUtil.openImagePreview(
                    activity,
                    arrayListOf(ImageItem(emotion.packageUrl, 0, 0, true)),
                    0,
                    item.senderUid,
                )
            }
        }

        /**
         * Releases the emotion view's playback; onViewRecycled calls this.
         */
        fun stopEffect() {
            binding.emotionView.release()
        }

        fun bindItem(item: MessageItem) {
            boundItem = item
            bindTimeLine(binding.timeLineText, item.time, adapterPosition)
            bindAvatar(binding.avatar, item.senderUid)
            // Cleared before playing so a reused holder downloads and queues for its new item
            // instead of only hiding the loading view.
            effectReady = false
            playEffect()
        }

        /**
         * Safe to call again on attach: once effectReady is true, a repeat call only toggles the
         * loading view.
         */
        fun playEffect() {
            val item = boundItem ?: return
            val emotionIn = item.body?.linkContent ?: return
            binding.root.getOrCreateViewScope().launch {
            }
            val emotion = emotionIn.toEmotionInfo()
            binding.loadingView.setVisible()
            val callback: (info: EmotionInfo) -> Unit = { info ->
                if (effectReady) {
                    binding.loadingView.setGone()
                } else {
                    binding.root.getOrCreateViewScope().launch {
                        // A null path ends the coroutine with loading still visible and
                        // effectReady false, so the next attach tries again.
                        val path = EmotionModule.downloadEmotion(info)
                            ?: return@launch
                        effectReady = true
                        // Drops anything already queued on the view before the new configs are
                        // enqueued.
                        binding.emotionView.release()
                        binding.loadingView.setGone()
                        val params = binding.emotionView.layoutParams
                        params.apply {
                            // Custom emotions wrap their content, while all others get a fixed
                            // 80dp square.
                            width = if (emotion.isCustomEmotion) {
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                80.intDp()
                            }
                            height = if (emotion.isCustomEmotion) {
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                80.intDp()
                            }
                        }
                        // A resultIndex of 0 counts as no result. For example, 0 queues a plain
                        // play and then the result config, while 3 queues only the result config.
                        val hasResult = emotionIn.resultIndex != 0
                        if (!hasResult) { // Without a result index, queue an extra play of the emotion first
                            val emotionEffectConfig = EmotionEffectConfig(
                                path = path,
                                emotionInfo = info,
                                loopCount = -1,
                                avatarMask = false,
                                resultIgnoreLoopCount = false,
                                callback =
                                object : EffectListener {
                                    override fun onComplete() {
                                    }

                                    override fun onError(errCode: Int) {
                                        Logger.e("tag_message_detail",
                                            "MessageEmotionInViewBinder playEffect error, path:$path, hasResult:$hasResult, errCode:$errCode")
                                    }
                                },
                                width = if (info.isCustomEmotion) 99.intDp() else null,
                                height = if (info.isCustomEmotion) 99.intDp() else null
                            )
                            binding.emotionView.enqueue(emotionEffectConfig)
                        }

                        val emotionEffectConfig = EmotionEffectConfig(
                            path = path,
                            emotionInfo = info,
                            resultIndex = emotionIn.resultIndex,
                            loopCount = -1,
                            avatarMask = false,
                            resultIgnoreLoopCount = emotionIn.resultShowed ?: false,
                            callback =
                                object: EffectListener {
                                    override fun onComplete() {
                                    }

                                    override fun onError(errCode: Int) {
                                        Logger.e("tag_message_detail", "MessageEmotionInViewBinder playEffect error, path:$path, hasResult:$hasResult, errCode:$errCode")
                                    }

                                    // Writes back into the message's link content, so the flag
                                    // survives later binds of the same MessageItem.
                                    override fun onInfiniteLoop() {
                                        super.onInfiniteLoop()
                                        // Remember that the result has been shown
                                        emotionIn.resultShowed = true
                                    }
                                },
                        )
                        binding.emotionView.enqueue(emotionEffectConfig)
                    }
                }
            }
            // Custom emotions already carry their info. Others are looked up by emotionId and
            // resultIndex, and with no listener nothing runs and the loading view stays shown.
            if (emotion.isCustomEmotion) {
                callback.invoke(emotion)
            } else {
                listener?.loadEmotionInfo(emotionIn.emotionId, emotionIn.resultIndex, callback)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Not attached to the parent, because RecyclerView attaches item views itself.
        val binding = EmotionInBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.bindItem(item)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the flag and releasing the view stops a recycled holder from keeping the old
        // animation or skipping the next download.
        holder.effectReady = false
        holder.stopEffect()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Replays when the view comes back on screen; if the effect is already queued, this only
        // hides the loading view.
        holder.playEffect()
    }
}
