/*
 * Builds the ID store page. Once the view exists, initViews creates an IdCustomizeComp on the
 * fragment's customizeBinding and a MyGoodIdComp on its myGoodIdBinding, and calls register() on
 * each. loadData and observeViewModel add nothing beyond the BaseFragment behaviour.
 */
package com.lanlatix.weparty.store.id

import app.store.binding.IdPageBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.id.comp.IdCustomizeComp
import com.lanlatix.weparty.store.id.comp.MyGoodIdComp

class IdStoreFragment : BaseFragment(R.layout.fragment_id_store) {

    private val binding by viewBinding(IdPageBinding::bind)

    private var idCustomizeComp: IdCustomizeComp? = null
    private var myGoodIdComp: MyGoodIdComp? = null

    override fun initViews() {
        super.initViews()
        // Both components are built here rather than at construction because they take
        // sub-bindings of the view-backed binding. Each is kept in a nullable field.
        idCustomizeComp = IdCustomizeComp(this, binding.customizeBinding).apply { register() }
        myGoodIdComp = MyGoodIdComp(this, binding.myGoodIdBinding).apply { register() }
    }

    override fun loadData() {
        super.loadData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }
}
