/*
 * Feeds a banner RecyclerView with game state entrances and picks one of two layouts for each
 * item. getItemViewType reads the type code stored on the entrance. onCreateViewHolder inflates
 * the ZalvoVo layout only for the COCOS_GAME code and the lucky-game layout for any other code.
 * onBindViewHolder then passes the item to the bind method of the matching holder.
 */
package norvedor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.binding.ItemZalvoVoStateEntranceBinding
import app.room.binding.LuckyGameStateEntranceBinding
import app.room.entrance.ZalvoVoStateEntrance
import app.room.entrance.GameStateEntrance
import app.room.entrance.LuckyGameStateEntrance
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.room.game.data.GameStateEntranceType
import commonui.recycler.base.BaseBannerAdapter

class LuckyNorveDorAdapter(
    entrances: List<GameStateEntrance>
) : BaseBannerAdapter<GameStateEntrance, RecyclerView.ViewHolder>(entrances) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any code other than COCOS_GAME, including unknown codes, falls through to the lucky-game
        // layout. The holder class therefore always matches one of the two checks in
        // onBindViewHolder.
        return if (viewType == GameStateEntranceType.COCOS_GAME.type) {
            val binding = ItemZalvoVoStateEntranceBinding.inflate(inflater, parent, false)
            ZalvoVoViewHolder(binding)
        } else {
            val binding = LuckyGameStateEntranceBinding.inflate(inflater, parent, false)
            LuckyGameViewHolder(binding)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: GameStateEntrance,
        position: Int,
        size: Int
    ) {
        // The casts assume entranceType matches the class. A COCOS_GAME entry must be a
        // ZalvoVoStateEntrance and every other entry a LuckyGameStateEntrance, or the cast
        // throws ClassCastException.
        if (holder is ZalvoVoViewHolder) {
            holder.bindZalvoVo(data as ZalvoVoStateEntrance)
        } else if (holder is LuckyGameViewHolder) {
            holder.bindLuckyGame(data as LuckyGameStateEntrance)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the code stored on the entrance, not from its Kotlin class. For
        // example, an entrance whose type is COCOS_GAME gets that code and so a ZalvoVoViewHolder.
        return getItem(position).type.type
    }

    class LuckyGameViewHolder(binding: LuckyGameStateEntranceBinding) :
        BindingViewHolder<LuckyGameStateEntranceBinding>(binding) {

        fun bindLuckyGame(data: LuckyGameStateEntrance) {
            // Only luckyGameType is passed on, and the custom root view's setGame does the
            // rendering.
            binding.rootView.setGame(data.luckyGameType)
        }
    }

    class ZalvoVoViewHolder(binding: ItemZalvoVoStateEntranceBinding) :
        BindingViewHolder<ItemZalvoVoStateEntranceBinding>(binding) {

        fun bindZalvoVo(data: ZalvoVoStateEntrance) {
            // The game, room game info and hub info reach the root view together in a single
            // updateState call.
            binding.rootView.updateState(data.game, data.roomGameInfo, data.gameHubInfo)
        }
    }
}
