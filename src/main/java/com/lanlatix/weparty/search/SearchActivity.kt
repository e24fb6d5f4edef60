/*
 * Hosts the search component in a full activity and hands it the injected scene, tip and
 * add-button text. Back closes the activity. A selection finishes it and returns the chosen user
 * ids to the caller.
 */
package com.lanlatix.weparty.search

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import app.search.databinding.ActivitySearchBinding
import statusbar.StatusBarUtil

class SearchActivity : BaseActivity() {

    val binding: ActivitySearchBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySearchBinding.inflate(layoutInflater)
    }

    var scene: Int = 0

    var tip: String? = null

    var addButtonDesc: String? = null


    /**
     * The scene, tip and addButtonDesc fields are read here, so Router injection must already have
     * filled them.
     */
    override fun initComponents() {
        super.initComponents()
        val searchComp = SearchComp(this, binding.searchLayout, scene, tip, addButtonDesc,
            onBack = {
                finish()
            }, onSelect = {
                finishWithUids(it)
            })
        searchComp.register()
    }

    override fun onPreCreate() {
        StatusBarUtil.setup(this)
        setContentView(binding.root)
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    /**
     * The ids go back under "result_extra_uid_array" with RESULT_OK, and the activity then closes.
     */
    private fun finishWithUids(uidArray: LongArray) {
        val result = Intent()
        result.putExtra("result_extra_uid_array", uidArray)
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
