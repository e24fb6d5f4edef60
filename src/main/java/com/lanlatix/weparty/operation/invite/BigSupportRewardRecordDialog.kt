/*
 * Shows a dialog with a reward-record list and a title that reports the total, used and remaining
 * package counts. The data comes from a view model shared with the parent fragment. loadData uses
 * cached info when present and otherwise requests a load. The infoLiveData observer then renders
 * the title and list whenever new info arrives. A MultiTypeAdapter picks a row binder by item
 * class, and the dialog acts as RewardActionListener for those binders, so avatar taps open a
 * profile and invite taps dismiss.
 */
package com.lanlatix.weparty.operation.invite

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.reward.adapter.AvatarAdapter
import app.reward.adapter.InviteAdapter
import app.reward.adapter.PlaceholderAdapter
import app.reward.adapter.RewardActionListener
import app.reward.model.RecordInfoItemData
import app.reward.model.RecordListFooter
import app.reward.model.RecordListHeader
import app.reward.model.RewardRecord
import databinding.DialogBigSupportInviteRecordBinding
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import activity.floatToInt
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil.screenWidth
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import kotlin.math.max

class BigSupportRewardRecordDialog: BaseDialogFragment(R.layout.dialog_big_support_invite_record),
    RewardActionListener {
    override val canceledOnTouchOutside: Boolean
        get() = false
    private val binding by viewBinding { DialogBigSupportInviteRecordBinding.bind(it) }
    // Shares the view model with the parent fragment when there is one
    private val viewModel by viewModels<BigSupportInviteViewModel>(ownerProducer = { parentFragment ?: this })
    /**
     * The item classes are registered on this adapter in initViews, before any items are set.
     */
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
    private fun resetDialogAttributes() {
        val window = dialog?.window ?: return
        val dialogWidth = (screenWidth() * 0.82f).toInt()
        val dialogWidthOfMax = 310f.floatToInt()
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        window.setLayout(minOf(dialogWidthOfMax, dialogWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.dimAmount = 0.7f
        window.attributes = windowParams
    }

    /**
     * An empty list shows only RecordListHeader. Otherwise RecordListFooter comes first, followed
     * by one row per record in input order. For example, two records give Footer, Item, Item. Each
     * call replaces the whole list and redraws every row.
     */
    private fun setRecords(records: List<RewardRecord>) {
        val dataSource = mutableListOf<Any>()
        if (records.isEmpty()) {
            dataSource.add(RecordListHeader)
        } else {
            dataSource.add(RecordListFooter)
            dataSource.addAll(records.map { RecordInfoItemData(it) })
        }
        adapter.setItems(dataSource)
        adapter.notifyDataSetChanged()
    }

    /**
     * The used count is packageNum minus remainingPackageNum, clamped at 0. For example, 5 and 2
     * give "5", "3", "2", while 3 and 7 give a used count of "0". The three strings fill the
     * resource template, and each one is then highlighted.
     */
    private fun setTitle(packageNum: Int, remainingPackageNum: Int) {
        val totalNum = packageNum.toString()
        val usedNum = max(packageNum - remainingPackageNum, 0).toString()
        val surplusNum = remainingPackageNum.toString()
        val title = ResourceUtil.getString(R.string.operation_big_support_invite_record_title, totalNum, usedNum, surplusNum)
        val highLightUserTag = SpannableStringBuilder(title)
        setTitleHighLightSpan(highLightUserTag, title, totalNum)
        setTitleHighLightSpan(highLightUserTag, title, usedNum)
        setTitleHighLightSpan(highLightUserTag, title, surplusNum)
        binding.tvTitle.text = highLightUserTag
    }

    /**
     * Only the first occurrence of numText in the title is styled. When two counts are equal, as
     * with 5, 0, 5, both calls style the same first "5". A digit string that also appears earlier
     * in the template text would match there instead. When there is no match, nothing is styled.
     */
    private fun setTitleHighLightSpan(highLightBuilder: SpannableStringBuilder, title: String, numText: String) {
        val startIndex = title.indexOf(numText)
        if (startIndex >= 0) {
            highLightBuilder.setBuilderSpanSafe(
                ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFC55E00)),
                startIndex,
                startIndex + numText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            highLightBuilder.setBuilderSpanSafe(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + numText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { dismiss() }
        // Binders must be registered before the adapter is attached, so every item class has a
        // binder when rows are first bound.
        adapter.register(RecordListFooter::class.java, PlaceholderAdapter())
        // Passing this as the listener routes avatar and invite taps to onAvatarClick and
        // onInviteClick.
        adapter.register(RecordInfoItemData::class.java, AvatarAdapter(this))
        adapter.register(RecordListHeader::class.java, InviteAdapter(this))
        binding.rvRecord.adapter = adapter
        binding.rvRecord.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvRecord.addItemDecoration(SpaceItemDecoration(12f.floatToInt()))
    }

    override fun loadData() {
        super.loadData()
        val info = viewModel.getInfo()
        // With no cached info, a load is requested and the observer fills the records and the
        // title.
        if (info == null) {
            viewModel.loadBigSupportInviteInfo(true)
        } else {
            setTitle(info.packageNum, info.remainingPackageNum)
            setRecords(info.rewardRecords)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed. With
        // null info the title keeps its previous text, and the list falls back to the empty-state
        // header.
        viewModel.infoLiveData.observe(viewLifecycleOwner) {
            it?.let { info -> setTitle(info.packageNum, info.remainingPackageNum) }
            setRecords(it?.rewardRecords ?: emptyList())
        }
    }

    override fun onAvatarClick(userId: Long) {
        // A userId of 0 is ignored, and nothing happens when the fragment is not attached to an
        // activity.
        if (userId == 0L) return
        val context = activity ?: return
        Router.createRequest(context, "/userProfile").putLong("extra_uid", userId).navigate()
    }

    override fun onInviteClick() {
        dismiss()
    }

    /**
     * The window layout is reapplied on each start, after the dialog window exists.
     */
    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
