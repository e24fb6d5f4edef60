/*
 * Hosts the message screen: in the onPreCreate hook it makes the status bar transparent, then sets
 * the lazily inflated binding's root as the content view.
 */
package com.lanlatix.weparty.message

import com.lanlatix.weparty.commonui.BaseActivity
import message.binding.MessageActivityBinding
import statusbar.StatusBarUtil

class MessageActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { MessageActivityBinding.inflate(layoutInflater) }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
    }
}
