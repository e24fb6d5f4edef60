/*
 * Lists a package's goods in a three-column grid. onCreate reads the package from the arguments,
 * and initViews then builds the list from it, so the data is ready before the views are filled.
 */
package com.lanlatix.weparty.module.level.dialog

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.util.click.setClickListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.level.data.LittlePackageData
import com.lanlatix.weparty.module.level.data.PackagePreviewData
import databinding.DialogCommonPackageGoodsShowBinding

/**
 * Shows the goods of a package (the "extra_package_data" argument, a LittlePackageData) with
 * their counts; read only.
 */
class CommonPackageGoodsShowDialog : BaseDialogFragment(R.layout.dialog_common_package_goods_show) {

    private val binding by viewBinding(DialogCommonPackageGoodsShowBinding::bind)

    private val listAdapter = MultiTypeAdapter()

    private var packageData: LittlePackageData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no parcelable stored under "extra_package_data", packageData stays
        // null and the grid shows no goods.
        packageData = arguments?.let {
            BundleCompat.getParcelable(it, "extra_package_data", LittlePackageData::class.java)
        }
    }

    override fun initViews() {
        super.initViews()
        // The binder is registered before the items are set and refreshed, so every
        // PackagePreviewData item has a binder when it is bound.
        listAdapter.register(PackagePreviewData::class.java, PackagePreviewItemBinder())
        binding.rvGoods.layoutManager = GridLayoutManager(context, 3)
        binding.rvGoods.adapter = listAdapter
        listAdapter.items = packageData?.goods ?: emptyList()
        // The whole item list is replaced at once, so the full data set is refreshed.
        listAdapter.notifyDataSetChanged()
        binding.ivClose.setClickListener {
            dismiss()
        }
    }
}
