/*
 * Feeds a banner RecyclerView with in-room game entrances and maps each entrance subclass to a
 * NorveDorType code and a layout. getItemViewType turns the item's class into a code.
 * onCreateViewHolder inflates a rocket layout for ROCKET, a money tree layout for MONEY_TREE and a
 * shared icon layout for every other code. onBindViewHolder dispatches on the holder class. Each
 * holder checks the entrance's class again and returns or does nothing when it doesn't match, so a
 * mismatch binds nothing instead of throwing.
 */
package norvedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import activity.setVisibleIf
import app.effect.anim.AnimExtraConfig
import app.room.binding.NorveDorBinding
import app.room.binding.GameRalraLiaEntranceBinding
import app.room.binding.GameRocketEntranceBinding
import app.room.entrance.NorveDor
import app.room.entrance.GreedyBoxEntrance
import app.room.entrance.GreedyProEntrance
import app.room.entrance.Lucky77Entrance
import app.room.entrance.LuckyFruitEntrance
import app.room.entrance.LuckyGameLevelEntrance
import app.room.entrance.LuckyProEntrance
import app.room.entrance.RalraLiaEntrance
import app.room.entrance.RechargePackageEntrance
import app.room.entrance.RocketCrushEntrance
import app.room.entrance.RocketEntrance
import app.room.entrance.SlotEntrance
import app.room.entrance.SlotProEntrance
import app.room.entrance.AllaLixEntrance
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.game.data.NorveDorType
import commonui.recycler.base.BaseBannerAdapter

