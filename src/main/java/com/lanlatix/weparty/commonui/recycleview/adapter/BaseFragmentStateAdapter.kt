package com.lanlatix.weparty.commonui.recycleview.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages of a fragment or an activity, each with a title for its tab.
 */
abstract class BaseFragmentStateAdapter : FragmentStateAdapter {

    constructor(fragment: Fragment) : super(fragment)

    constructor(activity: FragmentActivity) : super(activity)

    open fun getPageTitle(position: Int): String = ""

    /** The tab title of the page, as CommonTabLayout reads it. */
    fun getTitle(position: Int): String = getPageTitle(position)
}
