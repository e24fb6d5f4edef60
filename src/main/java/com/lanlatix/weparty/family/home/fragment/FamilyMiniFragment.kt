/*
 * Shows a bottom sheet summary of one family, chosen by familyId, with a join button and a
 * horizontal list that holds either medals or friends. loadData fetches the family info and
 * today's daily rank, and observes both results against the view lifecycle. showFamilyInfo is the
 * shared rendering step for both the initial load and a successful join, so the button and list
 * follow the latest isJoined value. Medal taps come back through FamilyEventListener and open a
 * medal dialog. familyId should be set before data loads, because each request reads it.
 */
package com.lanlatix.weparty.family.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.adapter.FamilyMedalAdapter
import family.adapter.FriendAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.family.R
import app.family.databinding.FamilyRankHeaderBinding
import com.lanlatix.weparty.family.detail.dialog.FamilyMedalDialog
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.weparty.module.family.data.FamilyAttr
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.family.data.FamilyMedal
import com.lanlatix.weparty.family.data.FriendInfo
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized as lazyUnsynchronize
import app.ui.decoration.EdgeSpacingDecoration
import family.viewmodel.FamilyViewModelFactory
import family.events.FamilyEventListener
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class FamilyMiniFragment : BottomDialogFragment(R.layout.fragment_family_mini), FamilyEventListener {

    private val binding by viewBinding(FamilyRankHeaderBinding::bind)

    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> {
        FamilyViewModelFactory()
    }

    private val familyManageViewModel by viewModels<FamilyManageViewModel> {
        FamilyViewModelFactory()
    }

    private val familyRankViewModel by viewModels<FamilyRankViewModel> {
        FamilyViewModelFactory()
    }

    /**
     * Public so the caller can assign the target family; if nothing sets it, the default 0 goes
     * unchanged into the requests and navigation.
     */
    var familyId = 0L

    /**
     * One adapter serves both medal and friend rows, so showFamilyInfo can swap lists without
     * replacing the adapter.
     */
    private val adapter by lazyUnsynchronize {
        DefaultListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()

        binding.medalsList.addItemDecoration(EdgeSpacingDecoration(0f, 0f ,0f))
        binding.medalsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Medal rows get this fragment as their listener, which is how taps reach
        // onFamilyMedalClick; friend rows get no callback.
        adapter.register(FamilyMedal::class.java, FamilyMedalAdapter(this))
        adapter.register(FriendInfo::class.java, FriendAdapter())

        binding.medalsList.adapter = adapter

        binding.joinBtn.setOnClickListener {
            joinFamily()
        }

        // Tapping the cover opens the full family home page for the same familyId; when activity
        // is null the fragment is detached, so the tap does nothing.
        binding.coverIv.setOnClickListener {
            activity?.let {
                Router.createRequest(it, "/family/home")
                    .putLong("family_id", familyId)
                    .navigate()
            }
        }
    }

    private fun joinFamily() {
        // Each tap starts a new join request and a new observer. On success the returned info is
        // rendered again, which disables the button and switches the list to friends. If data is
        // null, only the toast appears.
        familyManageViewModel.joinFamily(familyId).observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataResource.Success -> {
                    // 显示加入成功
                    ToastHelper.showToastRes(R.string.family_join_success)
                    result.data?.let {
                        showFamilyInfo(it)
                    }
                }
                is DataResource.Failure -> ToastHelper.showFailure(result)
                else -> {}
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // 获取家族信息
        val attrList = listOf(
            FamilyAttr.BASIC.attr,
            FamilyAttr.MEMBER_NUM.attr,
            FamilyAttr.MEDAL.attr,
            FamilyAttr.FRIEND.attr,
        )
        // attrList names the parts of the family to fetch. MEDAL and FRIEND are both included
        // because showFamilyInfo may show either list, depending on isJoined.
        familyInfoViewModel.getFamilyInfo(familyId, attrList).observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataResource.Success -> {
                    // 显示家族信息
                    showFamilyInfo(result.data)
                }

                is DataResource.Failure -> ToastHelper.showFailure(result)
                else -> {}
            }
        }

        // The date string comes from the device clock at load time, so a load on a later day
        // queries that day's rank.
        val date = DateUtils2.formatDate(System.currentTimeMillis())
        familyRankViewModel.getFamilyDailyRank(date, familyId, 1).observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataResource.Success -> {
                    // Only the first rankList entry is shown, as the top family, and an empty list
                    // hides that block. Its click opens that family's home using info.familyId,
                    // not this sheet's familyId.
                    result.data.rankList.let {
                        if (it.isEmpty()) {
                            binding.rank1FamilyCl.visibility = View.GONE
                        } else {
                            binding.rank1FamilyCl.visibility = View.VISIBLE
                            val info = it[0]
                            binding.rank1FamilyCoverIv.setImageUrl(info.coverUrl)
                            binding.rank1FamilyCl.setOnClickListener {
                                activity?.let {
                                    Router.createRequest(it, "/family/home")
                                        .putLong("family_id", info.familyId)
                                        .navigate()
                                }
                            }
                        }
                    }
                    // When myFamilyRank is null, rankTv keeps whatever text it already had.
                    result.data.myFamilyRank?.let { info ->
                        binding.rankTv.text =
                            ResourceUtil.getString(R.string.family_rank, info.ranking)
                    }
                }
                is DataResource.Failure -> {
                    // On failure only the top-family block is hidden; rankTv is left untouched.
                    binding.rank1FamilyCl.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    private fun showFamilyInfo(familyInfo: FamilyInfo) {
        binding.coverIv.setImageUrl(familyInfo.coverUrl)

        // Joined users see a disabled button with the joined label, and the list switches to
        // friends. Others get an enabled join button and the medal list. notifyDataSetChanged
        // redraws everything because the item type can change wholesale.
        if (familyInfo.isJoined) {
            binding.joinBtn.isEnabled = false
            binding.joinBtn.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_joined)
            binding.joinBtn.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80784E23))

            binding.medalsTitleTv.text = ResourceUtil.getString(R.string.family_friends)
            adapter.setItems(familyInfo.friends)
            adapter.notifyDataSetChanged()
        } else {
            binding.joinBtn.isEnabled = true
            binding.joinBtn.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_join)
            binding.joinBtn.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF784E23))

            binding.medalsTitleTv.text = ResourceUtil.getString(R.string.family_medals)
            adapter.setItems(familyInfo.medals)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onFamilyMedalClick(item: FamilyMedal) {
        super.onFamilyMedalClick(item)
        val bundle = Bundle()
        bundle.putParcelable("family_medal", item)
        // The dialog is created through its no-arg constructor. It receives the medal as a
        // Parcelable under the key family_medal in its arguments, and is shown on
        // childFragmentManager so it belongs to this sheet.
        val dialog: BaseDialogFragment = FamilyMedalDialog::class.java.newInstance()
        dialog.arguments = bundle
        dialog.show(childFragmentManager)
    }
}
