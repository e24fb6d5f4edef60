/*
 * Binds game-center entrances and keeps each row's download view in step with a per-game LiveData
 * from the shared gameObservers map. A holder remembers its bound game and at most one observer.
 * Binding, attaching and detaching add or remove that observer, so a row observes only while it is
 * on screen and only for the game it currently shows. Observers are tied to viewLifecycleOwner, so
 * LiveData also stops delivering when that owner is destroyed. Taps go straight to the
 * GameClickListener with the game and type.
 */
package com.lanlatix.weparty.room.playcenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.playcenter.getPlayCenterIcon
import app.playcenter.getPlayCenterTitle
import app.room.binding.GameCenterEntranceBinding
import app.calnenor.RoomGameCenterEntrance
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.game.data.GameHubItemInfo

internal class PlayCenterGameAdapter(
    val listener: GameClickListener,
    private val gameObservers: HashMap<Game, LiveData<GameHubItemInfo?>>,
    private val viewLifecycleOwner: LifecycleOwner
) : MultiTypeItemBinder<RoomGameCenterEntrance, PlayCenterGameAdapter.PlayCenterGameHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlayCenterGameHolder {
        return PlayCenterGameHolder(GameCenterEntranceBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: PlayCenterGameHolder, item: RoomGameCenterEntrance) {
        // The recycled holder may still observe the game it showed before; removing that observer
        // first keeps the old LiveData from writing another game's state into this row.
        val previousObserver = holder.observer
        val previousGame = holder.game
        if (previousObserver != null && previousGame != null) {
            gameObservers.get(previousGame)?.removeObserver(previousObserver)
        }
        holder.observer = null
        holder.bind(item)
        // A holder rebound while already on screen gets no new attach callback, so it subscribes
        // here; off-screen holders wait for onViewAttachedToWindow.
        if (holder.itemView.isAttachedToWindow) {
            val game = holder.game ?: return
            val gameLiveData = gameObservers.get(game) ?: return
            val observer = Observer<GameHubItemInfo?> {
                onGameDataChanged(holder, game, it)
            }.also { holder.observer = it }
            // LiveData hands an active observer the current value if one is set, so the download
            // view is refreshed right away.
            gameLiveData.observe(viewLifecycleOwner, observer)
        }
    }

    override fun onViewAttachedToWindow(holder: PlayCenterGameHolder) {
        super.onViewAttachedToWindow(holder)
        val game = holder.game ?: return
        val gameLiveData = gameObservers.get(game) ?: return
        // Reuse the holder's observer so it can be removed again on detach
        val observer = holder.observer ?: Observer<GameHubItemInfo?> {
            onGameDataChanged(holder, game, it)
        }.also { holder.observer = it }
        gameLiveData.observe(viewLifecycleOwner, observer)
    }

    override fun onViewDetachedFromWindow(holder: PlayCenterGameHolder) {
        super.onViewDetachedFromWindow(holder)
        // A holder without a game never subscribed, so there is nothing to remove.
        val game = holder.game ?: return
        val gameLiveData = gameObservers.get(game)
        val observer = holder.observer
        if (observer != null && gameLiveData != null) {
            gameLiveData.removeObserver(observer)
        }
        // Only the observer is cleared, so a later attach observes the bound game again.
        holder.observer = null
    }

    private fun onGameDataChanged(holder: PlayCenterGameHolder, game: Game, info: GameHubItemInfo?) {
        holder.binding.downloadView.updateDownloadState(info, game)
    }

    inner class PlayCenterGameHolder(
        binding: GameCenterEntranceBinding
    ) : BindingViewHolder<GameCenterEntranceBinding>(binding) {

        /**
         * Observer currently registered for game; null before the first attach, after detach, and
         * at the start of each bind.
         */
        var observer: Observer<GameHubItemInfo?>? = null
        /**
         * Game from the last bind; it is the key into gameObservers for both subscribing and
         * unsubscribing.
         */
        var game: Game? = null

        fun bind(data: RoomGameCenterEntrance) {
            game = data.game
            binding.entranceImage.setImageResource(data.type.getPlayCenterIcon())
            binding.entranceText.text = ResourceUtil.getString(data.type.getPlayCenterTitle())
            binding.root.setOnClickListener {
                listener.onGameClick(data.game, data.type)
            }
        }
    }
}
