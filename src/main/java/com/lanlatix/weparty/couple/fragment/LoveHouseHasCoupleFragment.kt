/*
 * Shows a couple's ring gifts and recent gift records in one four-column grid, and opens a gift
 * panel or a ring preview dialog depending on who is viewing. loadData requests the bless gift
 * list for uid and cpUid, and each result that comes back through blessGiftData rebuilds the whole
 * adapter list and refills the cached ringList that onClickRingPreview hands to the preview
 * dialog. A ring picked through the shared RingViewModel is either equipped or leads to the store.
 * Each successful couple-info result updates the in-use ring id and may play a one-time tip
 * animation. A finished ring purchase from this scene triggers a reload.
 */
package com.lanlatix.weparty.couple.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnMainThread as runOnMain
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleDescAdapter
import com.lanlatix.weparty.couple.adapter.CoupleTextItemAdapter
import com.lanlatix.weparty.couple.adapter.LoveHouseGiftRecodeItemViewBinder
import com.lanlatix.weparty.couple.adapter.RingGiftAdapter
import com.lanlatix.weparty.couple.data.BlessGiftItemData
import com.lanlatix.weparty.couple.data.DiffItem
import com.lanlatix.weparty.couple.data.LoveHouseEmptyData
import com.lanlatix.weparty.couple.data.RingItemData
import com.lanlatix.weparty.couple.data.TitleItemData
import couple.databinding.SendGiftBinding
import com.lanlatix.weparty.couple.local.LoveHouseLocaleService
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.LoveHouseViewModel
import com.lanlatix.weparty.couple.viewmodel.RingViewModel
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.CpUsingRingReq
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.store.data.StoreType
import kotlin.collections.getOrNull
import kotlin.text.contains
import app.couple.callback.RingPreviewCallback
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized as unsafeLazy
import app.couple.adapter.CoupleDiffItemCallback
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import activity.setGone
import activity.setVisible

/**
 * Passes itself to RingGiftAdapter as the RingPreviewCallback, so ring item clicks come back to
 * onClickRingPreview.
 */
class LoveHouseHasCoupleFragment : BaseFragment(R.layout.fragment_love_house_have_couple), RingPreviewCallback {

    private val binding: SendGiftBinding by viewBinding(SendGiftBinding::bind)
    /**
     * These three view models are scoped to the activity and built by CoupleViewModelFactory, so
     * other screens in the same activity share them. This fragment only reads
     * ringPreviewViewModel.ringInfo and never sets it.
     */
    private val loveHouseViewModel: LoveHouseViewModel by activityViewModels { CoupleViewModelFactory() }
    private val coupleViewModel: CoupleViewModel by activityViewModels { CoupleViewModelFactory() }
    private val ringPreviewViewModel: RingViewModel by activityViewModels { CoupleViewModelFactory() }
    /**
     * Built on first use in observeViewModel, without locking, and needs the fragment to be
     * attached because of requireActivity. The result may be null, which is why its lotteryState
     * is read with safe calls.
     */
    private val giftViewModel by unsafeLazy {
        GiftModule.observeGiftState(requireActivity())
    }

    /**
     * cpUid and uid both default to 0 and are compared with the current uid to decide whether the
     * viewer is one of the couple or an outsider.
     */
    var cpUid = 0L

    var uid = 0L

    /**
     * Read only in onClickRingPreview, where it decides whether the owner's preview dialog gets
     * the equip title.
     */
    var status = LoveHouseType.HasCouplePartner.status

    /**
     * Id of the ring in use from the latest successful couple-info result. It is 0 before that
     * result arrives or when no ring is set.
     */
    private var currencyUsingRingId = 0L

    private val listAdapter by lazy { MultiTypeListAdapter<DiffItem>(CoupleDiffItemCallback()) }

    /**
     * Is cleared and refilled only when a result has rings, so a result with an empty ring list
     * leaves the earlier entries in place.
     */
    private val ringList = arrayListOf<RingInfo>()