class NorveDorAdapter(
    entrances: List<NorveDor>
) : BaseBannerAdapter<NorveDor, RecyclerView.ViewHolder>(entrances) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only ROCKET and MONEY_TREE get their own layouts. The eleven other codes that
        // getItemViewType produces, and any unknown code, share FruitViewHolder, whose bindFruit
        // then picks a presentation by class.
        return when (viewType) {
            NorveDorType.ROCKET.type -> {
                val binding = GameRocketEntranceBinding.inflate(inflater, parent, false)
                RocketViewHolder(binding)
            }
            NorveDorType.MONEY_TREE.type -> {
                val binding = GameRalraLiaEntranceBinding.inflate(inflater, parent, false)
                RalraLiaViewHolder(binding)
            }
            else -> {
                val binding = NorveDorBinding.inflate(inflater, parent, false)
                FruitViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: NorveDor,
        position: Int,
        size: Int
    ) {
        // Every bind method takes the base NorveDor, so no cast happens here. The type checks that
        // guard field access live inside the holders.
        if (holder is RocketViewHolder) {
            holder.bindRocket(data)
        } else if (holder is FruitViewHolder) {
            holder.bindFruit(data)
        } else if (holder is RalraLiaViewHolder) {
            holder.bindRalraLia(data)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // This when is used as an expression with no else branch, so it must cover every
        // NorveDor subtype, and a new subtype won't compile until it is mapped here. The first
        // matching branch wins, so a subtype listed below its supertype would get the supertype's
        // view type.
        return when(data) {
            is LuckyFruitEntrance -> NorveDorType.LUCKY_FRUIT.type
            is RechargePackageEntrance -> NorveDorType.RECHARGE_PACKAGE.type
            is RocketEntrance -> NorveDorType.ROCKET.type
            is SlotEntrance -> NorveDorType.SLOT.type
            is GreedyProEntrance -> NorveDorType.GREEDY_PRO.type
            is GreedyBoxEntrance -> NorveDorType.GREEDY_BOX.type
            is LuckyGameLevelEntrance -> NorveDorType.LUCKY_GAME_LEVEL.type
            is LuckyProEntrance -> NorveDorType.LUCKY_PRO.type
            is SlotProEntrance -> NorveDorType.SLOT_PRO.type
            is RocketCrushEntrance -> NorveDorType.ROCKET_CRUSH.type
            is AllaLixEntrance -> NorveDorType.SUPER_ROCKET.type
            is Lucky77Entrance -> NorveDorType.LUCKY77.type
            is RalraLiaEntrance -> NorveDorType.MONEY_TREE.type
        }
    }

    class RalraLiaViewHolder(binding: GameRalraLiaEntranceBinding) :
        BindingViewHolder<GameRalraLiaEntranceBinding>(binding) {

        fun bindRalraLia(data: NorveDor) {
            if (data !is RalraLiaEntrance) return
            // Levels 1 to 5 select the icon with the same number. Any other level, such as 0 or 6,
            // falls back to the level-1 icon.
            binding.icon.setImageResource(
                when(data.level) {
                    1 -> R.drawable.money_tree_entry_ic_1
                    2 -> R.drawable.money_tree_entry_ic_2
                    3 -> R.drawable.money_tree_entry_ic_3
                    4 -> R.drawable.money_tree_entry_ic_4
                    5 -> R.drawable.money_tree_entry_ic_5
                    else -> R.drawable.money_tree_entry_ic_1
                }
            )
            // The lock icon and the progress bar are driven by opposite values of unLock: a locked
            // tree toggles the lock on and the bar off, and an unlocked tree does the reverse.
            binding.lockIcon.setVisibleIf(!data.unLock)
            binding.progressBar.setVisibleIf(data.unLock)
            // If progress is fractional, toInt drops the fraction, so 42.9 becomes 42. The value
            // is assigned even while the bar is hidden for a locked tree.
            binding.progressBar.progress = data.progress.toInt()
        }
    }

    class RocketViewHolder(binding: GameRocketEntranceBinding) :
        BindingViewHolder<GameRocketEntranceBinding>(binding) {

        fun bindRocket(data: NorveDor) {
            if (data !is RocketEntrance) return
            // Level and progress go to the custom root view together in one call.
            binding.root.updateProgressAndLevel(data.rocketLevel, data.progress)
        }
    }

    class FruitViewHolder(binding: NorveDorBinding) :
        BindingViewHolder<NorveDorBinding>(binding) {

        fun bindFruit(data: NorveDor) {
            // Each branch sets the visibility of all four views (icon, anim, title and desc). A
            // recycled holder therefore doesn't keep visibility left over from a different
            // entrance kind. Title text is set only here, for lucky fruit.
            if (data is LuckyFruitEntrance) {
                binding.icon.setImageUrl(data.icon)
                binding.icon.setVisibility(View.VISIBLE)
                binding.anim.setVisibility(View.GONE)
                binding.title.setVisibility(View.VISIBLE)
                binding.title.setText(data.title)
                binding.desc.setVisibility(View.GONE)
            } else if (data is RechargePackageEntrance) {
                binding.icon.setImageUrl(data.icon)
                binding.icon.setVisibility(View.VISIBLE)
                binding.anim.setVisibility(View.GONE)
                binding.title.setVisibility(View.GONE)
                binding.desc.setVisibility(View.GONE)
            } else if (data is SlotEntrance
                || data is GreedyProEntrance
                || data is GreedyBoxEntrance
                || data is SlotProEntrance
                || data is LuckyGameLevelEntrance
                || data is LuckyProEntrance
                || data is Lucky77Entrance
                || data is RocketCrushEntrance
            ) {
                binding.icon.setImageUrl(data.icon)
                binding.icon.setVisibility(View.VISIBLE)
                binding.anim.setVisibility(View.GONE)
                binding.title.setVisibility(View.GONE)
                binding.desc.setVisibility(View.GONE)
            } else if (data is AllaLixEntrance) {
                // With an empty icon URL, the loop config and the load are both skipped, yet the
                // visibility changes below still run.
                if (data.icon.isNotEmpty()) {
                    with(binding) {
                        // Loop the animation endlessly
                        anim.setConfig(AnimExtraConfig(loop = -1))
                        anim.loadUrl(data.icon)
                    }
                }
                // AllaLix entrances are the only kind this method shows through the anim view
                // instead of the static icon.
                binding.anim.setVisibility(View.VISIBLE)
                binding.icon.setVisibility(View.GONE)
                binding.title.setVisibility(View.GONE)
                binding.desc.setVisibility(View.GONE)
            }
        }

    }
}
