/*
 * Room banner adapter that maps each BannerInfo2 item to one of three view holders by its runtime
 * subtype, and defers to the base adapter otherwise. getItemViewType picks the type code,
 * onCreateViewHolder2 inflates the matching binding, and bindData dispatches on the holder class.
 * The world-cup holder switches among three sub-panels by the viewer's support status. Its
 * clickable panels report a click stat event and then open the world-cup URL in a full-screen web
 * page.
 */
package solmedor.adapter

import activity.findBaseActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.binding.ExpertPanelBinding
import app.room.binding.BrileLioActivityBannerBinding
import app.room.binding.ItemRoomActivityBinding
import app.room.binding.WorldCupBannerBinding
import app.session.LocaleManagerHolder
import app.worldcup.data.WorldCupGameInfo
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.operation.roomactivity.data.WorldCupSupportStatus
import com.lanlatix.weparty.room.activity.stat.RoomActivityStatEvent
import commonui.recycler.base.BaseBannerAdapter
import operation.roomactivity.data.BannerInfo2
import operation.roomactivity.data.BrileLioBannerInfo
import operation.roomactivity.data.RoomBannerActivityInfo
import operation.roomactivity.data.WorldCupBannerInfo
import web.links.WebUrls

class WorldCupAdapter(
   operations:List<BannerInfo2>
) : BaseBannerAdapter<BannerInfo2, RecyclerView.ViewHolder>(operations) {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder2; they must stay in step so
     * that each holder receives the item subtype its bind method casts to.
     */
    companion object {
        const val VIEW_TYPE_SUPPORT = 1
        const val VIEW_TYPE_WORLD_CUP = 2
        const val VIEW_TYPE_GUARD_TREASURE = 3
    }

    class WorldCupViewHolder (binding: WorldCupBannerBinding) :
        BindingViewHolder<WorldCupBannerBinding>(binding) {

        /**
         * Hides the quiz panel when there is no game info; otherwise it shows the panel, loads
         * both team flags and wires the go button to the world-cup page.
         */
        private fun bindQuiz(d:ExpertPanelBinding,gameInfo: WorldCupGameInfo?){
            if (gameInfo == null) {
                d.root.visibility = View.GONE
            } else {
                d.root.visibility = View.VISIBLE
                d.team1Flag.setImageUrl(gameInfo.team1Flag)
                d.team2Flag.setImageUrl(gameInfo.team2Flag)
                // findBaseActivity may yield null, and then the click does nothing.
                d.goBtn.setOnClickListener{ v -> v.findBaseActivity()?.let { openWorldCupPage(it) } }
            }
        }

        /**
         * The stat event is reported before routing, tagged with the world-cup page, and the URL
         * travels as the "extra_url" extra of the full-screen web route.
         */
        private fun openWorldCupPage(activity: Activity) {
            RoomActivityStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                page.set(RoomActivityStatEvent.Page.WORLD_CUP)
            }.report()
            Router.createRequest(activity, "/web/full_screen")
                .putExtra("extra_url", WebUrls.worldCupUrl)
                .start()
        }

        /**
         * An item that is not a WorldCupBannerInfo returns at once and leaves the views untouched.
         * Statuses outside the three handled ones also change nothing, so a recycled holder keeps
         * the previous item's panel state.
         */
        @SuppressLint("SetTextI18n")
        fun bindStatus(bannerInfo: BannerInfo2){
            val info = bannerInfo as? WorldCupBannerInfo ?: return
            val isRoomOwner = info.isRoomOwner
            val status = info.supportTeamInfo.status
            when (status) {
                // A supported team shows only the team panel, and hides even that when rank info
                // is missing.
                WorldCupSupportStatus.SUPPORTED_TEAM -> {
                    val s = info.supportTeamInfo
                    val rankInfo = info.rankInfo
                    if (rankInfo == null) {
                        binding.layoutSupportTeam.root.visibility = View.GONE
                    } else {
                        binding.layoutSupportTeam.root.visibility = View.VISIBLE
                        binding.layoutSupportTeam.root.setOnClickListener{ v -> v.findBaseActivity()?.let { openWorldCupPage(it) } }
                        // Only a locale tag equal to the Arabic code picks the Arabic name; a null
                        // locale manager compares as unequal and so falls back to the English
                        // name.
                        val language = LocaleManagerHolder.instance?.languageTag == Language.AR.code
                        binding.layoutSupportTeam.teamName.text = if (language) s.nameAr else s.nameEn
                        binding.layoutSupportTeam.flagIv.setImageUrl(s.flag)
                        // A rank of zero or below hides the rank label.
                        if (rankInfo.talriLix <= 0) {
                            binding.layoutSupportTeam.rankNo.visibility = View.GONE
                        } else {
                            binding.layoutSupportTeam.rankNo.visibility = View.VISIBLE
                            // For example, talriLix 3 shows "NO.3".
                            binding.layoutSupportTeam.rankNo.text = "NO." + rankInfo.talriLix
                        }
                    }
                    binding.layoutWorldCupQuiz.root.visibility = View.GONE
                    binding.layoutToSupportTeam.root.visibility = View.GONE
                }
                // When the viewer cannot yet support a team, only the quiz panel can show, and
                // only if game info exists.
                WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM -> {
                    val d = binding.layoutWorldCupQuiz
                    bindQuiz(d, info.gameInfo)
                    binding.layoutSupportTeam.root.visibility = View.GONE
                    binding.layoutToSupportTeam.root.visibility = View.GONE
                }
                WorldCupSupportStatus.UN_SUPPORT_TEAM -> {
                    binding.layoutSupportTeam.root.visibility = View.GONE
                    // A room owner with no team sees the prompt to pick one, while other users see
                    // the quiz panel instead.
                    if (isRoomOwner) {
                        binding.layoutWorldCupQuiz.root.visibility = View.GONE
                        binding.layoutToSupportTeam.root.visibility = View.VISIBLE
                        binding.layoutToSupportTeam.supportBtn.setOnClickListener{ v -> v.findBaseActivity()?.let { openWorldCupPage(it) } }
                    } else {
                        val d = binding.layoutWorldCupQuiz
                        bindQuiz(d, info.gameInfo)
                        if (info.gameInfo != null) binding.layoutWorldCupQuiz.root.visibility = View.VISIBLE
                        binding.layoutToSupportTeam.root.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }

    class SupportBannerHolder(binding: ItemRoomActivityBinding) :
        BindingViewHolder<ItemRoomActivityBinding>(binding) {

        /**
         * Items of another type are skipped without touching the icon.
         */
        fun bindBannerInfo(bannerInfo: BannerInfo2) {
            val info = bannerInfo as? RoomBannerActivityInfo ?: return
            binding.icon.setImageUrl(info.icon)
        }
    }

    class BannerHolder (binding: BrileLioActivityBannerBinding) :
        BindingViewHolder<BrileLioActivityBannerBinding>(binding) {

        fun bindBannerInfo(bannerInfo: BannerInfo2) {
            val info = bannerInfo as? BrileLioBannerInfo ?: return
            binding.icon.setImageUrl(info.imageUrl)
        }
    }

    /**
     * View types this adapter does not know go to the base adapter's own holder creation.
     */
    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            VIEW_TYPE_SUPPORT -> SupportBannerHolder(ItemRoomActivityBinding.inflate(inflater,parent, false))
            VIEW_TYPE_WORLD_CUP -> WorldCupViewHolder(WorldCupBannerBinding.inflate(inflater, parent, false))
            VIEW_TYPE_GUARD_TREASURE -> BannerHolder(BrileLioActivityBannerBinding.inflate(inflater, parent, false))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches on the holder class; holders created by the base adapter are not bound here.
     */
    override fun bindData(holder: RecyclerView.ViewHolder, data: BannerInfo2, position: Int, size: Int) {
        when(holder) {
            is SupportBannerHolder -> holder.bindBannerInfo(data)
            is WorldCupViewHolder -> holder.bindStatus(data)
            is BannerHolder -> holder.bindBannerInfo(data)
        }
    }

    /**
     * The type comes from the item's runtime class, so a RoomBannerActivityInfo gets
     * VIEW_TYPE_SUPPORT; any other class uses the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val item = getItem(position)) {
            is RoomBannerActivityInfo -> VIEW_TYPE_SUPPORT
            is WorldCupBannerInfo -> VIEW_TYPE_WORLD_CUP
            is BrileLioBannerInfo -> VIEW_TYPE_GUARD_TREASURE
            else -> super.getItemViewType(position)
        }
    }

}