    override fun initViews() {
        super.initViews()
        listAdapter.register(TitleItemData::class.java, CoupleDescAdapter())
        listAdapter.register(LoveHouseEmptyData::class.java, CoupleTextItemAdapter())
        listAdapter.register(RingItemData::class.java, RingGiftAdapter(this))
        listAdapter.register(BlessGiftItemData::class.java, LoveHouseGiftRecodeItemViewBinder())
        // Rings take one of the four columns; every other item spans the full row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull gives a stale or out-of-range position the full-row span of 4 instead
                // of throwing.
                val item = listAdapter.currentList.getOrNull(position)
                return if (item is RingItemData) {
                    1
                } else {
                    4
                }
            }
        }
        binding.rvAddCoupleList.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            // With no item animator, nothing animates when setItems swaps in a rebuilt list.
            itemAnimator = null
        }
        // The refresh spinner is stopped only when blessGiftData emits again.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        // The whole list comes from one request, so there is nothing to page in.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.ivSendGiftBg.setOnClickListener {
            // If the route yields no dialog, the click does nothing.
            val dialog =
                Router.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment?
            if (dialog != null) {
                val bundle = Bundle()
                // The same scene is checked later on lotteryState, so only purchases made from
                // this panel trigger a reload.
                bundle.putInt("extra_from_scene", FromScene.SCENE_CP_WALL.scene)
                // When the viewer is one member, the gift goes only to the other member. Any other
                // viewer sends it to both members of the couple.
                val uids: LongArray = if (uid == ProfileModule.getCurrentUid()) {
                    longArrayOf(cpUid)
                } else if (cpUid == ProfileModule.getCurrentUid()) {
                    longArrayOf(uid)
                } else {
                    longArrayOf(uid, cpUid)
                }
                bundle.putLongArray("extra_uids", uids)
                dialog.arguments = bundle
                dialog.show(childFragmentManager)
            }
        }
    }

    /**
     * Although it is declared after initViews, the lazy delegate creates the manager on first
     * access inside initViews, using the context at that moment.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
    }

    /**
     * Results are not returned here. They arrive asynchronously through the blessGiftData
     * observer.
     */
    override fun loadData() {
        super.loadData()
        loveHouseViewModel.getCpBlessGiftList(uid, cpUid, StoreGoodType.RING.type)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission rebuilds the list in a fixed order: ring title, rings or an empty row,
        // records title, records or an empty row. For example, 2 rings and 0 records give 5 items
        // with spans 4, 1, 1, 4, 4.
        loveHouseViewModel.blessGiftData.observe(viewLifecycleOwner) { messageOpListener ->
            binding.refreshLayout.finishRefresh()
            val originalList = arrayListOf<DiffItem>()
            originalList.add(
                TitleItemData(
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.common_ring),
                    "",
                    ""
                )
            )

            if (messageOpListener.ringList.isEmpty()) {
                originalList.add(LoveHouseEmptyData(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_srl_footer_nothing)))
            } else {
                ringList.clear()
                messageOpListener.ringList.forEach {
                    originalList.add(RingItemData(it))
                    ringList.add(RingInfo.giftGoodsInfoToRingInfo(it))
                }
            }

            // An outsider sees the bless description under the records title, while either member
            // sees the intimacy description.
            originalList.add(
                if (uid != ProfileModule.getCurrentUid() && cpUid != ProfileModule.getCurrentUid()) {
                    TitleItemData(
                        ResourceUtil.getString(R.string.couple_recent_gift),
                        ResourceUtil.getString(R.string.couple_recent_gift_bless_desc),
                        ""
                    )
                } else {
                    TitleItemData(
                        ResourceUtil.getString(R.string.couple_recent_gift),
                        ResourceUtil.getString(R.string.couple_recent_gift_intimacy_desc),
                        ""
                    )
                }
            )
            if (messageOpListener.blessGiftList.isEmpty()) {
                originalList.add(LoveHouseEmptyData(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_srl_footer_nothing)))
            } else {
                messageOpListener.blessGiftList.forEach {
                    originalList.add(BlessGiftItemData(it))
                }
            }
            // The adapter diffs the rebuilt list with CoupleDiffItemCallback rather than replacing
            // every row.
            listAdapter.setItems(originalList)
        }
        // The owner equips the previewed ring; anyone else is sent to the store.
        (ringPreviewViewModel.ringInfo as PendingLiveData<RingInfo>).observePending(viewLifecycleOwner) {
            if (ProfileModule.getCurrentUid() == uid) {
                // Every pending ring emission attaches a new observer to the result of this update
                // call. On success, the couple info is requested again, and its observer below
                // then refreshes currencyUsingRingId.
                coupleViewModel.updateCpUsingRing(CpUsingRingReq(it.id))
                    .observe(viewLifecycleOwner){
                        if (it is Result.Failure) {
                            ToastHelper.showFailure(it)
                        } else if (it is Result.Success) {
                            coupleViewModel.getCoupleUserInfo(uid)
                        }
                    }
            } else {
                // The cpUid member also reaches this branch, because only a viewer matching uid
                // equips the ring.
                Router.createRequest(requireContext(), "/store")
                    .put("extra_type", StoreType.Love.type)
                    .put("extra_index", 2)
                    .navigate()
            }
        }
        coupleViewModel.getCoupleUserLiveData().observe(viewLifecycleOwner) {
            if (it is Result.Success) {
                // A missing ringGoodsInfo resets the in-use id to 0.
                currencyUsingRingId = it.data.ringGoodsInfo?.id ?: 0L
                // The tip is considered only for married couples, and playSendGiftTip then applies
                // its own per-user checks.
                if (it.data.status == LoveHouseType.IsMarried.status) {
                    playSendGiftTip(it.data)
                }
            }
        }

        // Nothing is observed if the gift state or its lotteryState is null.
        giftViewModel?.lotteryState?.observePending(viewLifecycleOwner) {
            if (it.fromScene != FromScene.SCENE_CP_WALL.scene) return@observePending
            // Only ring purchases reload the list, so a newly bought ring shows up in the grid.
            if (StoreGoodType.fromType(it.goodsType) == StoreGoodType.RING) {
                loadData()
            }
        }
    }

    /**
     * intimacyId is split on runs of non-digits before the uid check. For example, "12,34" becomes
     * ["12", "34"], so a viewer with uid 34 never sees the tip.
     */
    private fun playSendGiftTip(user: CoupleUserInfo) {
        // The tip shows only when the viewer's uid is not among intimacyId's uids and this couple
        // user has not seen the tip before. The user is saved before the animation starts, so a
        // later emission never replays the tip.
        if (user.intimacyId.split(Regex("\\D+")).contains(ProfileModule.getCurrentUid().toString()).not()
            && LoveHouseLocaleService.containsGiftTipUser(user.uid).not()
        ) {
            LoveHouseLocaleService.saveSendGiftTipUser(user.uid)
            binding.tvSendGiftTip.setVisible()
            // AnimatorSet.setDuration applies to each child, so the -10 bounce and then the +10
            // bounce each take 2500 ms, about 5 seconds in total.
            val animatorSet = AnimatorSet()
            val animator1 =
                ObjectAnimator.ofFloat(
                    binding.tvSendGiftTip, "translationY",
                    0.0f, 10.0f, 0.0f
                )
            val animator2 =
                ObjectAnimator.ofFloat(
                    binding.tvSendGiftTip, "translationY",
                    0.0f, -10.0f, 0.0f
                )
            animator2.repeatMode = ValueAnimator.REVERSE
            animatorSet.duration = 2500
            animatorSet.playSequentially(animator2, animator1)
            // The listener is added right after start, but the set runs on later frames, so the
            // end callback is still delivered.
            animatorSet.start()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The tip hides only while the fragment is still active, because the view may
                    // be gone when the animation ends about 5 seconds later.
                    runOnMain {
                        if (!isFragmentActive) return@runOnMain
                        binding.tvSendGiftTip.setGone()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * Every branch opens the same ring preview route with the clicked ring and the cached
     * ringList, and differs only in the extras. The married owner also gets the in-use ring id and
     * an equip title, an outsider gets a buy title, and the unmarried owner and the cpUid member
     * get neither. A null dialog means nothing opens.
     */
    override fun onClickRingPreview(ringInfo: GiftGoodsInfo){
        val ring = RingInfo.giftGoodsInfoToRingInfo(ringInfo)
        if (ProfileModule.getCurrentUid() == uid) {
            if (LoveHouseType.isMarryStatus(status)) {
                val dialog =
                    Router.createInstanceByPath("/couple_ring_view") as BaseDialogFragment?
                if (dialog != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("RingViewRingInfo", ring)
                    bundle.putLong("RingViewCurrencyCpUsingRingId", currencyUsingRingId)
                    // This is the ring list cached from the latest non-empty result, not the list
                    // currently shown in the adapter.
                    bundle.putParcelableArrayList("RingViewRingList", ringList)
                    bundle.putString("RingViewBottomTitle", ResourceUtil.getString(com.lanlatix.weparty.R.string.equip_medal))
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager)
                }
            } else {
                val dialog =
                    Router.createInstanceByPath("/couple_ring_view") as BaseDialogFragment?
                if (dialog != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("RingViewRingInfo", ring)
                    bundle.putParcelableArrayList("RingViewRingList", ringList)
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager)
                }
            }
        } else if (ProfileModule.getCurrentUid() == cpUid) {
            val dialog =
                Router.createInstanceByPath("/couple_ring_view") as BaseDialogFragment?
            if (dialog != null) {
                val bundle = Bundle()
                bundle.putParcelable("RingViewRingInfo", ring)
                bundle.putParcelableArrayList("RingViewRingList", ringList)
                dialog.arguments = bundle
                dialog.show(childFragmentManager)
            }
        } else {
            val dialog =
                Router.createInstanceByPath("/couple_ring_view") as BaseDialogFragment?
            if (dialog != null) {
                val bundle = Bundle()
                bundle.putParcelable("RingViewRingInfo", ring)
                bundle.putParcelableArrayList("RingViewRingList", ringList)
                bundle.putString("RingViewBottomTitle", ResourceUtil.getString(com.lanlatix.weparty.R.string.store_buy))
                dialog.arguments = bundle
                dialog.show(childFragmentManager)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router.inject runs in onCreate, before initViews and observeViewModel read uid, cpUid or
        // status.
        Router.inject(this)
    }
}
