package com.lanlatix.weparty.commonui.widget

import com.lanlatix.weparty.commonui.BaseFragment

/**
 * A page with nothing on it, for positions that have no page of their own.
 */
class EmptyFragment : BaseFragment()
